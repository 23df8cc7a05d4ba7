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
        // Keyboard modes 0 and 4 use the normal sequence. Modes 1 and 5 use the shift sequence and
        // drop back to mode 0, so shift covers one key only. Any other mode goes to the base
        // handler.
        switch (calculator.keyboardMode()) {
            case 0:
            case 4:
                sequence = this.normalSequence;
                break;
            case 1:
            case 5:
                sequence = shiftSequence;
                calculator.setKeyboardMode(0);
                break;
            default:
                super.dispatch(currentModifier);
                return;
        }

        if (sequence == 255)
            return;

        final short freePos = calculator.findFirstFree(sequence);
        // True when the slot found holds anything other than 255.
        final boolean noCollision = calculator.program[freePos] != 255;

        switch (calculator.mode) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
                if (noCollision) {
                    // Running resumes just past the found slot, then the mode switches to 1.
                    calculator.setRunPos(freePos + 1);
                    calculator.setLastOp(sequence);
                    calculator.setMode(1);
                }
                break;
            case 5:
                calculator.setLastOp(sequence);
                calculator.setEditPos(freePos);
                if (!noCollision) {
                    // Reached only when the found slot holds 255.
                    calculator.insertOp(sequence);
                    calculator.backspace();
                }
                break;
            case 6:
                if (noCollision) {
                    calculator.setLastOp(sequence);
                    return;
                }
                break;
            default:
                // Only modes 0 to 6 are handled.
                throw new IllegalArgumentException("Wrong execution mode!");
        }
    }
}
