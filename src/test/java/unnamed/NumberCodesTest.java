/*
 * Exercises the number conversions directly, without the emulator. It splits a value into ten
 * rounded digits and a power, reads display codes back as a value, and encodes registers as
 * records that decode to the same value.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class NumberCodesTest {

    @Test
    public void valuesSplitIntoRoundedDigitsAndThePowerOfTheLeadingDigit() {
        ExpressionParser parsed = new ExpressionParser(new DecimalNumber2("0.05"), 10);
        // 0.05 = 5 · 10^-2, giving the single digit 5 and exponent 2. negative is set here and
        // clear for -1200, so it follows the sign of the power.
        assertEquals(5L, parsed.mantissa);
        assertEquals(1, parsed.length);
        assertEquals(2, parsed.exponent);
        assertTrue(parsed.negative && !parsed.hasSuffix);
        parsed = new ExpressionParser(new DecimalNumber2("-1200"), 10);
        assertEquals(12L, parsed.mantissa);
        assertEquals(3, parsed.exponent);
        assertTrue(!parsed.negative && parsed.hasSuffix);
        parsed = new ExpressionParser(DecimalNumber2.TWO.divide(new DecimalNumber2(3)), 10);
        // 2/3 rounded to ten digits: the tenth 6 rounds up to 7.
        assertEquals(6666666667L, parsed.mantissa);
    }

    @Test
    public void displayCodesReadBackAsTheirValue() throws Exception {
        // The mantissa cells read -12.5 (77 minus, 113, 114, 122 point, 117) and the exponent
        // cells 253, 0, 3 read -03, so the value is -12.5e-3.
        final short[] display = {127, 127, 127, 127, 127, 127, 77, 113, 114, 122, 117, 253, 0, 3};
        assertEquals(0, new ExpressionParser(display).toNumber().compareTo(new DecimalNumber2("-12.5e-3")));
        final short[] blank = {127, 127, 127, 127, 127, 127, 127, 127, 127, 127, 127, 15, 15, 15};
        try {
            new ExpressionParser(blank).toNumber();
            throw new AssertionError("a blank display holds no number");
        } catch (CalcException expected) {
            // a parse failure is what RegisterDisplay.evaluate turns into zero
        }
    }

    @Test
    public void aRegisterRecordGivesBackItsValue() throws Exception {
        assertArrayEquals(new int[] {0x12, 0x50, 0, 0, 0, 0x01, 0, 0},
                new RecordCodec(new DecimalNumber2("12.5"), 10).encode());
        // These round trips cover zero, a small negative, the largest and smallest magnitudes, and
        // an integer. The value string labels any failing case.
        final String[] values = {"0", "-0.000123456789", "9.999999999e99", "1e-99", "-4"};
        for (int i = 0; i < values.length; i++) {
            final DecimalNumber2 value = new DecimalNumber2(values[i]);
            final int[] record = new RecordCodec(value, 10).encode();
            assertEquals(values[i], 0, new RecordCodec(record).decode().compareTo(value));
        }
    }
}
