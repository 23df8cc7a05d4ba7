/*
 * Exchanges the values of registers 0 and 1 in lRegisters, then clears the entry; getKeySequence
 * returns a fixed array whatever key it is given.
 */
package unnamed;

public final class SwapOperation extends KeyHandlerBase implements KeySequence {

    public SwapOperation(Fx602pCalculator calc) {
        super(calc);
    }

    public final void reset(boolean powerUp) {
        // Nothing
    }

    public final short[] getKeySequence(short key) {
        return new short[] {
                    239, 71, 175, 72,
                    239
                };
    }

    public final void onKey(final short key)
            throws CalcException {
        // Both values are read before either setValue, so neither is lost before it is copied.
        DecimalNumber2 value1 = keypad.lRegisters[0].value;
        DecimalNumber2 value2 = keypad.lRegisters[1].value;
        keypad.lRegisters[0].setValue(value2);
        keypad.lRegisters[1].setValue(value1);
        keypad.clearEntry();
    }
}
