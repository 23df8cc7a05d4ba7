package unnamed;

/**
 * A part of the calculator that a clear or a power-on resets.
 */
public interface Displayable {
    /**
     * @param powerUp true on power-on and AC, false on a plain clear.
     */
    public void reset(final boolean powerUp);
}
