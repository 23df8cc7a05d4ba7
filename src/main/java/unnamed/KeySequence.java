package unnamed;

/**
 * A key that stands for a sequence of key codes.
 */
public interface KeySequence 
extends Resettable, Displayable
{
    /**
     * Returns the key codes for the given key code.
     */
    public short[] getKeySequence(final short code)
    throws ShortKeyLayout;
}
