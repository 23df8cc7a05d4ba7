package unnamed;

/**
 * Checked error of the calculator. Each kind shows its own 14-code display sequence.
 */
public abstract class BaseError extends Exception {

    public BaseError() {
        super();
    }

    public BaseError(final String message) {
        super(message);
    }

    /**
     * The key codes the display shows for this error.
     */
    public abstract short[] getSequence();
}
