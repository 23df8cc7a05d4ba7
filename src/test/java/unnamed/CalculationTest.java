/*
 * Drives one running calculator through arithmetic, scientific functions, memory registers and
 * statistics, tapping keys with Keypad.press and reading the display with Keypad.shows. The
 * calculator is started once for the whole class, so settings such as the register count carry
 * from one test into the next. Each test is preceded by AC.
 */
package unnamed;

import static unnamed.Keypad.*;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class CalculationTest {

    /**
     * Started once in start() and reused by every test.
     */
    private static Keypad keypad;

    @BeforeClass
    public static void start() throws Exception {
        keypad = Keypad.start();
    }

    @Before
    public void clear() throws Exception {
        // Every test must begin from "0."; a test that ends on ERROR presses AC itself so this
        // check holds for the next one.
        keypad.press(AC).shows("0.");
    }

    @Test
    public void operatorsBindByPrecedenceAndBrackets() throws Exception {
        // 2 + 3 × 4 gives 14, not 20, so × binds before +; brackets force the sum first.
        keypad.press(2, ADD, 3, MUL, 4, EQ).shows("14.");
        keypad.press(OPEN, 2, ADD, 3, CLOSE, MUL, 4, EQ).shows("20.");
        keypad.press(9, SUB, 6, DIV, 3, EQ).shows("7.");
        // INV × raises to a power: 2 to the 10th gives 1024. A negative base to the power 0.5
        // gives ERROR, which AC then clears.
        keypad.press(2, INV, MUL, 1, 0, EQ).shows("1024.");
        keypad.press(8, SIGN, INV, MUL, DOT, 5, EQ).shows("ERROR").press(AC);
    }

    @Test
    public void percentWorksOnThePendingOperation() throws Exception {
        keypad.press(5, 0, ADD, 2, 0, 0, INV, EQ).shows("125.");
        // 200 × 5 INV = gives 200 · 5 / 100 = 10.
        keypad.press(2, 0, 0, MUL, 5, INV, EQ).shows("10.");
    }

    @Test
    public void repeatingAnOperatorKeepsItAsAConstant() throws Exception {
        // The doubled + keeps 3 as an addend: 3 + 5 gives 8, then 7 = adds the same 3 for 10.
        keypad.press(3, ADD, ADD, 5, EQ).shows("8.").press(7, EQ).shows("10.");
    }

    @Test
    public void theNextOperatorEndsTheConstant() throws Exception {
        // After 7 = gives 10, × 2 = multiplies that result to 20, so the constant no longer
        // applies. With a doubled × the constant is a factor: 4 = gives 2 · 4 = 8.
        keypad.press(3, ADD, ADD, 5, EQ, 7, EQ, MUL, 2, EQ).shows("20.");
        keypad.press(2, MUL, MUL, 3, EQ, 4, EQ).shows("8.").press(ADD, 1, EQ).shows("9.");
    }

    @Test
    public void functionsInDegrees() throws Exception {
        keypad.press(3, 0, SIN).shows("0.5").press(INV, SIN).shows("30.");
        keypad.press(1, 0, 0, LOG).shows("2.");
        // INV MIN gives the square root: √2 ≈ 1.414213562.
        keypad.press(2, INV, MIN).shows("1.414213562").press(0, INV, MIN).shows("0.");
        // Rectangular to polar: r in X, and X<->Y brings the angle, measured from the +x axis.
        keypad.press(0, INV, ADD, 5, EQ).shows("5.").press(INV, XM).shows("90.");
        // From (-1, 1): r = √2 and the angle is 135 degrees.
        keypad.press(AC, 1, SIGN, INV, ADD, 1, EQ, INV, XM).shows("135.");
        // INV M+ is the factorial, 5! = 120. HYP SIN is sinh, sinh 1.5 ≈ 2.129279455.
        keypad.press(5, INV, MPLUS).shows("120.");
        keypad.press(1, DOT, 5, HYP, SIN).shows("2.129279455");
        // DMS reads 12.3045 as 12°30'45": 12 + 30/60 + 45/3600 = 12.5125.
        keypad.press(AC, 1, 2, DOT, 3, 0, 4, 5, DMS).shows("12.5125");
    }

    @Test
    public void registersStoreRecallAndAdd() throws Exception {
        keypad.press(1, 2, MIN, 0, 3, AC, MR, 0, 3).shows("12.");
        keypad.press(5, MPLUS, 0, 3, AC, MR, 0, 3).shows("17.");
        // XM swaps X with the register, so the display gets the old 15 and M03 keeps 7.
        keypad.press(2, MMINUS, 0, 3, 7, XM, 0, 3).shows("15.").press(MR, 0, 3).shows("7.");
        // Two-digit registers above 19 go through a plane prefix; F registers take EXP for F0.
        keypad.press(4, MIN, 1, 9, 6, MIN, EXP, AC, MR, 1, 9).shows("4.").press(MR, EXP).shows("6.");
    }

    @Test
    public void aRegisterPastTheCountIsAnError() throws Exception {
        // With the count in force when this test starts, register 41 is out of range.
        keypad.press(1, MIN, 4, 1).shows("M ERROR").press(AC).shows("0.");
        // MODE . sets the count: with 50 registers, 41 exists.
        keypad.press(MODE, DOT, 5, 0, AC, 1, MIN, 4, 1, AC, MR, 4, 1).shows("1.");
        // Sets the count back to 20, because the same calculator serves the other tests.
        keypad.press(MODE, DOT, 2, 0, AC);
    }

    @Test
    public void statisticsOfXData() throws Exception {
        keypad.press(INV, SST, 2, XDATA, 3, XDATA, 4, XDATA);
        // For data 2, 3, 4 the mean is 3 and the squared deviations sum to 2, so √(2/3) ≈
        // 0.816496581 and √(2/2) = 1.
        keypad.press(INV, 7).shows("3.").press(INV, 8).shows("0.816496581").press(INV, 9).shows("1.");
        // Deleting a datum takes it back out.
        keypad.press(4, INV, XDATA, INV, 7).shows("2.5");
    }

    @Test
    public void memoryAllClearEmptiesTheRegisters() throws Exception {
        // INV BST clears every register, so M05 reads back zero.
        keypad.press(8, MIN, 0, 5, INV, BST, MR, 0, 5).shows("0.");
    }
}
