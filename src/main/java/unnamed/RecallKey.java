/*
 * Replaces lRegisters[0] with the log10 of its value and clears the entry; any CalcException from
 * log10 propagates.
 */
package unnamed;

public final class RecallKey extends KeyHandlerBase
implements KeySequence {
    public RecallKey(Fx602pCalculator fx602pCalculator) {
        super(fx602pCalculator);
    }
    public final void reset(boolean powerUp) {}
    public final void onKey(short keyCode)
    throws CalcException {
        DecimalNumber2 result = keypad.lRegisters[0].value.log10();
        keypad.lRegisters[0].setValue(result);
        keypad.clearEntry();
    }
    public final short[] getKeySequence(short keyCode) {
        return new short[]{239, 155, 158, 150, 239};
    }
}
