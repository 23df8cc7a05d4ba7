package unnamed;

/**
 * The x≥0 test: when X is below zero, the next step is skipped.
 */
public final class ContinueKeyHandler extends ConditionalKey {
    /**
     * Constructs the x≥0 test.
     * @param newKeypad The calculator the test works in.
     */
    public ContinueKeyHandler(final Fx602pCalculator newKeypad) {
        super(newKeypad);
    }

    /**
     * {@inheritDoc}
     */
    public final short[] getKeySequence(final short keyCode) throws ShortKeyLayout {
        // This is the key sequence for x≥0.
        return new short[] {
                239, 167, 228, 112, 239
        };
    }

    /**
     * The x≥0 test keeps no state to reset.
     * @param tons How many things shall become reset.
     */
    public final void reset(final boolean powerUp) {
    }

    /**
     * Skips the next step when X is strictly negative, which excludes a negative zero.
     */
    public final void onKey(final short keyCode) throws BaseError {
        // Get the reference to the lowest X register.
        final DecimalNumber2 xValue = keypad.lRegisters[0].value;
        if (xValue.isNegative() && !xValue.isZero()) {
            skipNext();
        }
    }
}
