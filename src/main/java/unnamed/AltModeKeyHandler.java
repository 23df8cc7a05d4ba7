package unnamed;

/**
 * The logic executed for the alt mode key.
 */
public final class AltModeKeyHandler extends BaseKeyAction {
    /**
     * Constructs an alt mode key handler.
     * @param handledCalculator The calculator in which alt mode key is pressed.
     */
    public AltModeKeyHandler(final Fx602pCalculator handledCalculator) {
        super(handledCalculator);
    }

    /**
     * The logic executed for the alt mode key.
     */
    public final void onKey(final short keyCode) throws SegmentTableError {
        // In modes 0 and 4 the operation is inserted and the mode is kept. Modes 1 and 5 return to
        // mode 0, and mode 3 returns to mode 2.
        switch(keypad.keyboardMode()) {
        case 0:
        case 4:
            keypad.insertOp((short)14);
            break;
        // Insert the operation and return to the main keyboard mode.
        case 1:
        case 5:
            keypad.insertOp((short)110);
            keypad.setKeyboardMode(0);
            break;
        case 2:
            keypad.insertOp((short)122);
            break;
        case 3:
            keypad.insertOp((short)90);
            keypad.setKeyboardMode(2);
            break;
        // This shall not happen.
        default:
            // Any keyboard mode outside 0 to 5 is rejected.
            throw new IllegalArgumentException("Wrong keyboard mode!");
        }
    }
}
