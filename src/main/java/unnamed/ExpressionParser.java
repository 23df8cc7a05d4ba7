package unnamed;

/**
 * Converts between a value and the digits a display shows. From a value: the mantissa rounded to
 * the digits asked, for example 0.05 gives mantissa 5, length 1, exponent 2 and negative set. From
 * the 14 display codes: the value they show.
 */
public final class ExpressionParser {

    /** The significant digits, without trailing zeros. */
    public long mantissa = 0;
    /** The number of digits in mantissa. */
    public int length = 1;
    /** The size of the power of ten of the leading digit. */
    public int exponent = 0;
    /** The power of ten of the leading digit is below 0. */
    public boolean negative = false;
    /** The value is below 0. */
    public boolean hasSuffix = false;
    private String text = null;

    public ExpressionParser(final DecimalNumber2 value, final int maxDigits) {
        final DecimalNumber2 rounded = value.roundToDigits(maxDigits, 1000);
        if (!rounded.isZero()) {
            try {
                mantissa = Math.abs(rounded.longValue());
                length = rounded.precision();
            } catch (ParseException e) {
                // roundToDigits keeps a finite value finite.
            }
            final int power = rounded.exponentOfMagnitude() - 1;
            negative = power < 0;
            exponent = Math.abs(power);
            hasSuffix = rounded.isNegative();
        }
    }

    /**
     * Reads cells 0 to 10 as the mantissa (77 a minus sign, 112 to 121 digits, 122 the point) and
     * cells 11 to 13 as the exponent (253 a minus sign, then two digits 0 to 9).
     */
    public ExpressionParser(final short[] display) {
        final StringBuffer number = new StringBuffer();
        boolean digits = false;
        for (int i = 0; i <= 10; i++) {
            final short code = display[i];
            if (code == 77) {
                number.append('-');
            } else if (code >= 112 && code <= 121) {
                number.append((char) ('0' + code - 112));
                digits = true;
            } else if (code == 122) {
                number.append('.');
            }
        }
        if (display[12] >= 0 && display[12] <= 9 && display[13] >= 0 && display[13] <= 9) {
            number.append(display[11] == 253 ? "e-" : "e");
            number.append(display[12] * 10 + display[13]);
        }
        if (digits) {
            text = number.toString();
        }
    }

    /**
     * The value of the display codes; a display without digits holds no number.
     */
    public DecimalNumber2 toNumber() throws CalcException {
        if (text == null) {
            throw new CalcException("No number in the display.");
        }
        return new DecimalNumber2(text);
    }
}
