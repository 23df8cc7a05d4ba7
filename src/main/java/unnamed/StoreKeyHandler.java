package unnamed;

/**
 * The logic executed for the key that removes a value from the statistics registers.
 */
public final class StoreKeyHandler extends KeyHandlerBase implements KeySequence {
    /**
     * Creates a store key handler.
     * @param newKeypad The calcualtor whose store key is pressed.
     */
    public StoreKeyHandler(final Fx602pCalculator newKeypad) {
        super(newKeypad);
    }

    /**
     * {@inheritDoc}
     */
    public final short[] getKeySequence(final short keyCode) throws ShortKeyLayout {
        // Fixed sequence framed by code 239.
        return new short[] {
                239, 71, 10, 239
        };
    }

    /**
     * It resets the internal state of the store key handler.
     * @param all How many things shall become reset.
     */
    public final void reset(final boolean powerUp) {
        // There is no state for the store key handler.
    }

    /**
     * Removes the X value from the statistics registers.
     */
    public final void onKey(final short keyCode) throws ShortKeyLayout, CalcException, SegmentTableError {
        // Get the value read on the input line.
        final DecimalNumber2 xValue = keypad.lRegisters[0].value;
        // Now remove the value from the statistics registers.
        keypad.dataRegs[9] = keypad.dataRegs[9].subtract(DecimalNumber2.ONE);
        // Reverses one statistics entry: register 9 holds the count, 8 the sum and 7 the sum of
        // squares. With X of 3 they drop by 1, 3 and 9. X is read before clearEntry runs.
        keypad.dataRegs[8] = keypad.dataRegs[8].subtract(xValue);
        keypad.dataRegs[7] = keypad.dataRegs[7].subtract(xValue.square());
        // Clear the input line for the next value.
        keypad.clearEntry();
    }
}
