package unnamed;

public final class ModeKey3 extends BaseFunctionKey {
  private final short firstMode;
  private final short secondMode;

  public ModeKey3(Fx602pCalculator keypad, short ca, short cb, short firstMode, short secondMode, short da, short db) {
    super(keypad, ca, cb, da, db);
    this.firstMode = firstMode;
    this.secondMode = secondMode;
  }

  @Override
  public void onKey(short key) throws CalcException {
    // Mode 4 inserts firstMode and stays in 4. Mode 5 inserts secondMode and returns to mode 0.
    switch (keypad.keyboardMode()) {
      case 4:
        keypad.insertOp(firstMode);
        break;
      case 5:
        keypad.insertOp(secondMode);
        keypad.setKeyboardMode(0);
        break;
      default:
        super.onKey(key);
        break;
    }
  }
}
