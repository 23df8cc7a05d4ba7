/*
 * Abstract handler for a key followed by a number of up to three digits. The first press installs
 * this as the key handler and sets entryState to -2. Later digit keys build the number and copy it
 * into X. Code 255 is passed on while pending, and 250 releases the handler and is then passed on.
 * Code 43 is passed on with the active display saved and restored around it, leaving entryState at
 * -1. describe reports the state as hex result bytes, a fixed name or the number so far.
 */
package unnamed;

/**
 * Collects a number of up to three digits entered after the key.
 */
public abstract class DigitEntryKey
extends KeyHandlerBase
implements KeySequence
{
    public DigitEntryKey(Fx602pCalculator parent) {
        super(parent);
        entryState = 0;
    }

    public final void reset(final boolean powerUp)
    {
        keypad.setKeyHandler(null);
        entryState = 0;
    }

    /**
     * Takes up to three digits into X; other keys end
     * or pass through the entry.
     */
    public void onKey(final short code)
    throws BaseError
    {
        if (keypad.pendingHandler == null) {
            keypad.setKeyHandler(this);
            entryState = -2;
            return;
        } else if (code == 255) {
            keypad.handlerTable[code].onKey(code);
        } else if (code == 250) {
            keypad.setKeyHandler(null);
            keypad.handlerTable[code].onKey(code);
        } else if (code == 43) {
            // The active unit's display is captured before 43 is passed on and written back
            // afterwards with offset 6, so the handler's own display change does not stay.
            final short[] display
                = keypad.displays[keypad.activeUnit]
                          .getDisplay
                          ();
            keypad.handlerTable[code].onKey(code);
            this.entryState = -1;
            keypad.displays[keypad.activeUnit]
                  .setRegisters(display);
            keypad.displays[keypad.activeUnit]
                       .setOffset(6);
        } else if (KeyCodes.isDigitRange(code)) {
            // -2 means no digit yet; it becomes 0 so the first digit starts the number instead of
            // being added to -20.
            if (entryState == -2) {
                entryState = 0;
            }
            final int nextState
                = entryState * 10
                  + KeyCodes.toIndex(code);
            // Example: with 12 entered, digit 3 gives 123 and X becomes 123; a fourth digit would
            // make 1230 or more, so it is ignored and X keeps 123.
            if (nextState < 1000) {
                entryState = nextState;
                keypad.lRegisters[0].setValue
                    (new DecimalNumber2(nextState));
                keypad.clearEntry();
            }
        }
    }

    public final String describe()
    {    
        final String display;
        if (entryState == -1) {
            // State -1 shows the active display's result bytes as hex values joined by '-'.
            final RegisterDisplay registerDisplay
                = keypad.displays[keypad.activeUnit];
            final short[] displayChars
                = registerDisplay.getResultBytes();
            String resultStr
                = Integer.toHexString
                (displayChars[0]
                );
            for (int i = 1; i < displayChars.length; i++) {
                resultStr = resultStr
                    + '-'
                    + Integer.toHexString
                      (displayChars[i]
                      );
            }
            display = resultStr;
        } else if (entryState == -2) {
            display = "No-Name";
        } else {
            display = Integer.toString
                          (entryState
                          );
        }
        return display;
    }

    public abstract short[] getKeySequence(final short code)
    throws ShortKeyLayout;
    
    /**
     * -2 after the first press with no digits, -1 after key 43, otherwise the digits entered so
     * far, from 0 to 999.
     */
    private int entryState;
}
