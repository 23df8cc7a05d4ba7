package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * A keypad that draws a themed keypad sized for the device screen.
 * The theme images are placed in a directory named after the theme,
 * the theme file describes the directory name and the layout.
 *
 * The keys launch an action when they are clicked.
 */
public final class ThemedKeypadCanvas extends KeypadCanvas {
    /** The font of the calculator label. */
    private static final Font labelFont =
            Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_LARGE);
    /** The start of the status indicators on the main screen. */
    private int indicatorStartX = 0;
    /** The start of the status indicators on the main screen. */
    private int indicatorY = 0;
    /** The horizontal spacing between the status indicators on the main screen. */
    private int indicatorSpacing = 0;
    /** The start of the key labels on the main screen. */
    private int keyStartX = 0;
    /** The start of the key labels on the main screen. */
    private int keyY = 0;
    /** The horizontal spacing between the keys on the main screen. */
    private int keySpacing = 0;
    /** The start of the modifier keys on the main screen. */
    private int modifierStartX = 0;
    /** The start of the modifier key on the main screen. */
    private int modifierY = 0;
    /** The horizontal spacing between the keys on the main screen. */
    private int modifierSpacing = 0;
    /** The background image for the keypads. */
    private Image[] backgroundImages = null;
    /** The number of background images available. */
    private int backgroundCount = 0;
    /** The image for the keys. */
    private final Image[] keyImages = new Image[256];
    /** The keyboard state to show the specific key label. */
    public Fx602pCalculator keyboardState = null;
    /** Show or hide an indicator. */
    private final boolean[] indicatorVisible = new boolean[11];
    /** The status indicator images. */
    private final Image[] indicatorImages = new Image[11];
    /** The key codes assign to the keys which appear on the themed keyboard. */
    public short[] keyCodes = {127,127,127,127,127,127,127,127,127,127,127,15,15,15};

    /**
     * Constructs a themed keypad canvas.
     */
    public ThemedKeypadCanvas() {
        super();
        // loadTheme reads this many key lines after the first theme line, so a theme file must
        // hold at least 50 key descriptions.
        this.keyCount = 50;
    }

    /**
     * Sets the status indicator values.
     * @param newValues The values of the status indicators.
     */
    public final void setIndicators(final boolean[] newValues) {
        // Repaint only on a real change. newValues may hold at most 11 entries, or the copy
        // throws; a shorter array updates only the leading indicators.
        if (!Util.sameContents(indicatorVisible, newValues)) {
            System.arraycopy(newValues, 0, indicatorVisible, 0, newValues.length);
            if (sizeIndex == 0) {
                // At size index 0 the whole screen is drawn.
                repaint();
            } else {
                // Only the indicator region is drawn.
                repaint(indicatorStartX, indicatorStartX,
                        indicatorStartX + 11 * keySpacing + 3 * modifierSpacing,
                        keyY - indicatorY - 1);
            }
        }
    }

    /**
     * Sets the key codes for the keys.
     * @param newCodes The new values for the keys.
     */
    public final void setKeyCodes(final short[] newCodes) {
        // Only the last 14 codes are taken, so newCodes must hold at least 14 entries. A 16-entry
        // array copies entries 2 to 15. Clearing the label makes paintLabels draw the key images
        // instead of the prompt text.
        if (!Util.sameContents(keyCodes, newCodes)) {
            // Take the last key codes of the new values.
            System.arraycopy(newCodes, newCodes.length - keyCodes.length, keyCodes, 0, keyCodes.length);
            // Force load.
            super.setLabel("");
            // Avoid overwrite the indicators.
            repaint(keyStartX, keyY,
                    keyStartX + 11 * keySpacing + 3 * modifierSpacing,
                    keyY + 21);
        }
    }

    /**
     * Parses one key description.
     * @param line The line to parse.
     * @return The parse key.
     */
    public final ScreenElement parseKey(final String line) {
        // Fixed-width line: seven zero-padded three-digit decimal fields starting at columns 0, 4,
        // 8, 12, 16, 20 and 24, each followed by one separator. The line needs at least 27
        // characters, and a non-digit in a field throws NumberFormatException.
        return new HighlightElement(
                Integer.parseInt(line.substring( 0,  3), 10),
                Integer.parseInt(line.substring( 4,  7), 10),
                Integer.parseInt(line.substring( 8, 11), 10),
                Integer.parseInt(line.substring(12, 15), 10),
                Integer.parseInt(line.substring(16, 19), 10),
                Integer.parseInt(line.substring(20, 23), 10),
                Integer.parseInt(line.substring(24, 27), 10));
    }

    /**
     * Draws the keypad background.
     * @param gcanvas Graphics context to draw to it.
     */
    public final void paintBackground(final Graphics gcanvas) {
        // Clear the full screen.
        gcanvas.setColor(0x3F403B);
        // The fill covers the margins left by a background smaller than the screen, and the whole
        // screen when the image cannot be loaded. The background index is the keyboard mode modulo
        // backgroundCount, so backgroundCount must be positive.
        gcanvas.fillRect(0, 0, getWidth(), getHeight());
        // If there is a theme,
        if (themeName != null) {
            // select the appropriate background image.
            final int index = keyboardState.keyboardMode() % backgroundCount;
            // If the container array does not exists,
            if (backgroundImages == null) {
                // create it with enough number of elements.
                backgroundImages = new Image[backgroundCount];
            }
            // If the necessary image is not loaded yet,
            if (backgroundImages[index] == null) {
                // catch possible exceptions
                try {
                    // and load it.
                    backgroundImages[index] = Image.createImage("/" + themeName + "/background-" + index + ".png");
                    // Compute the offset to draw the background at the center of the screen.
                    offsetX = (getWidth() - backgroundImages[index].getWidth()) / 2;
                    // Offsets are set only when a background is first loaded, and all key and
                    // indicator drawing adds them. A 360 pixel wide screen with a 320 pixel image
                    // gives offsetX 20. An image larger than the screen gives a negative offset.
                    offsetY = (getHeight() - backgroundImages[index].getHeight()) / 2;
                    // Apply the offsets.
                    ScreenElement.setOffset(offsetX, offsetY);
                } catch (IOException e) {
                    // Ignore the exception.
                    // The only drawback will be that we do not show
                    // a background image.
                }
            }
            // If the image is loaded,
            if (backgroundImages[index] != null) {
                // draw it.
                gcanvas.drawImage(backgroundImages[index], offsetX, offsetY, Graphics.TOP | Graphics.LEFT);
            }
        }
    }

    /**
     * Draw the calculator keys.
     * @param gc Graphics context object to draw to it.
     */
    public final void paintLabels(final Graphics gc) {
        // Nothing is drawn before loadTheme has set a theme and before a calculator state is
        // attached.
        if ((themeName != null) && (keyboardState != null)) {
            // A null or empty label shows the key images. Any other label is drawn as a prompt in
            // place of all keys.
            if ((label == null) || label.equals("")) {
                // Draw the graphics image for the keys.
                for (int i = 0; i < 11; ++i) {
                    // Get the key code to see what is the new value of the key.
                    final short keyCode = keyCodes[i];
                    // Images are stored by key code, so every code in keyCodes must be 0 to 255.
                    // Each image comes from a file named after the code, such as "127.png" in the
                    // theme directory.
                    keyImages[keyCode] = ImageLoader.load(
                            gc,
                            keyImages[keyCode],
                            "/" + themeName + "/" + Integer.toString(keyCode) + ".png",
                            offsetX + keyStartX + i * keySpacing,
                            offsetY + keyY,
                            Graphics.TOP | Graphics.LEFT);
                }
                // Entries 11 to 13 of keyCodes are the three modifier keys, drawn from
                // modifierStartX with their own spacing.
                for (int i = 0; i < 3; ++i) {
                    final short keyCode = keyCodes[11 + i];
                    keyImages[keyCode] = ImageLoader.load(
                            gc,
                            keyImages[keyCode],
                            "/" + themeName + "/" + Integer.toString(keyCode) + ".png",
                            offsetX + modifierStartX + i * modifierSpacing,
                            offsetY + modifierY,
                            Graphics.TOP | Graphics.LEFT);
                }
            } else {
                // There is a prompt to be shown.
                gc.setFont(labelFont);
                gc.setColor(0);
                gc.drawString(label, keyStartX, keyY, Graphics.TOP | Graphics.LEFT);
            }
        }
    }

    /**
     * Draw the status indicators.
     * @param gc Graphics context object to draw to it.
     */
    public final void paintIndicators(final Graphics gc) {
        if ((themeName != null) && (keyboardState != null)) {
            // Indicator i is drawn from "indicator-i.png", one spacing step right of indicator
            // i-1. Hidden indicators are neither loaded nor drawn.
            for (int i = 0; i < indicatorVisible.length; ++i) {
                // Draw those which are present.
                if (indicatorVisible[i]) {
                    indicatorImages[i] = ImageLoader.load(
                            gc,
                            indicatorImages[i],
                            "/" + themeName + "/indicator-" + Integer.toString(i) + ".png",
                            offsetX + indicatorStartX + i * indicatorSpacing,
                            offsetY + indicatorY,
                            Graphics.TOP | Graphics.LEFT);
                }
            }
        }
    }

    /**
     * Loads the theme parameter from the theme file.
     * @param firstLine The first line with theme parameters.
     */
    public final void loadThemeConfig(final String firstLine) {
        // Fixed-width first line: the theme name in columns 0 to 6, trimmed, then six three-digit
        // fields at columns 8, 12, 16, 20, 24 and 28. The line needs at least 31 characters.
        themeName = firstLine.substring(0, 7).trim();
        keyStartX = Integer.parseInt(firstLine.substring(  8,  11));
        keyY = Integer.parseInt(firstLine.substring( 12,  15));
        keySpacing = Integer.parseInt(firstLine.substring(16, 19));
        // Modifier keys start right after the 11 normal keys. keyStartX 10 with keySpacing 20
        // gives modifierStartX 230.
        modifierStartX = keyStartX + 11 * keySpacing;
        modifierY = keyY;
        modifierSpacing = Integer.parseInt(firstLine.substring(20, 23));
        // Indicators share the x start and spacing of the keys, so indicator i sits above key i.
        indicatorStartX = keyStartX;
        indicatorY = Integer.parseInt(firstLine.substring(24, 27));
        indicatorSpacing = keySpacing;
        // Must be positive, because paintBackground takes the keyboard mode modulo this count.
        backgroundCount = Integer.parseInt(firstLine.substring(28, 31));
    }
}
