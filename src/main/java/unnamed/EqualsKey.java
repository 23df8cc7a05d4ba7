package unnamed;

/**
 * Keypad key 29: SAVE, LOAD with INV, and IND with hyp; alpha I and i.
 */
public final class EqualsKey extends BaseFunctionKey {

  public EqualsKey(Fx602pCalculator keypad) {
    super(keypad, (short) 140, (short) 141, (short) 56, (short) 152);
  }

  @Override
  public void onKey(short key) throws CalcException {
    final int mode = keypad.keyboardMode();
    if (mode == 4 || mode == 5) {
      keypad.insertOp((short) 139);
      keypad.setKeyboardMode(0);
    } else {
      super.onKey(key);
    }
  }
}
