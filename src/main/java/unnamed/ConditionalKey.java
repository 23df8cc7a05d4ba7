package unnamed;

/**
 * A program step that can skip the step after it.
 */
public abstract class ConditionalKey extends KeyHandlerBase implements KeySequence {

    public ConditionalKey(final Fx602pCalculator keypad) {
        super(keypad);
    }

    public void reset(final boolean powerUp) {
    }

    /**
     * Skips the next step, together with the plane and IND prefixes that belong to it.
     */
    protected final void skipNext() {
        short step;
        do {
            keypad.advanceRunPos();
            step = keypad.program[keypad.runPos];
        } while (step == 139 || (step >= 44 && step <= 47));
    }
}
