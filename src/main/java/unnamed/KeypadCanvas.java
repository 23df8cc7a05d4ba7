package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.GameCanvas;

/**
 * A keypad that one can use to interact with the calculator.
 */
public abstract class KeypadCanvas extends GameCanvas implements ScreenSizes {
    /** The font of the key names. */
    private static final Font titleFont =
            Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    /** The repaint thread in the application which drives the animation. */
    public Thread repaintThread = null;
    /** Whether the key names are shown over the keys. */
    private boolean showDebug = false;
    /** The key that is currently pressed. */
    private int pressedIndex = -1;
    /** The last pressed key that is not acknowledged yet. */
    private int pendingIndex = -1;
    /** The keys on the themed keyboard. */
    public ScreenElement[] keys = null;
    /** It is the number of keys to read in the theme files. */
    public int keyCount = 0;
    /** The theme directory name. */
    public String themeName = null;
    /** The calculator label displayed on the themed keyboard. */
    public  String label = "";
    /** The screen size options we could choose to use. */
    public int sizeIndex = 0;
    /** The x offset to center the themed keyboard to the device screen's center. */
    public int offsetX = 0;
    /** The y offset to center the themed keyboard to the device screen's center. */
    public int offsetY = 0;

    /**
     * Creates a themed keypad object to interact with. By default, no key is pressed.
     */
    public KeypadCanvas() {
        // We do not suppress the events,
        // they are passed to the overriding key handlers.
        super(false);
    }

    /**
     * Returns the key that is currently pressed.
     * @return The key currently pressed. If no key is pressed, it returns -1.
     */
    public final int getPressedKey() {
        // Returns the step of the pressed key, not its array index. It is -1 once the key or
        // pointer is released.
        if (pressedIndex >= 0) {
            return keys[pressedIndex].step;
        }
        return -1;
    }

    /**
     * Consumes a pressed key which was not consumed before.
     * @return The key that was last pressed that is not consumed yet.
     */
    public final int consumePendingKey() {
        // The pending key survives the release and is handed out once. A second call returns -1
        // until the next press.
        if (pendingIndex >= 0) {
            final int step = keys[pendingIndex].step;
            pendingIndex = -1;
            return step;
        }
        return -1;
    }

    /**
     * A function that performs graphics using a graphics context object.
     * @param gcanvas The graphics context used for drawing.
     */
    public void paint(final Graphics gcanvas) {
        // Fill the entire canvas, and then draw the key labels over it.
        paintBackground(gcanvas);
        // Order matters: the background clears the screen first, then indicators and labels are
        // drawn over it. The highlight of the pressed key goes on top of the labels, and the key
        // names go last.
        paintIndicators(gcanvas);
        paintLabels(gcanvas);
        // Draw the pressed key over with highlight.
        paintPressedKey(gcanvas);
        // Has the name of the key been requested?
        if (showDebug) {
            // Draw the key name over the key.
            paintKeyNames(gcanvas);
        }
    }

    /**
     * Loads the themed keypad resource files depending on the platform
     * and the screen size.
     *
     * If it does not succeed to load the themed keypad, it throws an exception.
     *
     * @throws IOException Reading a file failed for some reason.
     */
    public final void loadTheme() throws IOException {
        // Load the themed keypad depending on the device type.
        final String platform = System.getProperty("microedition.platform");
        // Sizes are tried from index 2 down to 0, and the first one the screen fits wins. If none
        // fits, sizeIndex keeps its previous value. HEIGHTS and WIDTHS need at least three
        // entries.
        final int h = getHeight();
        final int w = getWidth();
        // Other themes are available depending on the screen size.
        for (int possibleSize = 2; possibleSize >= 0; --possibleSize) {
            if ((h >= HEIGHTS[possibleSize]) && (w >= WIDTHS[possibleSize])) {
                sizeIndex = possibleSize;
                break;
            }
        }
        // Input stream to read the theme specific keyboard layout.
        InputStream inputStream = null;
        // Platforms not starting with "Jbed" or "Nokia" use the Sony Ericsson lookup. The first
        // line of the stream configures the theme and sets themeName before the directory is set.
        // The next keyCount lines each describe one key.
        if (platform.startsWith("Jbed")) {
            inputStream = getJbedStream();
        } else if (platform.startsWith("Nokia")) {
            inputStream = getNokiaStream(platform);
        } else {
            inputStream = getSonyStream(platform);
        }
        // If the input stream is not loaded yet,
        if (inputStream == null) {
            // tell that we cannot load the files.
            throw new IOException("Theme file not found!");
        }
        // Create a reader on top of the opened list file.
        final InputStreamReader keypadReader =
                new  InputStreamReader(inputStream, "UTF-8");
        // Fill in the fields that will be used for the calculator keypad.
        loadThemeConfig(Util.readLine(keypadReader));
        // Initialize the screen element to be able to plot the frames.
        ScreenElement.setDirectory(themeName);
        // Create the array of the keys of the themed keypad.
        keys = new ScreenElement[keyCount];
        // Iterate through all the keys.
        for (int i = 0; i < keyCount; ++i) {
            // Read the coordinate specification for the actual key.
            final String firstLine = Util.readLine(keypadReader);
            // Make up the key from its description.
            keys[i] = parseKey(firstLine);
        }
    }

    /**
     * Changes the label of the themed keypad.
     * @param newLabel The new label to use on the themed keyboard.
     */
    public final void setLabel(final String newLabel) {
        // An unchanged label causes no repaint. A changed one repaints the whole screen, because
        // the label replaces every key image.
        if (!label.equals(newLabel)) {
            label = new String(newLabel);
            repaint();
        }
    }

    /**
     * Switches on and off drawing the key names over the drawn key labels.
     */
    public final void toggleDebug() {
        // Draw the name of the key whose name is retrieved.
        showDebug = !showDebug;
        // The names lie over every key, so the whole screen is repainted.
        repaint();
    }

    /**
     * Returns the file describing the themed keypad on Jbed platforms.
     * @return The stream that can be used to read the keys.
     */
    private final InputStream getJbedStream() {
        // We use the class to locate the resources.
        final Class constant = getClass();
        // The location of the keyboard layout.
        InputStream inputStream = null;
        // The list for the chosen screen size is tried first, then the wvga list. If both are
        // missing, null is returned.
        inputStream = constant.getResourceAsStream("/Jbed-" + SIZE_SUFFIXES[sizeIndex] + ".lst");
        if (inputStream == null) {
          inputStream = constant.getResourceAsStream("/Jbed-wvga.lst");
        }
        // Return the list or no list to the caller.
        return inputStream;
    }

    /**
     * Returns the file describing the Nokia keypad.
     * @param platform The platform we expect to find.
     * @return The input stream that can be used to read the keyboard layout file.
     */
    private final InputStream getNokiaStream(final String platform) {
        // We use the class to locate the resources.
        final Class clazz = getClass();
        // Get the suffix of the device based on its size.
        final String size = SIZE_SUFFIXES[sizeIndex];
        // Find the seperator of the platform name to extract the hardware name.
        String hardwareName = platform;
        // A dash takes precedence over a slash even when the slash comes first. "ABC-1/2.0" gives
        // "ABC", and "ABC/2.0" gives "ABC" too.
        final int slash = hardwareName.indexOf("/");
        final int dash = hardwareName.indexOf("-");
        // If there is a dash in the platform name,
        if (dash >= 0) {
            // take the part that precedes the dash.
            hardwareName = hardwareName.substring(0, dash);
        } else if (slash >= 0) {
            // Take the part that precedes the slash.
            hardwareName = hardwareName.substring(0, slash);
        }
        // Take care to load the resources about the actual platform.
        InputStream inputStream = null;
        // Lookup order: this device at its size, this device at nhd, then Nokia5800d at the size,
        // then Nokia5800d at nhd. Null is returned when none exists.
        inputStream = clazz.getResourceAsStream(
                "/" + hardwareName + "-" + size + ".lst");
        // If the resource is not found yet,
        if (inputStream == null) {
            inputStream = clazz.getResourceAsStream(
                    "/" + hardwareName + "-nhd.lst");
        }
        // If the resource is not found yet,
        if (inputStream == null) {
            inputStream = clazz.getResourceAsStream(
                    "/Nokia5800d-" + size + ".lst");
        }
        // If the resource is not found yet,
        if (inputStream == null) {
            inputStream = clazz.getResourceAsStream(
                    "/Nokia5800d-nhd.lst");
        }
        // Return the list or no list to the caller.
        return inputStream;
    }

    /**
     * Returns the file describing the Sony Ericsson themed keypad.
     * @param platform The platform we expect to find.
     * @return The input stream that can be used to read the keyboard layout file.
     */
    private final InputStream getSonyStream(final String platform) {
        // We use the class to locate the resources.
        final Class clazz = getClass();
        // Get the locale to load the keys text in the appropriate language.
        final String locale = System.getProperty("microedition.locale");
        // Find the slash in the platform name.
        final int slash = platform.indexOf("/");
        // The name of the text file to load is the name of the platform.
        // We shall cut out the slash character and what follows it.
        final String suffix;
        // The hardware name is everything before the first slash. Lookup order: this device with
        // the locale, this device in English, then SonyEricssonP990i with the locale, then in
        // English.
        if (slash >= 0) {
            suffix = platform.substring(0, slash);
        } else {
            suffix = platform;
        }
        // Take care to load the resources about the actual platform.
        InputStream inputStream = null;
        inputStream = clazz.getResourceAsStream("/" + suffix + "-" + locale + ".lst");
        // If the resource is not found yet, search for the default content.
        if (inputStream == null) {
            inputStream = clazz.getResourceAsStream("/" + suffix  + "-en.lst");
        }
        // If the resource is not found yet, try to load the default.
        if (inputStream == null) {
            inputStream = clazz.getResourceAsStream("/SonyEricssonP990i-" + locale + ".lst");
        }
        // If the resource is not found yet, search for the default content.
        if (inputStream == null) {
            inputStream = clazz.getResourceAsStream("/SonyEricssonP990i-en.lst");
        }
        // Return the list or no list to the caller.
        return inputStream;
    }


    /**
     * Repaints the rectangle around a key on the themed keypad.
     * @param index The index of the key to repaint.
     */
    private final void repaintKey(final int index) {
        // -1 means no key. Key coordinates are shifted by the offsets into screen coordinates.
        if (index != -1) {
            repaint(offsetX + keys[index].x, offsetY + keys[index].y,
                    offsetX + keys[index].x + keys[index].width,
                    offsetY + keys[index].y + keys[index].height);
        }
    }

    /**
     * It reads a key element and returns it to the calculator.
     */
    public abstract ScreenElement parseKey(String inputLine);

    /**
     * A function for reacting a key pressed event.
     * @param keyCode - The integer code of the key that was pressed.
     */
    public void keyPressed(final int keyCode) {
        // Note which key was pressed last.
        final int oldIndex = pressedIndex;
        // By default, none of the keys is pressed.
        pressedIndex = -1;
        // Go through all the keys of the themed keypad,
        for (int i = 0; i  < keys.length; ++i) {
          // and search for a key that can match the event.
          if (keys[i].isKey(keyCode)) {
              // Highlight the pointed button.
              pressedIndex = i;
              // Save the key as a chance to return it on the next press button call.
              pendingIndex = i;
              // Leave the loop, we have found the button we are looking for.
              break;
          }
        }
        // Reading the key states clears the states GameCanvas latched for this press.
        getKeyStates();
        // Tell the repainter that there is a pending repaint.
        synchronized (repaintThread) {
            // repaintThread must be assigned before any key or pointer event arrives, since
            // synchronizing on null throws NullPointerException. The interrupt wakes the thread if
            // it is sleeping or waiting.
            repaintThread.interrupt();
        }
        // Update the region on the themed keypad.
        // If a key has been released, repaint that key again to hide it.
        repaintKey(oldIndex);
        // Draw the clicked over key with highlight to the screen.
        repaintKey(pressedIndex);
    }

    /**
     * A function for reacting a key released event.
     * @param keyCode - The integer code of the key that was released.
     */
    public void keyReleased(final int keyCode) {
        // Note which key was pressed last.
        final int oldIndex = pressedIndex;
        // By default, none of the keys is pressed.
        pressedIndex = -1;
        // Tell the repainter that the button is not pressed anymore.
        synchronized (repaintThread) {
            // pendingIndex is left untouched, so the released key can still be consumed.
            repaintThread.interrupt();
        }
        // Update the region on the themed keypad.
        // If a key has been released, redraw it to remove the highlight.
        repaintKey(oldIndex);
    }

    /**
     * A function that draws the background to a graphics context object.
     * @param gcanvas Graphics context to draw to it.
     */
    public abstract void paintBackground(final Graphics gcanvas);

    /**
     * A function that fills in the labels on the themed keyboard.
     * @param g The graphics object that draws the labels.
     */
    public abstract void paintLabels(final Graphics g);

    /**
     * A function that draws the key names over the keys.
     * @param gc Graphics context to draw to it.
     */
    public final void paintKeyNames(final Graphics gc) {
        // Set the title font for drawing the names.
        gc.setFont(titleFont);
        // Iterate through all the keys on the keyboard.
        for (int i = 0; i < keys.length; ++i) {
            // Get the key code internal code of this key.
            final int keyCode = keys[i].key;
            // If the key code is beyond the upper case range,
            if (keyCode > 96) {
                // print the character over the image in its own color.
                gc.setColor(0x7BCEEB);
                // Codes above 96 and printable codes from 33 to 96 are drawn as their character,
                // in two colors. Lower non-zero codes, including negative ones, are named by the
                // canvas.
                gc.drawString(String.valueOf((char)keyCode), keys[i].x - 2, keys[i].y - 10,
                        Graphics.TOP | Graphics.LEFT);
            } else if (keyCode > ' ') {
                // Otherwise if the key code is printable, print the character over the image.
                gc.setColor(0x7BCEFA);
                // The name of the key is in the key field.
                gc.drawString(String.valueOf((char)keyCode), keys[i].x - 2, keys[i].y - 10,
                        Graphics.TOP | Graphics.LEFT);
            } else {
                // Otherwise if the key code is still meaningful,
                if (keyCode != 0) {
                    // getKeyName throws IllegalArgumentException for a code the device does not
                    // know, and that key then shows no name.
                    try {
                        // print the name of the key over the key image.
                        gc.setColor(0x00BFFF);
                        // The name of the key is taken from the canvas.
                        gc.drawString(getKeyName(keyCode), keys[i].x - 2, keys[i].y - 10,
                                Graphics.TOP | Graphics.LEFT);
                    } catch(IllegalArgumentException iae) {
                        // Without the actual name of the key,
                        // we do not show the name.
                    }
                }
                // Ignore null key code.
            }
        }
    }

    /**
     * A function that draws the status indicators to the graphics.
     * @param gc Graphics context to draw to it.
     */
    public abstract void paintIndicators(final Graphics gc);

    /**
     * Highlights the key currently pressed over the themed keyboard.
     * @param gcanvas Graphics context to draw to it.
     */
    public final void paintPressedKey(final Graphics gcanvas) {
        // The pressed key draws its own highlight. -1 means no key is pressed.
        if (pressedIndex != -1) {
            keys[pressedIndex].draw(gcanvas);
        }
    }

    /**
     * Looks for the key that was pressed last.
     * @param x The x coordinate to check if any key is pressed over.
     * @param y The y coordinate to check, a key match.
     */
    public void pointerPressed(final int x, final int y) {
        // Note which key was pressed last.
        final int oldIndex = pressedIndex;
        // By default, none of the keys is pressed.
        pressedIndex = -1;
        // Go through all the keys of the themed keypad,
        for (int i = 0; i  < keys.length; ++i) {
            // and search for a coordinate that can match the event.
            if (keys[i].contains(x, y)) {
                // Highlight the pointed button.
                pressedIndex = i;
                // Save the key as a chance to return it on the next press button call.
                pendingIndex = i;
                // Leave the loop, we have found the button we are looking for.
                break;
            }
        }
        // Lock the repaint thread.
        synchronized (repaintThread) {
            // Wake up the animation thread to make it paint the themed keypad.
            repaintThread.interrupt();
        }
        // Update the region of the key that must be drawn.
        // If a key has been released, repaint that key again to hide it.
        repaintKey(oldIndex);
        // Draw the clicked over key with highlight to the screen.
        repaintKey(pressedIndex);
    }

    /**
     * A function for controlling the pressed key animation.
     * @param x The x coordinate to check if any key is pressed over.
     * @param y The y coordinate to check, a key match.
     */
    public void pointerReleased(final int x, final int y) {
        // Note which key was pressed last.
        final int oldIndex = pressedIndex;
        // By default, none of the keys is pressed.
        pressedIndex = -1;
        // Lock the repaint thread.
        synchronized (repaintThread) {
            // Wake up the animation thread to make it paint the themed keypad.
            repaintThread.interrupt();
        }
        // Update the region of the key that must be drawn.
        repaintKey(oldIndex);
    }

    /**
     * Loads the theme parameter from the theme file.
     * @param firstLine The first line with theme parameters.
     */
    public abstract void loadThemeConfig(String firstLine);

    /**
     * Sets the key codes for the keys.
     * @param assignments The new assignment for the keys.
     */
    public abstract void setKeyCodes(short[] assignments);

    /**
     * Sets the status indicator values.
     * @param indicators The values assigned to the indicators.
     */
    public abstract void setIndicators(boolean[] indicators);
}
