/*
 * Replaces lRegisters[0] with the exp10 of its value and clears the entry.
 */
package unnamed;

public final class LogKey extends KeyHandlerBase
implements KeySequence {
    public LogKey(Fx602pCalculator fx602pCalculator) {
        super(fx602pCalculator);
    }
    public final void reset(boolean powerUp) {}
    public final void onKey(short keyCode)
    throws CalcException {
        try {
            DecimalNumber2 result = keypad.lRegisters[0].value.exp10();
            keypad.lRegisters[0].setValue(result);
            keypad.clearEntry();
        } catch (ParseException parseexception) {
            throw new CalcException(parseexception.getMessage());
        }
    }
    public final short[] getKeySequence(short keyCode) {
        return (new short[] {239, 11, 237, 239});
    }
}
