/*
 * Replaces register 0 of lRegisters with value.sinPiRatio under the keypad's current angle mode,
 * then clears the entry; getKeySequence returns a fixed array.
 */
package unnamed;

public final class SaveOperation extends KeyHandlerBase implements KeySequence {

    public SaveOperation(Fx602pCalculator calc) {
        super(calc);
    }

    public final void reset(boolean powerUp) {
        // Nothing
    }

    public final short[] getKeySequence(short key)
    {
        return new short[] {
                    239, 162, 152, 157,
                    239
        };
    }

    public final void onKey(short key)
            throws CalcException {
        DecimalNumber2 value;
        value = keypad.lRegisters[0].value;
        keypad.lRegisters[0].setValue(value.sinPiRatio(keypad.currentAngleMode()));
        keypad.clearEntry();
    }
}
