package unnamed;

/**
 * Base functionality for all keys. Holds a reference to Fx602pCalculator
 */
public abstract class KeyHandlerBase {
    /** This is the calculator object the key operates on. */
    public final Fx602pCalculator keypad;

    /**
     * Creates a keypad-dependent key sequence.
     * @param newKeypad The calculator the key action works in.
     */
    public KeyHandlerBase(final Fx602pCalculator newKeypad) {
        // The calculator is fixed for the life of the handler.
        keypad = newKeypad;
    }
}
