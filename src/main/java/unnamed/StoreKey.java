/*
 * Writes the value of lRegisters[0] at registerIndex into dataRegs when shiftFlag is set and into
 * statRegs otherwise. getKeySequence builds the matching display pattern from registerIndexOf.
 */
package unnamed;

public final class StoreKey
    extends BaseNumericKey
{

    public StoreKey(Fx602pCalculator fx602pCalculator)
    {
        super(fx602pCalculator);
    }

    public final short[] getKeySequence(short keyCode)
        throws ShortKeyLayout
    {
        int displayIndex = registerIndexOf(keyCode);
        // Shifted registers show the index as two digits, so 12 gives 1 and 2, each plus 112.
        // Other registers show one digit plus 112 followed by a fixed entry.
        if (isShiftedRegister(keyCode)) {
            return (new short[] {239, 60,
                            13,
                            (short) (displayIndex / 10 + 112),
                            (short) (displayIndex % 10 + 112),
                            239
            });
        } else {
            return (new short[] {239, 60,
                            13,
                            (short) (displayIndex + 112),
                            53,
                            239
            });
        }
    }

    public final void onKey(short keyCode)
        throws ShortKeyLayout, CalcException, SegmentTableError
    {
        // The base handling runs first, before shiftFlag and registerIndex are read.
        super.onKey(keyCode);
        DecimalNumber2 value = keypad.lRegisters[0].value;
        DecimalNumber2 registers[] = shiftFlag ? keypad.dataRegs : keypad.statRegs;
        // registerIndex is used as given, so it must fit the chosen array's current size, which
        // AlphaKey's sizing can change.
        registers[registerIndex] = value;
    }
}
