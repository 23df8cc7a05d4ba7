/*
 * Divides dataRegs[8] by dataRegs[9], puts the quotient in lRegisters[0] and clears the entry.
 */
package unnamed;

public final class ProductKey extends KeyHandlerBase
implements KeySequence {
    public ProductKey(Fx602pCalculator fx602pCalculator) {
        super(fx602pCalculator);
    }
    public final void reset(boolean powerUp) {}
    public final void onKey(short keyCode)
    throws ShortKeyLayout, CalcException, SegmentTableError {
        // Index 9 needs at least ten data registers; AlphaKey's sizing never sets fewer than 10.
        DecimalNumber2 j = keypad.dataRegs[9];
        DecimalNumber2 previousResult = keypad.dataRegs[8];
        DecimalNumber2 result = previousResult.divide(j);
        keypad.lRegisters[0].setValue(result);
        keypad.clearEntry();
    }
    public final short[] getKeySequence(short keyCode)
    throws ShortKeyLayout {
        return new short[]{239, 230, 239};
    }
}
