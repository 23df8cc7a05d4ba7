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
        keypad.press(1, 2, DOT, 5).shows("12.5").press(EXP, 3).shows("12.5 03")
                .press(SIGN).shows("12.5 -03").press(MUL, 1, EQ).shows("0.0125");
        keypad.press(AC, 1, 2, SIGN).shows("-12.").press(ADD, 2, EQ).shows("-10.");
    }

    @Test
    public void clearDropsTheEntryButNotThePendingOperation() throws Exception {
        keypad.press(2, ADD, 3, C).shows("0.").press(4, EQ).shows("6.");
    }

    @Test
    public void aFailingCalculationShowsTheErrorUntilAllClear() throws Exception {
        keypad.press(1, DIV, 0, EQ).shows("ERROR").press(AC).shows("0.").press(2, ADD, 2, EQ).shows("4.");
    }

    @Test
    public void signAfterAResultNegatesX() throws Exception {
        keypad.press(3, ADD, 4, EQ, SIGN).shows("-7.");
    }
}
