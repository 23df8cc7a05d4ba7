package unnamed;

/**
 * The logic that is executed when the mode key is pressed.
 */
public final class ModeKeyHandler extends BaseKeyAction {
    /**
     * Constructs a mode switch key handler.
     * @param handledCalculator The calculator this mode switch key works on.
     */
    public ModeKeyHandler(final Fx602pCalculator handledCalculator) {
        super(handledCalculator);
    }

    /**
     * The logic executed for pressing a mode key.
     */
    public final void onKey(final short keyCode) throws SegmentTableError {
        // Modes 0 and 1 toggle with 4 and 5. Modes 2 and 3 insert an operation, and 3 then falls
        // back to 2.
        switch(keypad.keyboardMode()) {
        // Switch the keyboard mode.
        case 0:
            keypad.setKeyboardMode(4);
            break;
        case 1:
            keypad.setKeyboardMode(5);
            break;
        // Insert the operation of the key.
        case 2:
            keypad.insertOp((short)57);
            break;
        case 3:
            keypad.insertOp((short)153);
            keypad.setKeyboardMode(2);
            break;
        // Switch the keyboard mode back.
        case 4:
            keypad.setKeyboardMode(0);
            break;
        case 5:
            keypad.setKeyboardMode(1);
            break;
        // This shall not happen.
        default:
            // Any keyboard mode outside 0 to 5 is rejected.
            throw new IllegalArgumentException("Wrong keyboard mode!");
        }
    }
}
