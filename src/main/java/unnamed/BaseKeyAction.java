/*
 * Abstract key handler that joins KeyHandlerBase with Resettable and Displayable and gives reset
 * an empty body, so subclasses need only supply onKey.
 */
package unnamed;

/**
 * Base class for key actions.
 */
public abstract class BaseKeyAction
extends KeyHandlerBase
implements Resettable, Displayable
{
    public BaseKeyAction(Fx602pCalculator parent) {
        super(parent);
    }

    public void reset(final boolean powerUp) {
    }

    public abstract void onKey(final short code)
    throws BaseError;
}
