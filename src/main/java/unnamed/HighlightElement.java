/*
 * Screen element that draws highlight-<index>.png from the shared directory at its offset
 * position, keeping each loaded image in a five-slot static cache that ImageLoader receives and
 * refills.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class HighlightElement extends ScreenElement {

  private static final Image[] highlightImages = new Image[5];

  public HighlightElement(int x, int y, int width, int height, int index, int step, int key) {
    super(x, y, width, height, index, step, key);
  }

  public final void draw(Graphics g) {
    // index must be 0 to 4, or the cache access throws.
    highlightImages[index] = ImageLoader.load(g,
            highlightImages[index],
            new StringBuffer("/").append(directory).append("/").append("highlight-").append(Integer.toString(index)).append(".png").toString(),
            offsetX + x, offsetY + y,
            Graphics.TOP | Graphics.LEFT
    );
  }
}
