package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Draws theme images, loading each one the first time it is needed.
 */
public final class ImageLoader {

    /**
     * Draws the cached image, loading it from path first when it is null. A missing image is not
     * drawn, as paintBackground does. Returns the image for the caller's cache.
     */
    public static Image load(final Graphics g, Image image, final String path,
            final int x, final int y, final int anchor) {
        if (image == null) {
            try {
                image = Image.createImage(path);
            } catch (IOException e) {
                return null;
            }
        }
        g.drawImage(image, x, y, anchor);
        return image;
    }
}
