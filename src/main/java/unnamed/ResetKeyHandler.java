package unnamed;

/**
 * The logic executed if the ABS key is pressed.
 */
public final class ResetKeyHandler extends KeyHandlerBase implements KeySequence {
    /**
     * Creates an absolute value key handler.
     * @param newKeypad The calculator to work on.
     */
    public ResetKeyHandler(final Fx602pCalculator newKeypad) {
        super(newKeypad);
    }

    /**
     * The key sequence of the ABS key.
     */
    public final short[] getKeySequence(final short keyCode) {
        // Fixed sequence framed by code 239.
        return new short[] {
                239,
                144,
                145,
                162,
                239,
        };
    }

    /**
     * {@inheritDoc}
     */
    public final void reset(final boolean powerUp) {
    }

    /**
     * Takes the absolute value of X upon key press.
     */
    public final void onKey(final short keyCode) throws CalcException {
        // Clear the stopped state.
        keypad.stopped = false;
        // Take the absolute value of X register.
        final DecimalNumber2 xValue = keypad.lRegisters[0].value;
        // X is replaced by its absolute value before the entry line is cleared.
        keypad.lRegisters[0].setValue(xValue.abs());
        // Clear the input line for the next value.
        keypad.clearEntry();
    }
}
