/*
 * Function key built with the fixed codes 95, 191, 95 and 127; a press is ignored only when
 * keyboard mode 2 and mode 5 hold together.
 */
package unnamed;

public final class DisplayKey extends BaseFunctionKey {

  public DisplayKey(Fx602pCalculator keypad) {
    super(keypad,
          (short) 95,
          (short) 191,
          (short) 95,
          (short) 127
    );
  }

  @Override
  public void onKey(short key) throws CalcException {
    if (keypad.keyboardMode() != 2 || keypad.mode != 5) {
      super.onKey(key);
    }
  }
}
