/*
 * Splits the value in register 0 of lRegisters into whole degrees, minutes and seconds and shows
 * each part with its own marker cell. Minutes and seconds come from the absolute fractional part
 * times sixty, so only the degree part carries the sign. A width check then trims the precision of
 * the seconds, or drops them, until the three formatted parts fit in 11 cells. getKeySequence
 * returns the same fixed codes whatever key it is given.
 */
package unnamed;

public final class BranchOperation extends KeyHandlerBase implements KeySequence {

    public BranchOperation(final Fx602pCalculator calc) {
        super(calc);
    }

    public final void reset(final boolean powerUp) {
        // Nothing
    }

    public final short[] getKeySequence(final short key)
            throws ShortKeyLayout {
        return new short[] {
                    239, 125, 124, 123, 173,
                    239
                };
    }

    public final void onKey(final short key)
            throws CalcException {
        keypad.stopped = false;
        try {
            DecimalNumber2 value = keypad.lRegisters[0].value;
            final DecimalNumber2 valueMinute = value;
    
            // Example: 12.5125 has fraction 0.5125, and times 60 that is 30.75, so minutes are 30
            // and seconds are 0.75 × 60 = 45.
            value = value.abs();
            value = value.fractionalPart();
            value = value.multiply(DecimalNumber2.SIXTY);
            DecimalNumber2 valueDotsSeconds = value.fractionalPart();
            DecimalNumber2 valueSeconds = valueDotsSeconds.multiply(DecimalNumber2.SIXTY);
            // Degrees are truncated from the original value, not the absolute one, so a negative
            // input stays negative here.
            DecimalNumber2 valueDegrees = valueMinute.truncate();
            DecimalNumber2 valueMinutes = value.truncate();
            valueSeconds = valueSeconds.floorToDigits(2, 100);
            // Each part counts its precision plus one marker cell. Degrees add one cell for a
            // negative sign, and seconds with more than two digits add one more, until the total
            // is at most 11.
            while ((valueDegrees.precision() + 1 +
                    (valueDegrees.isNegative() ? 1 : 0)) +
                    valueMinutes.precision() + 1 +
                    valueSeconds.precision() + 1 +
                    (valueSeconds.precision() > 2 ? 1 : 0) > 11) {
                // Seconds drop from four digits to three and then to two; a finite seconds value
                // that still does not fit becomes NaN.
                if (valueSeconds.precision() == 4) {
                    valueSeconds = valueSeconds.roundToDigits(3, 100);
                } else if (valueSeconds.precision() == 3) {
                    valueSeconds = valueSeconds.roundToDigits(2, 100);
                } else if (valueSeconds.isFinite()) {
                    valueSeconds = DecimalNumber2.NAN;
                } else {
                    // If minutes are not finite either, degrees become NaN and the loop stops, so
                    // nothing at all is written.
                    if (valueMinutes.isFinite()) {
                        valueSeconds = DecimalNumber2.NAN;
                    } else {
                        valueDegrees = DecimalNumber2.NAN;
                        break;
                    }
                }
            }
            // Degrees replace the display, and minutes and seconds are then pushed onto the active
            // unit's display after them, each with a marker code.
            if (valueDegrees.isFinite()) {
                short[] mantissa = Display.formatNumber(valueDegrees);
                mantissa[10] = 125;
                keypad.writeDisplay(mantissa);
            }
            if (valueMinutes.isFinite()) {
                short[] mantissa = Display.formatNumber(valueMinutes);
                mantissa[10] = 124;
                keypad.displays[keypad.activeUnit].pushRegisters(mantissa);
            }
            if (valueSeconds.isFinite()) {
                short[] mantissa = Display.formatNumber(valueSeconds);
                // The seconds marker replaces cell 10 when that cell holds 122, and otherwise goes
                // into cell 11.
                if (mantissa[10] == 122) {
                    mantissa[10] = 123;
                } else {
                    mantissa[11] = 123;
                }
                keypad.displays[keypad.activeUnit].pushRegisters(mantissa);
                return;
            }
        } catch (ParseException ex) {
            // A ParseException from the arithmetic is rethrown as a CalcException that carries
            // only its message.
            throw new CalcException(ex.getMessage());
        }
    }
}
