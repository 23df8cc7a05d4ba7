/*
 * Replaces register 0 of lRegisters with its reciprocal and then clears the entry; getKeySequence
 * returns a fixed array whatever key it is given.
 */
package unnamed;

public final class InverseOperation extends KeyHandlerBase implements KeySequence {

    public InverseOperation(final Fx602pCalculator calc) {
        super(calc);
    }

    public final void reset(boolean powerUp) {
        // Nothing
    }

    public final short[] getKeySequence(final short key) {
        return new short[] {
                    239, 113, 171, 167,
                    239
                };
    }

    public final void onKey(final short key)
            throws CalcException {
        DecimalNumber2 value = keypad.lRegisters[0].value;
        // Register 0 becomes one divided by itself; what zero gives is up to DecimalNumber2.divide.
        keypad.lRegisters[0].setValue(DecimalNumber2.ONE.divide(value));
        // This comes after setValue, so an exception from divide skips it and the entry is left as
        // it was.
        keypad.clearEntry();
    }
}
