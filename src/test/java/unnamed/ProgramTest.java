/*
 * Writes small programs with MODE 2, runs them with MODE 1 and clears them with MODE 3, all on one
 * calculator shared by the class. Before each test every program is cleared and P1 is written
 * again, so each test can call P1 and finds the other programs empty.
 */
package unnamed;

import static unnamed.Keypad.*;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class ProgramTest {

    private static Keypad keypad;

    @BeforeClass
    public static void start() throws Exception {
        keypad = Keypad.start();
    }

    /** Clears all programs in PCL (MAC), then writes P1: × 2 =. */
    @Before
    public void writeDouble() throws Exception {
        // With nothing written, 999 steps are free.
        keypad.press(MODE, 3, INV, BST).shows("P0123456789 999");
        keypad.press(MODE, 2, P1, MUL, 2, EQ, MODE, 1, AC);
    }

    @Test
    public void aWrittenProgramRuns() throws Exception {
        // 21 × 2 = 42.
        keypad.press(2, 1, P1).shows("42.");
    }

    @Test
    public void writingShowsTheStepsAndTheFreeSteps() throws Exception {
        // The free count drops from 999 to 995 once P1 holds its steps. After each key entered
        // into P2, the counter shows how many steps P2 holds.
        keypad.press(MODE, 2).shows("P0<236>23456789 995").press(P2).shows("P2 994")
                .press(7).shows("7 001").press(ADD).shows("7<239><76> 002");
        // C deletes the step at the cursor, BST and SST move over the steps.
        keypad.press(C).shows("7 001").press(BST).shows("P2 993").press(SST).shows("7 001");
        keypad.press(MODE, 1);
    }

    @Test
    public void aLoopWithLabelJumpAndDecrementCounts() throws Exception {
        // P2: LBL 1, 1 M+ 01, DSZ, GOTO 1 adds 1 to M01 as often as M00 says.
        keypad.press(MODE, 2, P2, INV, GOTO, 1, 1, MPLUS, 0, 1, INV, 3, GOTO, 1, MODE, 1);
        // M00 = 3 and M01 = 0, so the loop adds exactly three.
        keypad.press(AC, 3, MIN, 0, 0, 0, MIN, 0, 1, P2, MR, 0, 1).shows("3.");
    }

    @Test
    public void aSubroutineReturnsAfterTheCall() throws Exception {
        // P3: GSB 1, + 1 =
        keypad.press(MODE, 2, P3, GSB, 1, ADD, 1, EQ, MODE, 1);
        // GSB 1 runs P1 on 5, giving 10, then + 1 = gives 11.
        keypad.press(AC, 5, P3).shows("11.");
    }

    @Test
    public void aConditionalSkipsOrRunsItsNextStep() throws Exception {
        // P4: x=0, then 9: the 9 runs only when X is 0.
        keypad.press(MODE, 2, P4, INV, 2, 9, MODE, 1);
        keypad.press(AC, 0, ADD, 0, EQ, P4).shows("9.");
        // With X = 5 the 9 is skipped and X stays.
        keypad.press(AC, 5, ADD, 0, EQ, P4).shows("5.");
    }

    @Test
    public void comparisonsWithF0GoByTheDifference() throws Exception {
        // P3: x≥F, 9. P4: x=F, 8. F0 holds 5.
        keypad.press(MODE, 2, P3, INV, 6, 9, P4, INV, 1, 8, MODE, 1, AC, 5, MIN, EXP);
        // -100 ≥ 5 is false, so X stays, while 5 ≥ 5 runs the 9. For x=F, 6 ≠ 5 leaves 6, and 7 -
        // 2 = 5 runs the 8.
        keypad.press(AC, 1, 0, 0, SIGN, P3).shows("-100.").press(AC, 5, ADD, 0, EQ, P3).shows("9.");
        keypad.press(AC, 6, P4).shows("6.").press(AC, 7, SUB, 2, EQ, P4).shows("8.");
    }

    @Test
    public void alphaTextShowsAtAHaltAndExecuteGoesOn() throws Exception {
        // P5: "AB" HLT 1 + 1 =
        keypad.press(MODE, 2, INV, P0, INV, MODE, P0, P1, INV, MODE, HLT, 1, ADD, 1, EQ, MODE, 1);
        // INV P0 runs P5, which halts showing AB. EXE resumes with 1 + 1 = 2.
        keypad.press(AC, INV, P0).shows("AB").press(EXE).shows("2.");
    }

    @Test
    public void aJumpToAMissingLabelIsAProgramError() throws Exception {
        // P2 jumps to label 7, which no written step defines.
        keypad.press(MODE, 2, P2, GOTO, 7, MODE, 1, AC, P2).shows("GO ERROR").press(AC).shows("0.");
    }

    @Test
    public void clearingOneProgramLeavesTheOthers() throws Exception {
        // Once P1 and P2 both hold steps, both the 1 and the 2 in the list change, and the free
        // count falls to 993.
        keypad.press(MODE, 2, P2, 5, MODE, 3).shows("P0<236><236>3456789 993");
        keypad.press(P2, AC).shows("P0<236>23456789 995");
        // P1 still doubles 4 to 8, while the cleared P2 leaves X at 0.
        keypad.press(MODE, 1, AC, 4, P1).shows("8.").press(AC, P2).shows("0.");
    }
}
