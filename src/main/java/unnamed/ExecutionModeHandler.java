/*
 * Handles a key that runs a stored sequence: the keyboard mode picks the normal or shift sequence,
 * that sequence's position from keypad.findFirstFree is checked in keypad.program, and keypad.mode
 * decides whether to start running after it, set the edit position, or only record the operation.
 */
package unnamed;

public final class ExecutionModeHandler extends BaseFunctionKey {
    public ExecutionModeHandler(final Fx602pCalculator calculator, final short code, final short normalSequence,
                                final short shiftSequence, final short alphaSequence) {
        super(calculator, code, normalSequence, shiftSequence, alphaSequence);
    }

    @Override
    public final void dispatch(short currentModifier) throws CalcException {
        // 255 marks "no operation"
        short sequence = 255;
        // Modes 0 and 4 use the normal sequence. Modes 1 and 5 use the shift sequence and reset
        // the keyboard to mode 0, so shift lasts one press. Other modes use the base handling.
        switch (keypad.keyboardMode()) {
            case 0:
            case 4:
                sequence = this.normalSequence;
                break;
            case 1:
            case 5:
                sequence = shiftSequence;
                keypad.setKeyboardMode(0);
                break;
            default:
                super.dispatch(currentModifier);
                return;
        }

        // A chosen sequence of 255 means the key does nothing.
        if (sequence == 255)
            return;

        final short freePos = keypad.findFirstFree(sequence);
        final boolean noCollision = keypad.program[freePos] != 255;

        switch (keypad.mode) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
                if (noCollision) {
                    // Running starts just after the found slot, so a freePos of 7 gives run
                    // position 8.
                    keypad.setRunPos(freePos + 1);
                    keypad.setLastOp(sequence);
                    keypad.setMode(1);
                }
                break;
            case 5:
                keypad.setLastOp(sequence);
                keypad.setEditPos(freePos);
                if (!noCollision) {
                    keypad.insertOp(sequence);
                    keypad.backspace();
                }
                break;
            case 6:
                if (noCollision) {
                    keypad.setLastOp(sequence);
                    return;
                }
                break;
            default:
                throw new IllegalArgumentException("Wrong execution mode!");
        }
    }
}
