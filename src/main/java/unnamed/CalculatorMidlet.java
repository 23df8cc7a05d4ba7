package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

/**
 * The application: makes the calculator, its keypad canvas and its storage, and runs the
 * calculator's loop on the canvas's repaint thread. The application property Storage-Directory, a
 * file URL such as file:///c/calc, selects file storage; without it the record store is used.
 */
public final class CalculatorMidlet extends MIDlet implements CommandListener, Runnable {

    private final Command exitCommand = new Command("Exit", Command.EXIT, 1);
    private final Command keysCommand = new Command("Keys", Command.SCREEN, 2);
    private Fx602pCalculator calculator = null;
    private ThemedKeypadCanvas canvas = null;

    protected void startApp() throws MIDletStateChangeException {
        // A resumed application goes on as it was.
        if (calculator != null) {
            return;
        }
        final String directory = getAppProperty("Storage-Directory");
        if (directory != null) {
            StorageStream.setFileStorage(true);
            RecordFile.setBaseDirectory(directory);
        }
        calculator = new Fx602pCalculator() { };
        canvas = new ThemedKeypadCanvas();
        canvas.keyboardState = calculator;
        calculator.keyIo = canvas;
        calculator.printer = new StorageStream();
        calculator.initUnits();
        calculator.initLRegisters();
        calculator.initHandlers();
        calculator.initOpcodeTable();
        calculator.powerOn();
        try {
            canvas.loadTheme();
        } catch (IOException e) {
            throw new MIDletStateChangeException(e.getMessage());
        }
        canvas.addCommand(exitCommand);
        canvas.addCommand(keysCommand);
        canvas.setCommandListener(this);
        // Key and pointer events interrupt this thread's wait, so it must exist before the canvas
        // is shown.
        canvas.repaintThread = new Thread(this);
        javax.microedition.lcdui.Display.getDisplay(this).setCurrent(canvas);
        canvas.repaintThread.start();
    }

    /**
     * The calculator loop; it returns after stop() or six idle minutes, having saved the session.
     */
    public void run() {
        calculator.runLoop();
        notifyDestroyed();
    }

    protected void pauseApp() {
    }

    /**
     * Ends the loop and waits until it has saved the session; the host may call this from the
     * loop's own thread after notifyDestroyed.
     */
    protected void destroyApp(final boolean unconditional) {
        if (calculator != null && Thread.currentThread() != canvas.repaintThread) {
            calculator.stop();
            try {
                canvas.repaintThread.join();
            } catch (InterruptedException e) {
                // The session may not be saved.
            }
        }
    }

    public void commandAction(final Command command, final javax.microedition.lcdui.Displayable displayable) {
        if (command == exitCommand) {
            calculator.stop();
        } else {
            canvas.toggleDebug();
        }
    }
}
