/*
 * Key handler whose result depends on keyboardMode and its own state. In state 0, modes 0 and 4, 2
 * and 3 each insert a fixed op, and mode 3 also returns to mode 0. Modes 1 and 5 install this as
 * the op override, show normalTable and move to state 1; any other mode throws. In state 1 a code
 * up to 9 finishes, 16 shows shiftTable and moves to state 2, and other codes are ignored. In
 * state 2 a code up to 9 inserts op 44 and finishes. Finishing inserts op 16+code, clears the
 * entry and calls reset.
 */
package unnamed;

/**
 * Handles the RND key depending on the keyboard mode.
 */
public final class RndKey
extends BaseKeyAction
{
    /**
     * Segment layouts written through writeDisplayAlt while a digit is awaited, 14 codes long like
     * Display's arrays.
     */
    private final short[] normalTable = {127, 127, 127, 127, 127, 127, 127,  65, 61,  51, 236, 15, 15, 15};
    private final short[] shiftTable  = {127, 127, 127, 127, 127, 127, 127,  53, 56,  71, 236, 15, 15, 15};

    /**
     * 0 when idle, 1 and 2 while waiting for a digit.
     */
    private int state = 0;

    public RndKey(Fx602pCalculator parent) {
        super(parent);
    }

    /**
     * Removes the override, returns to keyboard mode 0 and unit 1, and sets state 0; finishing a
     * key sequence calls this too.
     */
    public final void reset(final boolean powerUp) {
        keypad.setOpOverride(null);
        keypad.setKeyboardMode(0);
        keypad.activeUnit = 1;
        state = 0;
    }
    
    public final void onKey(final short code)
    throws CalcException
    {
        switch (state) {
            case 0:
                switch (keypad.keyboardMode()) {
                    case 0:
                    case 4:
                        keypad.insertOp((short)10);
                        return;
                    case 1:
                    case 5:
                        keypad.setOpOverride(this);
                        keypad.setKeyboardMode(0);
                        keypad.writeDisplayAlt(normalTable);
                        state = 1;
                        return;
                    case 2:
                        keypad.insertOp((short)112);
                        return;
                    case 3:
                        keypad.insertOp((short)80);
                        keypad.setKeyboardMode(0);
                        return;
                    default:
                        throw new IllegalArgumentException
                            ("Wrong keyboard mode!");
                }
            case 1:
                if (code <= 9) {
                    keypad.setKeyboardMode(0);
                    break;
                } else if (code == 16) {
                    keypad.writeDisplayAlt(shiftTable);
                    state = 2;
                    return;
                } else {
                    return;
                }
            case 2:
                if (code <= 9) {
                    keypad.setKeyboardMode(0);
                    keypad.insertOp((short)44);
                    break;
                } else {
                    return;
                }
            default:
                return;
        }
        // Example: digit code 3 in state 2 inserts op 44 and then op 19.
        keypad.insertOp((short)(16 + code));
        keypad.clearEntry();
        reset(false);
    }
    
    public final String toString() {
        return "0 RND";
    }
}
