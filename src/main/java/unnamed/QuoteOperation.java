/*
 * Runs a quoted text entry. The first key takes over the keypad's key handler, remembers the
 * handler it replaced, and starts entry on display unit 1. Later keys are typed into the active
 * display until key 43 ends the quote and hands control back to the saved handler. Keys 255 and
 * 250 go to their own entries in handlerTable, and for 250 this handler is dropped first. Key 95
 * goes to the saved handler when there is one.
 */
package unnamed;

public final class QuoteOperation extends KeyHandlerBase implements KeySequence {

    /**
     * Holds the handler that was pending when the quote began; ending the quote or calling reset
     * sets it back to null.
     */
    public KeySequence savedHandler = null;

    public QuoteOperation(final Fx602pCalculator calc) {
        super(calc);
        savedHandler = null;
    }

    /**
     * powerUp drops any key handler; otherwise the handler active before the quote returns.
     */
    public final void reset(final boolean powerUp) {
        if (powerUp) {
            keypad.setKeyHandler(null);
        } else {
            keypad.setKeyHandler(savedHandler);
        }
        savedHandler = null;
    }

    public final short[] getKeySequence(final short key) {
        switch (keypad.keyboardMode()) {
            case 2:
            case 3:
                return new short[] {
                            123
                        };
            default:
                return new short[] {
                            235
                        };
        }
    }

    public final void onKey(final short key)
            throws BaseError {
        if (keypad.pendingHandler != this) {
            savedHandler = keypad.pendingHandler;
            keypad.setKeyHandler(this);
            keypad.displays[1].startEntry();
            keypad.setActiveUnit(1);
        } else if (key == 255) {
            keypad.handlerTable[key].onKey(key);
        } else if (key == 250) {
            keypad.setKeyHandler(null);
            keypad.handlerTable[key].onKey(key);
        } else if (key == 95) {
            if (savedHandler != null) {
                keypad.setKeyHandler(savedHandler);
                savedHandler.onKey(key);
                savedHandler = null;
            } else {
                keypad.handlerTable[key].onKey(key);
            }
        } else if (key == 43) {
            keypad.displays[keypad.activeUnit].input(key);
            keypad.setKeyHandler(savedHandler);
            savedHandler = null;
            // Closing the quote also turns the keypad timer off.
            keypad.setTimer(false);
        } else {
            keypad.displays[keypad.activeUnit].input(key);
        }
    }

    public final String toString() {
        return "\u201c \u201d";
    }
}
