package unnamed;

/**
 * An error that shows its own display codes.
 */
public final class ShortKeyLayout extends CalcException {
    /**
     * The display codes shown for this error.
     */
    private static short[] layoutCodes = null;

    /**
     * Creates the exception.
     */
    public ShortKeyLayout() {
        super();
    }

    /**
     * Creates the exception with message string.
     * @param message The message returned by the exception.
     */
    public ShortKeyLayout(final String message) {
        super(message);
    }

    /**
     * {@inheritDoc}.
     */
    public final short[] getSequence() {
        // Lazy initialization.
        if (layoutCodes == null) {
            // Built once and shared by all instances, so every call returns the same array and a
            // change to it affects all users. It has 14 entries to match the themed keypad's
            // keyCodes.
            layoutCodes = new short[] {
                    127, 127, 127, 62, 63, 127, 52, 65, 65, 62, 65, 15, 15, 15
            };
        }
        // Only entries 3 and 4 differ from the long layout.
        return layoutCodes;
    }
}
