/*
 * Replaces register 0 of lRegisters with its hyperbolic sine and then clears the entry; if sinh or
 * setValue throws, the entry is left as it was.
 */
package unnamed;

public final class RecallOperation extends KeyHandlerBase implements KeySequence {

    public RecallOperation(Fx602pCalculator calc) {
        super(calc);
    }

    public final void reset(boolean powerUp) {
        // Nothing
    }

    public final short[] getKeySequence(short key) {
        return new short[] {
                    239, 162, 152, 157, 151,
                    239
                };
    }

    public final void onKey(short key)
            throws CalcException {
        DecimalNumber2 value = keypad.lRegisters[0].value;
        keypad.lRegisters[0].setValue(value.sinh());
        keypad.clearEntry();
    }
}
