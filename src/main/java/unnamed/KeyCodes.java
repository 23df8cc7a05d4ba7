/*
 * Static tests that sort key codes into digit, operator and plain digit ranges.
 */
package unnamed;

public final class KeyCodes {

  public final static boolean isDigitRange(short key) {
    if ((key >= 10 && key <= 13) || (key >= 26 && key <= 31)) {
      return true;
    } else {
      return false;
    }
  }

  public final static boolean isOperatorRange(short key) {
    if (key >= 43 && key <= 47) {
      return true;
    } else {
      return false;
    }
  }

  public final static boolean isDigit(short key) {
    if (key >= 0 && key <= 9) {
      return true;
    } else {
      return false;
    }
  }

  /**
   * Maps digit-range codes to 0 to 9: 10 to 13 give 0 to 3 and 26 to 31 give 4 to 9; e.g. 28 gives
   * 4 + 2 = 6.
   */
  public final static int toIndex(short key) {
    int index = 0;
    // differentiate ranges
    if (key <= 13) {
      index = key - 10;
    } else {
      index = 4 + (key - 26);
    }
    return index;
  }
}
