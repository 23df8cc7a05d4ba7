/*
 * Conditional key that clears keypad.stopped and calls skipNext when lRegisters[0] is nonzero, so
 * the next step is reached only when that value is zero.
 */
package unnamed;

public final class JumpIfZeroKey extends ConditionalKey {

    public JumpIfZeroKey(Fx602pCalculator fx602pCalculator) {
        super(fx602pCalculator);
    }

    public final void reset(boolean powerUp) {
    }

    public final short[] getKeySequence(short keyCode)
        throws ShortKeyLayout {
        return new short[] {239, 167, 78, 112, 239};
    }

    public final void onKey(short keyCode)
        throws BaseError {
        keypad.stopped = false;

        DecimalNumber2 main = keypad.lRegisters[0].value;
        if (!main.isZero()) {
            skipNext();
        }
    }
}
