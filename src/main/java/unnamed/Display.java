/*
 * Turns DecimalNumber2 values into 14-element segment-code arrays and holds one displayed value
 * with two int flags. Each static formatter starts from the same blank array and uses
 * ExpressionParser to split the value into mantissa, length, exponent and flags. It then fills
 * positions from 10 leftward, writing 112 plus each digit and 122 at the computed point position.
 * formatNumber chooses plain or exponent layout, formatWithShift moves the exponent in steps of
 * three, formatScientific always uses exponent layout, and formatFixed pads decimals or falls back
 * to formatNumber. setValue and parseDigits turn tiny values into zero and throw on values that
 * are too large.
 */
package unnamed;

/**
 * Holds a displayed value and formats numbers as segment codes.
 * Positions 0-10 hold the mantissa, 11 the exponent sign
 * and 12-13 the exponent digits.
 */
public final class Display
implements Displayable
{
    // Conversions for specific numeric output formats
    public static final short[] formatNumber(final DecimalNumber2 value) {
        // Blank layout: 127 in the eleven mantissa positions and 15 in the three exponent
        // positions; any position the loops below skip keeps these codes.
        final short[] digits = {
                127, 127, 127, 127, 127, 127, 127, 127, 127, 127, 127,
                15, 15, 15
            };
        if (value.isZero()) {
            // Shows "0."
            digits[9] = 112;
            digits[10] = 122;
            return digits;
        }
        // A negative value gets 9 mantissa digits instead of 10.
        final int digitsToParse = value.isNegative()? 9:10;
        ExpressionParser parsed = new ExpressionParser
            (value, digitsToParse);
        // Small negative exponents leave fewer mantissa digits
        if (parsed.negative && parsed.exponent < 3) {
            // Example: exponent 2 with 10 digits allowed reruns the parser with 8 digits.
            parsed = new ExpressionParser(value, digitsToParse - parsed.exponent);
        }
        int numLength        = parsed.length;
        long remainingDigits = parsed.mantissa;
        int displayDecimal;
        // Exponent layout applies when parsed.negative is set with exponent 3 or more, when a
        // suffix is present with exponent 9 or more, or when the exponent is 10 or more; every
        // other value is laid out without exponent.
        if (parsed.negative && parsed.exponent >= 3
                || parsed.hasSuffix && parsed.exponent >= 9
                || parsed.exponent >= 10)
        {   // print exponent
            digits[12] = (short)(parsed.exponent/10);
            digits[13] = (short)(parsed.exponent%10);
            if (parsed.negative) {
                digits[11] = 253;
            }
            // The point follows the first digit: length 4 gives 10-4+1 = 7, so one digit sits at 6
            // and three at 8 to 10.
            displayDecimal = 10 - parsed.length + 1;
        } else if (!parsed.negative) {
            // Pads with zeros until the exponent is below the length; example: mantissa 12 (length
            // 2), exponent 4 becomes 12000 with length 5, displayDecimal 10, and the digits fill
            // positions 5 to 9.
            while (parsed.exponent >= numLength) { 
                remainingDigits *= 10L;
                numLength++;
            }
            displayDecimal = 11 - (numLength - parsed.exponent);
        } else {
            // Example: mantissa 123 (length 3) with exponent 2 gives length 5 and the point at 6,
            // so positions 5 to 10 read 0.0123.
            numLength += parsed.exponent;
            displayDecimal = 10 - numLength + 1;
        }
        final int dotPos = displayDecimal;
        // Writes right to left from position 10 across numLength+1 positions, one of them the
        // point; digits are taken from the low end of the mantissa, and positions beyond its
        // digits get 112.
        for (int i = 10; i >= 10 - numLength; i--) {
            if (i != dotPos) {
                final int digit = (int)(remainingDigits % 10L);
                remainingDigits /= 10L;
                digits[i] = (short)(112 + digit);
            } else {
                digits[i] = 122;
            }
        }
        // 77 goes just left of the leftmost written position when the parser reports a suffix.
        if (parsed.hasSuffix) {
            digits[10 - numLength - 1] = 77;
        }
        return digits;
    }

    /**
     * Index 0 stays 0 and is never used; the shift loops index only 1 to 3.
     */
    private static int[] powersOfTen = new int[4];
    static {
        powersOfTen[1] = 10;
        powersOfTen[2] = 100;
        powersOfTen[3] = 1000;
    }
    /**
     * Shows the value in exponent layout with the exponent moved by shift steps of up to three. A
     * positive shift lowers the exponent to the next multiple of three and a negative shift raises
     * it. The point moves to match, and when it can't, the mantissa is scaled instead.
     */
    public static final short[] formatWithShift(final DecimalNumber2 value
                                               ,final int shift
                                               )
    {
        final short[] digits = {
                127, 127, 127, 127, 127, 127, 127, 127, 127, 127, 127,
                15, 15, 15
            };
        int maxDigits;
        int displayStart;
        if (value.isNegative()) {
            maxDigits = 9;
            displayStart = 1;
        } else {
            maxDigits = 10;
            displayStart = 0;
        }
        final ExpressionParser parsed 
            = new ExpressionParser(value, maxDigits);
        int exponent = parsed.exponent;
        int dotPos = 10 - parsed.length + 1;
        long remainingDigits = parsed.mantissa;
        int numLength = parsed.length;
        // The exponent is made signed so the multiple-of-three arithmetic works on both sides of
        // zero.
        if (parsed.negative) {
            exponent = -exponent;
        }
        // Moves the exponent in steps of three
        if (shift > 0) {
            for (int i = 0; i < shift; i++) {
                // Examples: exponent 5 gives modulus 2 and ends at 3; exponent 3 gives 0, raised
                // to 3, and ends at 0; exponent -1 gives 3-1 = 2 and ends at -3.
                int modulus = exponent < 0?
                                3 - ((-exponent)%3)
                               :exponent % 3;
                if (modulus == 0) {
                    modulus = 3;
                }
                exponent -= modulus;
                // The point moves right by modulus while it stays within position 10; otherwise
                // the mantissa is multiplied by 10^modulus and gains that many digits.
                if (dotPos <= 10 - modulus) {
                    dotPos += modulus;
                } else {
                    remainingDigits *= powersOfTen[modulus];
                    numLength += modulus;
                }
            }
        } else if (shift < 0) {
            for (int i = 0; i > shift; i--) {
                // Examples: exponent 4 gives 3-1 = 2 and ends at 6; exponent -4 gives 1 and ends
                // at -3; exponent 3 gives 3 and ends at 6.
                int modulus = (exponent < 0)?
                                (-exponent)%3
                               :(3 - (exponent)%3);
                if (modulus == 0) {
                    modulus = 3;
                }
                exponent += modulus;
                // The point moves left while it stays right of displayStart. Otherwise it moves
                // only as far as allowed, and the rest of the step drops low mantissa digits. Here
                // modulus-dist stays at least 1, so index 0 of powersOfTen is never used.
                if (dotPos - modulus >= displayStart + 1) {
                    dotPos -= modulus;
                    numLength += modulus;
                } else {
                    if (dotPos > displayStart + 1) {
                        final int dist = 
                            dotPos - (displayStart + 1);
                        dotPos -= dist;
                        numLength += dist;
                        modulus -= dist;
                    }
                    remainingDigits /= powersOfTen[modulus];
                }
            }
        }
        // A negative exponent puts 253 in the sign position 11 and then writes its magnitude as
        // two digits.
        if (exponent < 0) {
            digits[11] = 253;
            exponent = -exponent;
        }
        digits[12] = (short)(exponent/10);
        digits[13] = (short)(exponent%10);
        for (int i = 10; i >= 10 - numLength; i--) {
            if (i != dotPos) {
                final int digit = (int)(remainingDigits % 10L);
                remainingDigits /= 10L;
                digits[i] = (short)(112 + digit);
            } else {
                digits[i] = 122;
            }
        }
        if (parsed.hasSuffix) {
            digits[10 - numLength - 1] = 77;
        }
        return digits;
    }
    /**
     * Shows at least minDecimals digits after the point, padding with zeros, when the value fits
     * without an exponent; otherwise formatNumber decides the layout.
     */
    public static final short[] formatFixed(final DecimalNumber2 value
                                           ,final int minDecimals
                                           ) 
    {
        final int exponent 
            = value.exponentOfMagnitude();
        // Plain layout needs exponentOfMagnitude below 10, or below 9 for a negative value, which
        // has one place fewer.
        if ((!value.isNegative() || exponent < 9)
            && exponent < 10) 
        {
            final short[] digits = {
                127, 127, 127, 127, 127, 127, 127, 127, 127, 127, 127,
                15, 15, 15
            };
            int maxDigits;
            if (value.isNegative()) {
                maxDigits = 9;
            } else {
                maxDigits = 10;
            }
            // The parser always gets 10 digits here; maxDigits trims the layout afterwards.
            final ExpressionParser parsed 
                = new ExpressionParser(value, 10);
            int numLength = parsed.length;
            long remainingDigits = parsed.mantissa;
            // Positions right of this one are filled with zeros
            int lastDigitPos = 10;
            int displayDecimal;
            if (!parsed.negative) {
                while (parsed.exponent >= numLength) {
                    remainingDigits *= 10L;
                    numLength++;
                }
                // Example: mantissa 1234 with exponent 1 gives 4-1 = 3, then 2 after the
                // decrement, so two decimals (12.34).
                displayDecimal = numLength - parsed.exponent;
            } else {
                numLength += parsed.exponent;
                // Example: mantissa 123 with exponent 2 gives length 5 and, after the decrement,
                // four decimals (0.0123).
                displayDecimal = numLength;
            }
            displayDecimal--;
            int dotPos;
            if (displayDecimal < minDecimals) {
                // Pad to the fixed number of decimals
                final int offset = minDecimals - displayDecimal;
                lastDigitPos = 10 - offset;
                dotPos = 10 - minDecimals;
                numLength += offset;
            } else {
                dotPos = 10 - displayDecimal;
            }
            // Over max. digits: shift back
            if (numLength > maxDigits) {
                // numLength is cut to maxDigits, and the point and the zero-padding boundary move
                // right by the same amount, so fewer decimals are shown.
                final int back = numLength - maxDigits;
                numLength  -= back;
                dotPos       += back;
                lastDigitPos += back;
            }
            // Right to left: 122 at the point, 112 (a zero) right of lastDigitPos, otherwise the
            // next mantissa digit.
            for (int i = 10; i >= 10 - numLength; i--) {
                if (i == dotPos) {
                    digits[i] = 122;
                } else if (i > lastDigitPos) {
                    digits[i] = 112;
                } else {
                    final int digit = (int)(remainingDigits % 10L);
                    remainingDigits /= 10L;
                    digits[i] = (short)(112 + digit);
                }
            }
            if (parsed.hasSuffix) {
                // 11-numLength-2 equals 10-numLength-1, the same position formatNumber uses, just
                // left of the leftmost written position.
                digits[11 - numLength - 2] = 77;
            }
            return digits;
        } else {
            return formatNumber(value);
        }
    }

    /**
     * Formats the value with exponent and the given number of
     * mantissa digits; 0 uses as many as fit in the display.
     * 
     * @param value - the value to be formatted
     * @param digits - the number of mantissa digits, or 0
     */
    public static final short[] formatScientific(final DecimalNumber2 value
                                                ,final int digits
                                                )
    {
        final short[] digitArray = {
                127, 127, 127, 127, 127, 127, 127, 127, 127, 127, 127,
                15, 15, 15
            };
        final int maxDigits;
        if (digits == 0) {
            if (value.isNegative()) {
                maxDigits = 9;
            } else {
                maxDigits = 10;
            }
        } else {
            maxDigits = digits;
        }
        final ExpressionParser parsed
            = new ExpressionParser(value
                                  ,maxDigits
                                  );
        // Two exponent digits
        digitArray[12] = (short)(parsed.exponent/10);
        digitArray[13] = (short)(parsed.exponent%10);
        // Maybe negative sign
        if (parsed.negative) {
            digitArray[11] = 253;
        }
        // Decimal point after the first digit
        final int dotPos = 10 - maxDigits + 1;
        // Zero padding when the mantissa is shorter
        int leadingZeroes;
        if (parsed.length < maxDigits) {
            leadingZeroes = maxDigits-parsed.length;
        } else {
            leadingZeroes = 0;
        }
        // Positions right of this offset get zeros. Example: a 3-digit mantissa with maxDigits 5
        // puts zeros at 9 and 10, digits at 5, 7 and 8, and the point at 6.
        final int leadingZeroesOffset = 10 - leadingZeroes;
        long remainingDigits = parsed.mantissa;
        for (int i = 10; i >= dotPos-1; i--) {
            if (i != dotPos) {
                if (i > leadingZeroesOffset) {
                    digitArray[i] = 112;
                } else {
                    final int digit = (int)(remainingDigits % 10L);
                    remainingDigits /= 10L;
                    digitArray[i] = (short)(112 + digit);
                }
            } else {
                digitArray[i] = 122;
            }
        }
        return digitArray;
    }

    public Display()
    {
        this.negativeFlag = 0;
        this.exponentPos  = 0;
        value           = DecimalNumber2.ZERO;
    }
    
    public final void copyFrom(Display display)
    {
    	negativeFlag= display.negativeFlag;
    	exponentPos = display.exponentPos;
    	value = new DecimalNumber2(display.value);
    }
    
    public final void reset(final boolean powerUp) {
        this.value        = DecimalNumber2.ZERO;
        this.exponentPos  = 0;
        this.negativeFlag = 0;
    }

    public final void decrementExponent() {
        this.exponentPos--;
    }
    
    public final short[] toDigits() {
        return formatNumber(value);
    }

    public final void incrementExponent() {
        this.exponentPos++;
    }

    /**
     * Stores NAN directly, without the non-finite check setValue applies.
     */
    public final void setInfinity() {
        value = DecimalNumber2.NAN;
    }
    
    public final void setValue(final DecimalNumber2 value)
    throws CalcException {
        // exponentOfMagnitude counts the digits before the point. Below 1e-99 becomes zero
        // instead of an error; 1e100 or above throws and keeps the old value.
        if (value.exponentOfMagnitude() <= -99) {
            this.value   = DecimalNumber2.ZERO;
            return;
        }
        if (value.exponentOfMagnitude() > 100) {
            throw new CalcException
                ("max. 9.999999999e99 allowed.");
        }
        if (!value.isFinite()) {
            throw new CalcException
                ("Infinity and NaN not allowed.");
        }
        this.value = value;
        return;
    }
    
    /**
     * Parses a segment array into the value.
     * Values below 1e-99 become zero.
	 * @throws CalcException if the exponent is 100 or more
     */
    public final void parseDigits(final short[] digitArray)
    throws CalcException
    {
        final ExpressionParser parsed;
        parsed = new ExpressionParser(digitArray);
        final DecimalNumber2 newValue = parsed.toNumber();
        try {
            // Ignore below
            if (newValue.exponentValue() <= -100) {
                this.value   = DecimalNumber2.ZERO;
                return;
            }
            // A ParseException from the exponent checks is printed and rethrown as ShortKeyLayout
            // with the range message.
            if (newValue.exponentValue() >= 100) {
                throw new CalcException
                    ("max. 9.999999999e99 allowed.");
            }
            value = newValue;
        } catch (ParseException e) {
            e.printStackTrace();
            throw new ShortKeyLayout
                ("max. 9.999999999e99 allowed.");
        }
    }
    
    /**
     * Format: value;negativeFlag;exponentPos
     */
    public final String toString()
    {
        final StringBuffer streamObject
            = new StringBuffer(32);
        streamObject.append(value);
        streamObject.append(';');
        streamObject.append(negativeFlag);
        streamObject.append(';');
        streamObject.append(exponentPos);
        return streamObject.toString();
    }    
   
    /**
     * Public, so other classes can read or set them directly; in this class only reset, copyFrom
     * and the two exponent step methods change them.
     */
    public int negativeFlag;
    public int exponentPos;
    public DecimalNumber2 value;
}
