/*
 * Counting step for programs that calls skipNext only when a counter reaches exactly zero. When
 * keypad.stopped is set, it clears the flag and uses the value of dataRegs[0] as the index of the
 * register to decrement. Otherwise it decrements dataRegs[0] itself.
 */
package unnamed;

public final class IncrementLoopKey
extends ConditionalKey
{
    // Decrements a memory register and advances once it reaches zero
    public IncrementLoopKey(Fx602pCalculator parent) {
        super(parent);
    }

    public final void reset(final boolean powerUp) {
    }

    public final short[] getKeySequence(final short code)
    throws ShortKeyLayout {
        return new short[] {
            239,
            51,
            66,
            73,
            239
        };
    }

    public final void onKey(final short code)
    throws BaseError {
        if (keypad.stopped) {
            keypad.stopped = false;
            final int reg = keypad.dataRegs[0].intValue();
            // Example: dataRegs[0] holding 7 with 10 registers decrements dataRegs[7]; an index of
            // 10 or more throws before anything changes.
            if (reg >= keypad.dataRegs.length) {
                    throw new SegmentTableError
                    ("Op_ISZ: Nonexistent M register.");

            }
            keypad.dataRegs[reg] = keypad.dataRegs[reg]
                            .subtract(DecimalNumber2.ONE);
            // Counting from 3, the first two calls return early and the third reaches zero and
            // skips.
            if (!keypad.dataRegs[reg].isZero()) {
                return;
            }
        } else {
            keypad.dataRegs[0] = keypad.dataRegs[0].subtract(DecimalNumber2.ONE);
            if (!keypad.dataRegs[0].isZero()) {
                return;
            }
        }
        skipNext();
        return;
    }
}
