/*
 * Replaces the value of lRegisters[0] with its atanScaled result under the keypad's current angle
 * mode, then clears the entry.
 */
package unnamed;

public final class ElementKey extends KeyHandlerBase implements KeySequence {

    public ElementKey(Fx602pCalculator fx602pcalculator) {
        super(fx602pcalculator);
    }

    public final void reset(boolean powerUp) {
    }

    public final void onKey(short keyCode)
        throws CalcException {
        // The angle mode is read on every press, so a mode change applies to the next use.
        DecimalNumber2 result = keypad.lRegisters[0].value.atanScaled(keypad
                        .currentAngleMode());
        keypad.lRegisters[0].setValue(result);
        keypad.clearEntry();
    }

    public final short[] getKeySequence(short keyCode) {
        return new short[] {239, 163, 144, 157, 232, 239};
    }
}
