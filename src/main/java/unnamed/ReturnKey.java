package unnamed;

public final class ReturnKey extends KeyHandlerBase implements KeySequence {

  public ReturnKey(Fx602pCalculator keypad) {
    super(keypad);
  }

  @Override
  public void reset(boolean powerUp) {}

  @Override
  public short[] getKeySequence(short key) {
    return new short[] { 239, 51, 52, 54, 239 };
  }

  /**
   * Only changes the angle mode to degrees (ONE_EIGHTY). X is untouched.
   */
  @Override
  public void onKey(short key) {
    keypad.setAngleMode(DecimalNumber2.ONE_EIGHTY);
  }
}
