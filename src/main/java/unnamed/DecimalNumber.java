/*
 * Arbitrary-length signed decimal integer with one byte per digit, least significant first, and
 * the sign held apart in negative. The public arithmetic handles signs and delegates to private
 * magnitude routines. add and subtract pick addMagnitude or subtractMagnitude, multiply sums
 * shifted one-digit products, and divide uses divideByInt for one-digit divisors and a scaled long
 * division otherwise. Arithmetic returns new objects, while trim, parse and setValue change this
 * one, and divide also trims its argument and stores a remainder. Zero may be held as length 0
 * with null digits.
 */
package unnamed;

public final class DecimalNumber {

    public DecimalNumber() {
        allocate(0);
    }

    /**
     * Sign and digits are copied into a fresh array, so later changes to source do not reach the
     * copy.
     */
    public DecimalNumber(DecimalNumber source) {
        allocate(source.length);
        negative = source.negative;
        for (int i = 0; i < length; i++) {
            digits[i] = source.digits[i];
        }

    }

    public DecimalNumber(int i) {
        allocate(i);
    }

    /**
     * Like signs add magnitudes and keep this sign. Unlike signs subtract the smaller magnitude
     * from the larger and take the larger one's sign: 7 + (−3) gives 4, 3 + (−7) gives −4, and
     * equal magnitudes give a positive result.
     */
    public final DecimalNumber add(DecimalNumber other) {
        DecimalNumber result;
        if (negative == other.negative) {
            result = addMagnitude(other);
        } else {
            int i = compareMagnitude(other);
            DecimalNumber larger;
            DecimalNumber smaller;
            if (i > 0) {
                larger = this;
                smaller = other;
            } else {
                larger = other;
                smaller = this;
            }
            result = larger.subtractMagnitude(smaller);
            if (i > 0 && negative || i < 0 && other.negative) {
                result.negative = true;
            }
        }
        return result;
    }

    /**
     * Decides by sign first, then by magnitude, reversing the magnitude order when both are
     * negative; the result is −1, 0 or 1.
     */
    public final int compare(DecimalNumber other) {
        int i;
        if (!negative && !other.negative) {
            i = compareMagnitude(other);
        } else if (negative && other.negative) {
            i = -compareMagnitude(other);
        } else if (negative && !other.negative) {
            i = -1;
        } else {
            i = 1;
        }
        return i;
    }

    // Quotient of this by other; the remainder is kept in remainder.
    public final DecimalNumber divide(DecimalNumber other) {
        // Trimming first makes the divisor's length count only significant digits, so 007 takes
        // the divideByInt path.
        other.trim();
        DecimalNumber result;
        if (other.length > 1) {
            result = divideMagnitude(other);
        } else {
            result = divideByInt(other.digits[0]);
            remainder = new DecimalNumber(1);
            remainder.digits[0] = remainderDigit;
        }
        if (negative != other.negative) {
            result.negative = true;
        }
        return result;
    }

    // Product of this and other.
    public final DecimalNumber multiply(DecimalNumber other) {
        DecimalNumber result = multiplyMagnitude(other);
        if (negative != other.negative) {
            result.negative = true;
        }
        return result;
    }

    /**
     * Drops high zero digits, so [5,0,0] becomes [5] with length 1. All zeros give length 0 and
     * null digits, and allocate clears negative, so a trimmed zero is never negative.
     */
    public final void trim() {
        int i;
        for (i = length - 1; i >= 0 && digits[i] == 0; i--) {
            ;
        }
        if (i < length - 1) {
            if (i == -1) {
                allocate(0);
                return;
            }
            byte trimmed[] = new byte[i + 1];
            for (int j = 0; j <= i; j++) {
                trimmed[j] = digits[j];
            }

            digits = trimmed;
            length = i + 1;
        }
    }

    /**
     * Goes through the decimal text, so a value outside the long range fails in parseLong and
     * yields 0.
     */
    public final long toLong() {
        long l;
        try {
            l = Long.parseLong(toString());
        } catch (NumberFormatException ex) {
            l = 0L;
        }
        return l;
    }

    /**
     * Printed from the top digit down, skipping high zeros but always printing index 0: [3,0,0]
     * prints 3 and [0,0] prints 0.
     */
    public final String toString() {
        String s = "";
        if (negative) {
            s = "-";
        }
        if (length != 0) {
            boolean leadingZeros = true;
            for (int i = length - 1; i >= 0; i--) {
                if (digits[i] != 0 || i == 0) {
                    leadingZeros = false;
                }
                if (!leadingZeros) {
                    s += Integer.toString(digits[i], 10);
                }
            }

        } else {
            s += "0";
        }
        return s;
    }

    /**
     * Java zero-fills new byte arrays, so each fresh number starts as zero; the sign is cleared
     * too.
     */
    private void allocate(int i) {
        length = i;
        byte buffer[];
        if (length > 0) {
            buffer = new byte[length];
        } else {
            length = 0;
            buffer = null;
        }
        digits = buffer;
        negative = false;
    }

    /**
     * For each digit of other, this is shifted by that digit's position, multiplied by the digit
     * and added in: 12 × 34 adds 48 and 360 for 408. The sum stays unsigned because the
     * accumulator starts positive.
     */
    private DecimalNumber multiplyMagnitude(DecimalNumber other) {
        int i = length + other.length;
        DecimalNumber result = new DecimalNumber(i);
        for (int j = 0; j < other.length; j++) {
            DecimalNumber partial = appendZeros(j);
            partial = partial.multiplyByDigit(other.digits[j]);
            result = result.addMagnitude(partial);
        }

        return result;
    }

    /**
     * Multiplies by 10^i and keeps the sign: 12 with i = 2 becomes 1200.
     */
    public final DecimalNumber appendZeros(int i) {
        int j = length + i;
        DecimalNumber result = new DecimalNumber(j);
        result.negative = negative;
        for (int k = i; k < j; k++) {
            result.digits[k] = digits[k - i];
        }

        return result;
    }

    /**
     * The spare top digit takes the last carry. A position holds at most 9 + 9 + 1 = 19, so one
     * subtraction of 10 and a carry of 1 are enough.
     */
    private DecimalNumber addMagnitude(DecimalNumber other) {
        int i = Math.max(length, other.length);
        DecimalNumber result = new DecimalNumber(i + 1);
        for (int j = 0; j < i; j++) {
            if (j < length) {
                result.digits[j] += digits[j];
            }
            if (j < other.length) {
                result.digits[j] += other.digits[j];
            }
            if (result.digits[j] >= 10) {
                result.digits[j] -= 10;
                result.digits[j + 1]++;
            }
        }

        result.negative = negative;
        return result;
    }

    /**
     * Missing high digits count as 0, so arrays of different lengths with leading zeros still
     * compare by value.
     */
    private int compareMagnitude(DecimalNumber other) {
        int i = Math.max(length, other.length);
        for (int j = i - 1; j >= 0; j--) {
            byte digit = 0;
            byte otherDigit = 0;
            if (j < length) {
                digit = digits[j];
            }
            if (j < other.length) {
                otherDigit = other.digits[j];
            }
            if (digit > otherDigit) {
                return 1;
            }
            if (digit < otherDigit) {
                return -1;
            }
        }

        return 0;
    }

    /**
     * A position holds the carry from below plus i times the digit, at most 89 for i up to 9, so
     * the carry fits in the next slot; the extra top digit makes room for the last one.
     */
    private DecimalNumber multiplyByDigit(int i) {
        DecimalNumber result = new DecimalNumber(length + 1);
        for (int j = 0; j < length; j++) {
            int k = result.digits[j] + i * digits[j];
            result.digits[j] = (byte) (k % 10);
            result.digits[j + 1] = (byte) (k / 10);
        }

        return result;
    }

    // Long division: both operands are scaled so that each quotient digit
    // can be estimated from the two top digits and corrected at most twice.
    private DecimalNumber divideMagnitude(DecimalNumber divisor) {
        int i = divisor.length;
        int j = length - i;
        DecimalNumber quotient = new DecimalNumber(j + 1);
        // A top digit of 1 gives scale 5, 2 gives 3, 3 or 4 give 2, and 5 to 9 give 1.
        // multiplyByDigit adds a top digit, so the scaled dividend has an index k + i even when k
        // = j.
        byte scale = (byte) (10 / (divisor.digits[i - 1] + 1));
        DecimalNumber dividend = multiplyByDigit(scale);
        DecimalNumber scaledDivisor = divisor.multiplyByDigit(scale);
        for (int k = j; k >= 0; k--) {
            byte estimate = (byte) ((dividend.digits[k + i] * 10 + dividend.digits[k + i - 1]) / scaledDivisor.digits[i - 1]);
            byte rest = (byte) ((dividend.digits[k + i] * 10 + dividend.digits[k + i - 1]) % scaledDivisor.digits[i - 1]);
            if (estimate == 10 || estimate * scaledDivisor.digits[i - 2] > rest * 10 + dividend.digits[(k + i) - 2]) {
                estimate--;
                rest += scaledDivisor.digits[i - 1];
                if (rest < 10 && (estimate == 10 || estimate * scaledDivisor.digits[i - 2] > rest * 10 + dividend.digits[(k + i) - 2])) {
                    estimate--;
                }
            }
            // The i + 1 digit window at k is reduced by estimate × divisor. If the window goes
            // negative the estimate was one too high, so the digit is lowered and the divisor
            // added back before the window is written into the dividend.
            DecimalNumber part = dividend.slice(k, i + 1);
            DecimalNumber product = scaledDivisor.multiplyByDigit(estimate);
            part = part.subtract(product);
            quotient.digits[k] = estimate;
            if (part.negative) {
                quotient.digits[k]--;
                part = part.add(scaledDivisor);
            }
            for (int l = 0; l <= i; l++) {
                dividend.digits[l + k] = part.digits[l];
            }

        }

        // Dividing the leftover by scale undoes the scaling, so remainder refers to the original
        // operands.
        remainder = dividend.divideByInt(scale);
        return quotient;
    }

    private DecimalNumber slice(int i, int j) {
        DecimalNumber result = new DecimalNumber(j);
        for (int k = i; k < i + j; k++) {
            result.digits[k - i] = digits[k];
        }

        return result;
    }

    /**
     * Expects the magnitude of this to be at least that of other. Borrows go to the next digit
     * except at the top: for 52 − 17, 2 − 7 becomes 5 with a borrow and 5 − 1 − 1 gives 3, so the
     * result is 35.
     */
    private DecimalNumber subtractMagnitude(DecimalNumber other) {
        DecimalNumber result = new DecimalNumber(length);
        for (int i = 0; i < length; i++) {
            result.digits[i] += digits[i];
            if (i < other.length) {
                result.digits[i] -= other.digits[i];
            }
            if (result.digits[i] < 0 && i < length - 1) {
                result.digits[i] += 10;
                result.digits[i + 1]--;
            }
        }

        return result;
    }

    /**
     * A copy is negated so that other is left unchanged.
     */
    private DecimalNumber subtract(DecimalNumber other) {
        DecimalNumber negated = new DecimalNumber(other);
        negated.negative = !negated.negative;
        return add(negated);
    }

    /**
     * Short division by a one-digit i from the top down, over a two-digit window of carried
     * remainder and current digit. For 47 / 3, 4 gives 1 rest 1 and 17 gives 5 rest 2, so the
     * quotient is 15 and remainderDigit is 2. multiplyByDigit(1) serves as a copy with a spare top
     * digit.
     */
    private DecimalNumber divideByInt(int i) {
        DecimalNumber work = multiplyByDigit(1);
        DecimalNumber quotient = new DecimalNumber(length);
        for (int j = length - 1; j >= 0; j--) {
            int k = work.digits[j + 1] * 10 + work.digits[j];
            quotient.digits[j] = (byte) (k / i);
            work.digits[j + 1] -= (byte) (quotient.digits[j] * i / 10);
            work.digits[j] -= (byte) (quotient.digits[j] * i % 10);
            if (work.digits[j] < 0) {
                work.digits[j] += 10;
                work.digits[j + 1]--;
            }
        }

        remainderDigit = work.digits[0];
        return quotient;
    }

    /**
     * Adds i to the lowest digit and ripples carries up into one spare digit: 99 + 1 gives 100.
     */
    public final DecimalNumber addInt(int i) {
        int j = length + 1;
        DecimalNumber result = new DecimalNumber(j);
        result.digits[0] = (byte) i;
        for (int k = 0; k < j - 1; k++) {
            if (k < length) {
                result.digits[k] += digits[k];
            }
            if (result.digits[k] >= 10) {
                result.digits[k] -= 10;
                result.digits[k + 1]++;
            }
        }

        result.negative = negative;
        return result;
    }

    public final void setValue(long l) {
        parse(Long.toString(l));
    }

    /**
     * The sign comes only from the first character, and leading +, - and 0 characters are then
     * skipped, so -007 is −7. Text with no further digits gives length 0 and null digits but keeps
     * the sign flag. Digits are stored in reverse text order.
     */
    public final void parse(String s) {
        length = s.length();
        int i = 0;
        negative = false;
        if (s.charAt(0) == '-') {
            negative = true;
        }
        while (i < s.length() && (s.charAt(i) == '+' || s.charAt(i) == '-' || s.charAt(i) == '0')) {
            i++;
            length--;
        }
        if (length <= 0) {
            length = 0;
            digits = null;
            return;
        }
        int j = length - 1;
        digits = new byte[length];
        for (; i < s.length(); i++) {
            digits[j] = (byte) Character.digit(s.charAt(i), 10);
            j--;
        }

    }

    /**
     * Divides by 10^i, truncating and keeping the sign: 1234 with i = 2 gives 12.
     */
    public final DecimalNumber dropLowDigits(int i) {
        int j = length - i;
        DecimalNumber result = new DecimalNumber(j);
        result.negative = negative;
        for (int k = 0; k < j; k++) {
            result.digits[k] = digits[k + i];
        }

        return result;
    }

    public int length;

    public byte digits[];

    /**
     * Set by divide: one-digit divisors give the remainderDigit of divideByInt, longer ones the
     * unscaled leftover of divideMagnitude.
     */
    private DecimalNumber remainder;
    private byte remainderDigit;

    public boolean negative;
}
