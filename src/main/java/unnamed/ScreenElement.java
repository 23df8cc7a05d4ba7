/*
 * Base for rectangular on-screen elements: each holds its area, index, step and key code, and all
 * share one image directory and one drawing offset set statically. Subclasses draw themselves,
 * while contains and isKey let callers find the element under a point or bound to a key.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public abstract class ScreenElement {

  public int x;
  public int y;
  public int width;
  public int height;
  public int step;
  public int key;
  public int index;

  /**
   * Used by subclasses such as HighlightElement to build image paths, so set it before drawing.
   */
  public static String directory = null;
  public static int offsetX = 0;
  public static int offsetY = 0;

  public abstract void draw(Graphics g);

  public static void setDirectory(String directory) {
    ScreenElement.directory = directory;
  }

  public static final void setOffset(int offsetX, int offsetY) {
    ScreenElement.offsetX = offsetX;
    ScreenElement.offsetY = offsetY;
  }

  // constructor
  public ScreenElement(int x, int y, int width, int height, int index, int step, int key) {
    this.x = x;
    this.y = y;
    this.width = width;
    this.height = height;
    this.step = step;
    this.key = key;
    this.index = index;
  }

  public final boolean isKey(int key) {
    if (this.key == key) {
      return true;
    } else {
      return false;
    }
  }

  /**
   * The point is shifted back by the shared offset, then tested half-open; e.g. offset 10, x 0 and
   * width 20 accept points 10 to 29.
   */
  public final boolean contains(int x0, int y0) {
    // adjust coordinates
    x0 -= offsetX;
    y0 -= offsetY;
    // check range
    if (x0 >= x && x0 < x + width
     && y0 >= y && y0 < y + height) {
      return true;
    } else {
      return false;
    }
  }
}
