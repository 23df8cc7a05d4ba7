package unnamed;

/**
 * The logic executed for a register subtraction key.
 */
public final class ValueKeyHandler extends BaseNumericKey {
    /**
     * Constructs a value key handler.
     * @param newKeypad The calculator in which the value operation is performed.
     */
    public ValueKeyHandler(final Fx602pCalculator newKeypad) {
        super(newKeypad);
    }

    /**
     * {@inheritDoc}.
     */
    public final short[] getKeySequence(final short keyCode) throws ShortKeyLayout {
        // Get the register number of the key.
        final int digit = registerIndexOf(keyCode);
        // Two digit register numbers show both digits.
        if (isShiftedRegister(keyCode)) {
            // Register 12 shows codes 113 and 114. A one-digit register shows its digit followed
            // by code 53.
            return new short[] {
                    239,
                    60,
                    77,
                    (short)(digit / 10 + 112),
                    (short)(digit % 10 + 112),
                    239
            };
        } else {
            // One digit register numbers.
            return new short[] {
                    239,
                    60,
                    77,
                    (short)(digit + 112),
                    53,
                    239
            };
        }
    }

    /**
     * Subtracts the X value from the selected register.
     * @param keyCode The key to take over in the key handler.
     * @throws ShortKeyLayout The key sequence cannot be processed.
     * @throws CalcException The calculation failed.
     * @throws SegmentTableError An instruction step cannot be decoded.
     */
    public final void onKey(final short keyCode)
    throws ShortKeyLayout, CalcException, SegmentTableError {
        // Select the register.
        super.onKey(keyCode);
        // Get the value read on the input line.
        final DecimalNumber2 xValue = keypad.lRegisters[0].value;
        // Now subtract the input line's value from the register's.
        if (shiftFlag) {
            // super.onKey has already set shiftFlag and registerIndex and ended the entry. X stays
            // unchanged.
            keypad.dataRegs [registerIndex] = keypad.dataRegs [registerIndex].subtract(xValue);
        } else {
            keypad.statRegs [registerIndex] = keypad.statRegs [registerIndex].subtract(xValue);
        }
    }
}
