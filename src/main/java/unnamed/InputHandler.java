package unnamed;

/**
 * Takes the codes typed into alpha text.
 */
public interface InputHandler {
    public void input(final short key)
    throws CalcException;
}
