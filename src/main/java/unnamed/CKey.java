/*
 * Handles the C key by execution mode. Outside program editing it resets either the active display
 * unit or the whole keypad. In mode 5 it acts on the program step at editPos: a non-digit step is
 * removed from the program array, while a digit step starts a two-press exchange. In that exchange
 * stage 1 waits for a key in 20–24, optionally preceded by key 32, to replace the step. During the
 * exchange this handler is the keypad's op override, and reset removes it and returns stage to 0.
 */
package unnamed;

public final class CKey
    extends BaseKeyAction
{

    public CKey(Fx602pCalculator fx602pCalculator)
    {
        super(fx602pCalculator);
        stage = 0;
        pattern = new short[] {
            63, 236, 127, 127, 127, 127, 127, 127, 127, 127,
            127, 15, 15, 15
        };
    }

    public final void reset(boolean powerUp)
    {
        keypad.setOpOverride(null);
        keypad.setKeyboardMode(0);
        keypad.activeUnit = 1;
        stage = 0;
    }

    public final void onKey(short keyCode)
        throws ShortKeyLayout
    {
        switch(keypad.mode) {
            case 0: // '\0'
            case 2: // '\002'
            case 3: // '\003'
            case 6: // '\006'
                // With the alpha flag set only the active display unit is reset; otherwise the
                // whole keypad is.
                if(keypad.isAlphaSet())
                    keypad.displays[keypad.activeUnit].reset(false);
                else
                    keypad.reset(false);
                break;
            case 5: // '\005'
                int editPos = keypad.editPos;
                // Nothing is deleted or replaced at position 0 or below.
                if(editPos <= 0)
                    break;
                switch(stage) {
                    case 0: // '\0'
                        if(KeyCodes.isDigit(keypad.program[editPos])) {
                            keypad.setOpOverride(this);
                            keypad.fillFirstFree(pattern);
                            keypad.writeDisplayAlt(pattern);
                            stage = 1;
                        } else {
                            int nextPos = editPos;
                            // A non-43 step is deleted by copying each later step one place down
                            // until the old 255 position is reached, which moves the terminator
                            // down too. A 43 followed by another 43 is removed as a pair by
                            // copying two places down; a lone 43 stays in the array.
                            if(keypad.program[nextPos] != 43) {
                                for(; keypad.program[nextPos] != 255;) {
                                    keypad.program[nextPos] = keypad.program[nextPos + 1];
                                    nextPos++;
                                }

                            } else
                            if(keypad.program[nextPos + 1] == 43) {
                                for(; keypad.program[nextPos] != 255;) {
                                    keypad.program[nextPos] = keypad.program[nextPos + 2];
                                    nextPos++;
                                }

                            }
                            // The cursor steps back and the alpha flag is recomputed from the
                            // steps before the old editPos.
                            keypad.backspace();
                            keypad.setAlpha(keypad.hasNegativeBefore(editPos));
                        }
                        break;
                    case 1: // '\001'
                        // Key 32 only sets keyboard mode 1, which adds 5 to the next key number:
                        // keys 20–24 give 0–4 plain and 5–9 after it.
                        if(keyCode == 32)
                            keypad.setKeyboardMode(1);
                        else
                        if(keyCode >= 20 && keyCode <= 24) {
                            short keyNum = (short)(keyCode - 20);
                            if(keypad.keyboardMode() == 1)
                                keyNum += 5;
                            // The step is replaced only if findFirstFree's index holds 255;
                            // otherwise stage stays 1 and another key can be tried.
                            short index = keypad.findFirstFree(keyNum);
                            boolean occupied = keypad.program[index] != 255;
                            if(!occupied) {
                                keypad.program[editPos] = keyNum;
                                keypad.setLastOp(keyNum);
                                reset(false);
                            }
                        }
                        break;
                    default:
                        throw new IllegalArgumentException("Wrong C key mode!");
                }
                break;
            default:
                throw new IllegalArgumentException("Wrong execution mode!");
        }
    }

    public final String toString()
    {
        return "C";
    }

    private int stage;
    private final short pattern[];
}
