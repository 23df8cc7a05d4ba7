/*
 * Checks number entry and display limits on one calculator shared by the class: the digit, point,
 * exponent and sign keys, C against AC, errors, and the range of values that can be shown.
 */
package unnamed;

import static unnamed.Keypad.*;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class EntryTest {

    private static Keypad keypad;

    @BeforeClass
    public static void start() throws Exception {
        keypad = Keypad.start();
    }

    @Before
    public void clear() throws Exception {
        keypad.press(AC).shows("0.");
    }

    @Test
    public void digitsPointExponentAndSignBuildTheNumber() throws Exception {
        // SIGN during exponent entry negates the exponent, so the value is 12.5e-3 = 0.0125.
        keypad.press(1, 2, DOT, 5).shows("12.5").press(EXP, 3).shows("12.5 03")
                .press(SIGN).shows("12.5 -03").press(MUL, 1, EQ).shows("0.0125");
        keypad.press(AC, 1, 2, SIGN).shows("-12.").press(ADD, 2, EQ).shows("-10.");
        // A full field has no cell left for the sign, so its leading digit stays.
        keypad.press(AC, 1, 2, 3, 4, 5, 6, 7, 8, 9, 0, SIGN).shows("1234567890.");
    }

    @Test
    public void clearDropsTheEntryButNotThePendingOperation() throws Exception {
        // C drops only the entry 3, so 4 completes 2 + 4 = 6.
        keypad.press(2, ADD, 3, C).shows("0.").press(4, EQ).shows("6.");
    }

    @Test
    public void aFailingCalculationShowsTheErrorUntilAllClear() throws Exception {
        keypad.press(1, DIV, 0, EQ).shows("ERROR").press(AC).shows("0.").press(2, ADD, 2, EQ).shows("4.");
    }

    @Test
    public void valuesRangeFromOneEMinus99ToBelowOneE100() throws Exception {
        // 69! ≈ 1.711224524e98 still fits the display.
        keypad.press(1, EXP, 9, 9).shows("1. 99").press(AC, 6, 9, INV, MPLUS).shows("1.711224524 98");
        // A rounded product keeps no leading zero that would count as one more digit.
        keypad.press(AC, 2, INV, MIN, MUL, 3, DOT, 1, EXP, 9, 9, EQ).shows("4.384062043 99");
        // 1e50 · 1e50 = 1e100 is out of range and gives ERROR. 1e-50 · 1e-49 = 1e-99 is the
        // smallest value shown, and 1e-100 shows as zero.
        keypad.press(1, EXP, 5, 0, MUL, 1, EXP, 5, 0, EQ).shows("ERROR").press(AC);
        keypad.press(1, EXP, 5, 0, SIGN, MUL, 1, EXP, 4, 9, SIGN, EQ).shows("1. -99");
        keypad.press(1, EXP, 5, 0, SIGN, MUL, 1, EXP, 5, 0, SIGN, EQ).shows("0.");
    }

    @Test
    public void signAfterAResultNegatesX() throws Exception {
        keypad.press(3, ADD, 4, EQ, SIGN).shows("-7.");
    }
}
