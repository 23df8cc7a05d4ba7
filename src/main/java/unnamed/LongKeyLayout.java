package unnamed;

/**
 * An error that shows its own display codes.
 */
public final class LongKeyLayout extends CalcException {
    /**
     * The display codes shown for this error.
     */
    private static short[] layoutCodes = null;

    /**
     * Creates the exception.
     */
    public LongKeyLayout() {
        super();
    }

    /**
     * Creates the exception with message string.
     * @param message The message returned by the exception.
     */
    public LongKeyLayout(final String message) {
        super(message);
    }

    /**
     * {@inheritDoc}.
     */
    public final short[] getSequence() {
        // Lazy initialization.
        if (layoutCodes == null) {
            // Same as the short layout except for entries 3 and 4.
            layoutCodes = new short[] {
                    127, 127, 127, 88, 89, 127, 52, 65, 65, 62, 65, 15, 15, 15
            };
        }
        // Every call returns the same shared array.
        return layoutCodes;
    }
}
