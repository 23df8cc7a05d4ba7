package unnamed;

/**
 * Holds the 14 codes a display shows.
 */
public interface NumberDisplay {
    public short[] getDisplay();

    public void load(final short[] cells);
}
