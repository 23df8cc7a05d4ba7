package unnamed;

/**
 * The logic executed for the digit keys.
 */
public final class DigitKeyHandler extends KeyHandlerBase implements KeySequence {
    /**
     * Constructs a digit key press handler.
     * @param handledKeypad The calculator in which the digit key is pressed.
     */
    public DigitKeyHandler(final Fx602pCalculator handledKeypad) {
        super(handledKeypad);
    }

    /**
     * {@inheritDoc}.
     */
    public final short[] getKeySequence(final short keyCode) {
        // Create a short one key sequence for the entered digit.
        if (keyCode <= 13) {
            // Codes 10 to 13 map to 112 to 115, and codes from 26 continue at 116, so 27 maps to
            // 117.
            return new short[] {
                    (short)(keyCode - 10 + 112)
            };
        } else {
            return new short[] {
                    (short)(keyCode - 26 + 116)
            };
        }
    }

    /**
     * It resets the internal state of the digit key handler.
     * @param all How many things shall become reset.
     */
    public final void reset(final boolean powerUp) {
        // There is no need to reset any state in the digit key handler.
    }

    /**
     * The logic executed for the digit key press.
     */
    public final void onKey(final short keyCode) throws CalcException, ShortKeyLayout {
        // Each digit key appends one digit and copies the display into X at once.
        keypad.stopped = false;
        // Now we are entering X at the first digit.
        keypad.subState = 0;
        // A new digit can be appended which is converted back to the internal code.
        keypad.displays[0].pushDigit((short)KeyCodes.toIndex(keyCode));
        // Just set the X register from the display.
        keypad.lRegisters[0].setValue(keypad.displays[0].evaluate());
        // Reset the active unit.
        keypad.setActiveUnit(0);
    }
}
