package unnamed;

public final class AngleKey extends KeyHandlerBase implements KeySequence {

  public AngleKey(Fx602pCalculator keypad) {
    super(keypad);
  }

  @Override
  public void reset(boolean powerUp) {}

  @Override
  public short[] getKeySequence(short key) {
    return new short[] { 239, 66, 48, 50, 239 };
  }

  /**
   * SAC: clears the statistics sums that TableKey fills, the sum of squares, the sum and the count
   * in registers 7, 8 and 9.
   */
  @Override
  public void onKey(short key) {
    for (int i = 7; i <= 9; i++) {
      keypad.dataRegs[i] = DecimalNumber2.ZERO;
    }
  }
}
