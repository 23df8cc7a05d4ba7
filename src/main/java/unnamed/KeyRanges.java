/*
 * isSpecialKey is true for the three ten-code ranges 0x60–0x69, 0xb0–0xb9 and 0xf0–0xf9, so 0xb5
 * is special and 0x6a is not.
 */
package unnamed;

public final class KeyRanges {
    public final static boolean isSpecialKey(short keyCode) {
        if ((keyCode < 0x60 || keyCode > 0x69)
            &&
            (keyCode < 0xb0 || keyCode > 0xb9)
            &&
            (keyCode < 0xf0 || keyCode > 0xf9)) {
            return false;
        } else {
            return true;
        }
    }
}
