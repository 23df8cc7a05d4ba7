package unnamed;

/**
 * The logic executed for the LOAD key.
 * Its effect depends on the mode the calculator operates in.
 */
public final class LoadKeyHandler extends DigitEntryKey {
    /**
     * Operates on a specific keypad sub-class.
     * @param handledCalculator The calculator in which load key is pressed.
     */
	public LoadKeyHandler(final Fx602pCalculator handledCalculator) {
	    super(handledCalculator);
	}

    /**
     * The key sequence of the LOAD key.
     * @param keyCode The first key we expect from this pressing.
     * @return The progress of its key seqeunce.
     */
    public final short[] getKeySequence(final short keyCode) throws ShortKeyLayout {
        // Fixed sequence framed by code 239, like the sequences of the other keys.
        return new short[] {
                239, 59, 62, 48, 51, 239
        };
    }

    /**
     * The state machine that reacts on the following key presses.
     * @throws BaseError The execution of the load operation failed.
     */
    public final void onKey(final short keyCode) throws BaseError {
        // Clear the stopped state.
        keypad.stopped = false;
        // Keys 95 and 191 finish the load. Any other key goes to digit entry.
        if (keyCode == 95) {
            // Exit from the load state.
            keypad.setKeyHandler(null);
            // The handler and keyboard mode are restored before the load runs, so they stay
            // restored even if the load throws.
            keypad.setKeyboardMode(0);
            // Action depends on mode.
            switch (keypad.mode) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
                // Modes 0 to 4 behave alike, mode 5 does nothing, and mode 6 loads memory instead
                // of statistics.
                keypad.printer.openForRead(1, describe());
                keypad.loadStats();
                keypad.printer.close();
                break;
            case 5:
                // Nothing happens in this mode.
                break;
            case 6:
                keypad.printer.openForRead(0, describe());
                keypad.loadMemory();
                keypad.printer.close();
                break;
            // Smart logic has been exhausted. Cannot realize what went wrong.
            default:
                // Any execution mode outside 0 to 6 is rejected, after the load state has already
                // been left.
                throw new IllegalArgumentException("Wrong execution mode!");
            }
        } else if (keyCode == 191) {
            // Exit from the load state.
            keypad.setKeyHandler(null);
            keypad.setKeyboardMode(0);
            // Action depends on mode.
            switch (keypad.mode) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
                keypad.printer.openForRead(1, describe());
                // Key 191 reads random data in modes 0 to 4. In mode 6 it loads memory, then
                // statistics, with a paper feed between them.
                keypad.readRandom();
                keypad.printer.close();
                break;
            case 5:
                // Nothing happens in this mode.
                break;
            case 6:
                keypad.printer.openForRead(2, describe());
                keypad.loadMemory();
                keypad.printer.skipSevenBytes();
                keypad.loadStats();
                keypad.printer.close();
                break;
            // Smart logic has been exhausted. Cannot realize what went wrong.
            default:
                throw new IllegalArgumentException("Wrong execution mode!");
            }
        } else {
            super.onKey(keyCode);
        }
    }

    /**
     * {@inheritDoc}.
     */
    public final String toString() {
        return "LOAD";
    }
}
