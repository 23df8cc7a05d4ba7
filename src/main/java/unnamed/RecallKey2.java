/*
 * Key handler that shows X in exponent layout with the exponent moved in steps of three. The first
 * press installs this as the handler, sets the shift to 0 and draws X through
 * Display.formatWithShift. While pending, code 156 lowers and 60 raises the shift, each held to
 * the range -3 to 3 with 0 skipped, and the display is redrawn. Code 255 is passed on without
 * releasing the handler, and any other code releases it and is passed on. keypad.stopped is
 * cleared on every call.
 */
package unnamed;

public final class RecallKey2
extends KeyHandlerBase
implements KeySequence
{
    public RecallKey2(Fx602pCalculator parent) {
        super(parent);
    }

    public final void reset(final boolean powerUp) {
    }
    // Exponent shift shown in the display
    private int pending = 0;
    public final short[] getKeySequence(final short code)
    throws ShortKeyLayout {
        // Code 191 gets one extra code before the closing 239.
        if (code == 191) {
            return new short[] {
                239,
                52,
                61,
                54,
                173,
                239
            };
        } else {
            return new short[] {
                239,
                52,
                61,
                54,
                239
            };
        }
    }

    public final void onKey(final short code)
    throws BaseError {
        keypad.stopped = false;
        if (keypad.pendingHandler != this) {
            keypad.setKeyHandler(this);
            pending = 0;
            updateDisplay();
        } else {
            switch (code) {
                case 156:
                    if (pending > -3) {
                        pending--;
                    }
                    // 0 is skipped: from 1 this step gives 0 and is lowered to -1, so 0 appears
                    // only right after the first press.
                    if (pending == 0) {
                        pending--;
                    }
                    updateDisplay();
                    break;
                case 60:
                    if (pending < 3) {
                        pending++;
                    }
                    // Likewise from -1 this step gives 0 and is raised to 1.
                    if (pending == 0) {
                        pending++;
                    }
                    updateDisplay();
                    break;
                case 255:
                    keypad.handlerTable[code].onKey(code);
                    break;
                    default:
                keypad.setKeyHandler(null);
                keypad.handlerTable[code].onKey(code);
            }
        }
    }

    private void updateDisplay(){
        final DecimalNumber2 value
            = keypad.lRegisters[0].value;
        final short[] displayChars
            = Display.formatWithShift
            (value
            ,pending
            );
        keypad.writeDisplay(displayChars);
    }
}
