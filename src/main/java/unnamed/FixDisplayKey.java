/*
 * Key handler that relies on BaseNumericKey.onKey to set shiftFlag and registerIndex, then swaps X
 * with dataRegs when shiftFlag is set and with statRegs otherwise. getKeySequence encodes the
 * register number as 112 plus each digit: two digits for shifted registers, and one digit followed
 * by a fixed code otherwise.
 */
package unnamed;

public final class FixDisplayKey
extends BaseNumericKey
{
    // Exchanges X with the selected memory register
    public FixDisplayKey(Fx602pCalculator parent) {
        super(parent);
    }

    public final short[] getKeySequence(final short code)
    throws ShortKeyLayout {
        // Example: shifted register 12 encodes as 113 and 114.
        final int reg_index = registerIndexOf(code);
        if (isShiftedRegister(code)) {
            return new short[] {
                239,
                71,
                175,
                60,
                (short)(112 + reg_index/10),
                (short)(112 + reg_index%10),
                239
            };
        } else {
            return new short[] {
                    239,
                    71,
                    175,
                    60,
                    (short)(112 + reg_index),
                    53,
                    239
                };
        }

    }

    public final void onKey(final short code)
    throws ShortKeyLayout, CalcException, SegmentTableError {
        super.onKey(code);
        // X is read before setValue so the old X goes into the register; if setValue throws, the
        // register is left unchanged.
        final DecimalNumber2 value = keypad.lRegisters[0].value;
        if (shiftFlag) {
            keypad.lRegisters[0].setValue(keypad.dataRegs[registerIndex]);
            keypad.dataRegs[registerIndex] = value;
        } else {
            keypad.lRegisters[0].setValue(keypad.statRegs[registerIndex]);
            keypad.statRegs[registerIndex] = value;
        }
    }
}
