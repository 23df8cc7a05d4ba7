package unnamed;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.Command;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;

/**
 * Starts the application in MicroEmulator without a window and uses it as a person does: taps the
 * keys of the canvas through the emulator's pointer events and reads the display codes.
 */
final class Keypad {

    // The keys by their step; digit n is step n, and INV P0 to P4 give P5 to P9.
    static final int C = 10, AC = 11, MUL = 12, DIV = 13, ADD = 14, SUB = 15, DOT = 16, EXP = 17,
            EQ = 18, EXE = 19, P0 = 20, P1 = 21, P2 = 22, P3 = 23, P4 = 24, MODE = 25, HLT = 26,
            GOTO = 27, GSB = 28, SAVE = 29, BST = 30, SST = 31, INV = 32, HYP = 33, DMS = 35,
            LOG = 36, SIGN = 38, OPEN = 39, CLOSE = 40, SIN = 41, XDATA = 44, XM = 45, MIN = 46,
            MR = 47, MMINUS = 48, MPLUS = 49;

    final ThemedKeypadCanvas canvas;
    final Fx602pCalculator calculator;
    private final javax.microedition.midlet.MIDlet midlet;
    private final DisplayAccess display;
    private final Field pending;

    private Keypad(final ThemedKeypadCanvas canvas) throws Exception {
        this.canvas = canvas;
        this.calculator = canvas.keyboardState;
        this.midlet = MIDletBridge.getCurrentMIDlet();
        this.display = MIDletBridge.getMIDletAccess(midlet).getDisplayAccess();
        this.pending = KeypadCanvas.class.getDeclaredField("pendingIndex");
        pending.setAccessible(true);
    }

    /**
     * Starts the MIDlet; the arguments go before its class name, a JAD file after it.
     */
    static Keypad start(final String jad, final String... options) throws Exception {
        final List<String> args = new ArrayList<String>(Arrays.asList(options));
        args.addAll(Arrays.asList("--appclassloader", "system", "unnamed.CalculatorMidlet"));
        if (jad != null) {
            args.addAll(Arrays.asList("--propertiesjad", jad));
        }
        final javax.microedition.midlet.MIDlet before = MIDletBridge.getCurrentMIDlet();
        org.microemu.app.Headless.main(args.toArray(new String[0]));
        for (int i = 0; i < 200; i++) {
            final javax.microedition.midlet.MIDlet midlet = MIDletBridge.getCurrentMIDlet();
            if (midlet != null && midlet != before) {
                final Object current = javax.microedition.lcdui.Display.getDisplay(midlet).getCurrent();
                // Taps count once the canvas is shown and the loop has loaded the session.
                if (current instanceof ThemedKeypadCanvas && ((ThemedKeypadCanvas) current).isShown()
                        && ((ThemedKeypadCanvas) current).keyboardState.isRunning()) {
                    return new Keypad((ThemedKeypadCanvas) current);
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("The calculator did not start");
    }

    static Keypad start() throws Exception {
        return start(null, "--rms", "memory");
    }

    /**
     * Taps the keys with these steps (the theme's step, the index into opHandlers), waiting each
     * time until the calculator has taken the key.
     */
    Keypad press(final int... steps) throws Exception {
        for (final int step : steps) {
            ScreenElement key = null;
            for (final ScreenElement k : canvas.keys) {
                if (k.step == step) {
                    key = k;
                }
            }
            final int x = key.x + key.width / 2;
            final int y = key.y + key.height / 2;
            display.pointerPressed(x, y);
            display.pointerReleased(x, y);
            // The emulator queues the events; a call made serially runs after them.
            final CountDownLatch delivered = new CountDownLatch(1);
            javax.microedition.lcdui.Display.getDisplay(midlet).callSerially(delivered::countDown);
            delivered.await(10, TimeUnit.SECONDS);
            for (int i = 0; i < 1000 && pending.getInt(canvas) >= 0; i++) {
                Thread.sleep(10);
            }
        }
        return this;
    }

    /**
     * Waits up to ten seconds for the display to show the text, then compares.
     */
    Keypad shows(final String expected) throws Exception {
        String text = text();
        for (int i = 0; i < 200 && !text.equals(expected); i++) {
            Thread.sleep(50);
            text = text();
        }
        assertEquals(expected, text);
        return this;
    }

    /** Chooses the Exit command and waits for the calculator loop to end. */
    void exit() throws Exception {
        final Method commands = javax.microedition.lcdui.Displayable.class.getDeclaredMethod("getCommands");
        commands.setAccessible(true);
        for (final Object command : (Vector<?>) commands.invoke(canvas)) {
            if (((Command) command).getCommandType() == Command.EXIT) {
                display.commandAction((Command) command, canvas);
            }
        }
        canvas.repaintThread.join(10000);
    }

    /**
     * The display as text: the 11 mantissa cells (112..121 digits, 122 point, 77 minus, 127 blank,
     * 48..73 A..Z, 144..169 a..z, others as <code>), trimmed, then the three exponent cells when
     * any is not blank (15), 253 showing as a minus.
     */
    String text() {
        final short[] codes = canvas.keyCodes.clone();
        final StringBuffer text = new StringBuffer();
        for (int i = 0; i <= 10; i++) {
            final int c = codes[i];
            if (c >= 112 && c <= 121) {
                text.append((char) ('0' + c - 112));
            } else if (c >= 48 && c <= 73) {
                text.append((char) ('A' + c - 48));
            } else if (c >= 144 && c <= 169) {
                text.append((char) ('a' + c - 144));
            } else if (c == 122 || c == 77 || c == 127) {
                text.append(c == 122 ? '.' : c == 77 ? '-' : ' ');
            } else {
                text.append('<').append(c).append('>');
            }
        }
        String result = text.toString().trim();
        if (codes[11] != 15 || codes[12] != 15 || codes[13] != 15) {
            result += " " + (codes[11] == 253 ? "-" : codes[11] == 15 ? "" : "" + codes[11]) + codes[12] + codes[13];
        }
        return result;
    }
}
