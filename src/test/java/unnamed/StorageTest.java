package unnamed;

import static unnamed.Keypad.*;

import java.nio.file.Files;

import org.junit.Test;

public class StorageTest {

    @Test
    public void savedRegistersAndProgramsComeBackAndAnUnknownNameIsAnError() throws Exception {
        final Keypad keypad = Keypad.start();
        // The emulator may hand this start the session of an earlier one: clear all programs first.
        keypad.press(MODE, 3, INV, BST, MODE, 2, P1, MUL, 2, EQ, MODE, 1, AC);
        // Data registers in RUN, programs in PCL, each under the number 5.
        keypad.press(1, 2, MIN, 0, 3, SAVE, 5, EXE, INV, BST, MR, 0, 3).shows("0.");
        keypad.press(INV, SAVE, 5, EXE, MR, 0, 3).shows("12.");
        keypad.press(MODE, 3, SAVE, 5, EXE, INV, BST).shows("P0123456789 999");
        keypad.press(INV, SAVE, 5, EXE).shows("P0<236>23456789 995");
        keypad.press(MODE, 1, AC, 2, 1, P1).shows("42.");
        keypad.press(AC, INV, SAVE, 9, EXE).shows("OP ERROR");
    }

    @Test
    public void aSingleValueAndProgramsWithRegistersGoTogether() throws Exception {
        final Keypad keypad = Keypad.start();
        // INV EXE in RUN: X alone, here under no name.
        keypad.press(7, SAVE, INV, EXE, AC, INV, SAVE, INV, EXE).shows("7.");
        // INV EXE in PCL: programs and registers in one file.
        keypad.press(MODE, 3, INV, BST, MODE, 2, P1, MUL, 2, EQ, MODE, 1, AC, 9, MIN, 0, 2);
        keypad.press(MODE, 3, SAVE, 4, INV, EXE, INV, BST, MODE, 1, INV, BST, MR, 0, 2).shows("0.");
        keypad.press(MODE, 3, INV, SAVE, 4, INV, EXE, MODE, 1, MR, 0, 2).shows("9.")
                .press(P1).shows("18.");
    }

    @Test
    public void theSessionIsKeptFromExitToTheNextStart() throws Exception {
        System.setProperty("user.home", Files.createTempDirectory("home").toString());
        Keypad keypad = Keypad.start(null, "--rms", "file");
        keypad.press(MODE, 2, P1, MUL, 2, EQ, MODE, 1, AC, 1, 2, MIN, 0, 3).exit();
        keypad = Keypad.start(null, "--rms", "file");
        keypad.press(MR, 0, 3).shows("12.").press(AC, 2, 1, P1).shows("42.");
    }
}
