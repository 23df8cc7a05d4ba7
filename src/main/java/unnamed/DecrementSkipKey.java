/*
 * Conditional key that adds DecimalNumber2.ONE to a counter register and calls skipNext only when
 * the new value is zero. With keypad.stopped set, the flag is cleared and the register is picked
 * indirectly by the integer value of dataRegs[0]. Otherwise dataRegs[0] itself is the counter.
 */
package unnamed;

public final class DecrementSkipKey extends ConditionalKey {
    public DecrementSkipKey(Fx602pCalculator fx602pCalculator) {
        super(fx602pCalculator);
    }

    public final void reset(boolean powerUp) {
    }

    public final short[] getKeySequence(short keyCode)
        throws ShortKeyLayout {
        return (new short[] {239, 56, 66, 73, 239});
    }

    public final void onKey(short keyCode)
        throws BaseError {

        DecimalNumber2 main;
        if (keypad.stopped) {
            keypad.stopped = false;
            int i = keypad.dataRegs[0].intValue();
            // An index past the end of dataRegs raises SegmentTableError rather than an array
            // error.
            if (i >= keypad.dataRegs.length) {
                throw new SegmentTableError(
                "Op_DSZ: Nonexistent M register.");
            }
            DecimalNumber2 mRegValue = keypad.dataRegs[i];
            DecimalNumber2 result = mRegValue.add(DecimalNumber2.ONE);
            keypad.dataRegs[i] = result;
            if (!keypad.dataRegs[i].isZero()) {
                return;
            }
        } else {
            main = keypad.dataRegs[0];
            DecimalNumber2 result = main.add(DecimalNumber2.ONE);
            keypad.dataRegs[0] = result;
            if (!keypad.dataRegs[0].isZero()) {
                return;
            }
        }

        skipNext();
    }
}
