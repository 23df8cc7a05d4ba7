package unnamed;

/**
 * One register value as an 8-byte record: bytes 0 to 4 hold ten mantissa digits as binary coded
 * decimal, leading digit first; byte 5 the size of the power of ten of the leading digit, also as
 * two decimal digits; byte 6 the signs, 0x10 for a negative power and 0x01 for a negative value;
 * byte 7 is 0. For example 12.5 gives 12 50 00 00 00 01 00 00.
 */
public final class RecordCodec {

    private final int[] record;
    private final DecimalNumber2 value;
    private final int digits;

    public RecordCodec(final int[] record) {
        this.record = record;
        this.value = null;
        this.digits = 10;
    }

    public RecordCodec(final DecimalNumber2 value, final int digits) {
        this.record = null;
        this.value = value;
        this.digits = digits;
    }

    public int[] encode() {
        final ExpressionParser parsed = new ExpressionParser(value, digits);
        long mantissa = parsed.mantissa;
        for (int i = parsed.length; i < 10; i++) {
            mantissa *= 10L;
        }
        final int[] bytes = new int[8];
        for (int i = 4; i >= 0; i--) {
            bytes[i] = (int) (mantissa % 10L) + (int) (mantissa / 10L % 10L) * 16;
            mantissa /= 100L;
        }
        bytes[5] = parsed.exponent % 10 + parsed.exponent / 10 * 16;
        bytes[6] = (parsed.negative ? 0x10 : 0) + (parsed.hasSuffix ? 0x01 : 0);
        return bytes;
    }

    public DecimalNumber2 decode() {
        long mantissa = 0L;
        for (int i = 0; i <= 4; i++) {
            mantissa = mantissa * 100L + (record[i] >> 4) * 10 + (record[i] & 0x0F);
        }
        int power = (record[5] >> 4) * 10 + (record[5] & 0x0F);
        if ((record[6] & 0x10) != 0) {
            power = -power;
        }
        // A zero keeps exponent 0: compareTo orders by the power of ten before the digits.
        if (mantissa == 0L) {
            return DecimalNumber2.ZERO;
        }
        final String sign = (record[6] & 0x01) != 0 ? "-" : "";
        return new DecimalNumber2(sign + mantissa + "e" + (power - 9));
    }
}
