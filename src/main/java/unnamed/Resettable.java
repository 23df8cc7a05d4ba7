package unnamed;

/**
 * A part of the calculator that takes key presses or program steps.
 */
public interface Resettable {
    /**
     * Acts on a key index or on a program step.
     */
    public void onKey(final short code)
    throws BaseError;
}
