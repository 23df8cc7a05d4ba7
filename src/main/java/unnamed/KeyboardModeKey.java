/*
 * Toggles the keyboard mode within its pair, swapping 0 and 1, 2 and 3, 4 and 5, so two presses
 * restore the start mode; any other mode throws IllegalArgumentException.
 */
package unnamed;

public final class KeyboardModeKey extends BaseKeyAction {

  public KeyboardModeKey(Fx602pCalculator keypad) {
    super(keypad);
  }

  @Override
  public void onKey(short key) {
    switch (keypad.keyboardMode()) {
      case 0:
        keypad.setKeyboardMode(1);
        break;
      case 1:
        keypad.setKeyboardMode(0);
        break;
      case 2:
        keypad.setKeyboardMode(3);
        break;
      case 3:
        keypad.setKeyboardMode(2);
        break;
      case 4:
        keypad.setKeyboardMode(5);
        break;
      case 5:
        keypad.setKeyboardMode(4);
        break;
      default:
        throw new IllegalArgumentException("Wrong keyboard mode!");
    }
  }
}
