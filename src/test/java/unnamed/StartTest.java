/*
 * Starts a calculator of its own and adds 12 + 34 = 46. It then chooses Exit and checks that the
 * loop thread has ended and the display reads "- Off -".
 */
package unnamed;

import static org.junit.Assert.assertFalse;
import static unnamed.Keypad.*;

import org.junit.Test;

public class StartTest {

    @Test
    public void addsOnTheKeypadAndEndsOnExit() throws Exception {
        final Keypad keypad = Keypad.start();
        keypad.shows("0.").press(1, 2, ADD, 3, 4, EQ).shows("46.");
        keypad.exit();
        assertFalse(keypad.canvas.repaintThread.isAlive());
        keypad.shows("- Off -");
    }
}
