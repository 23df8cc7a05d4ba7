package unnamed;

public final class HexKey extends KeyHandlerBase implements KeySequence {

  public HexKey(Fx602pCalculator keypad) {
    super(keypad);
  }

  @Override
  public void reset(boolean powerUp) {}

  @Override
  public short[] getKeySequence(short key) {
    return new short[] { 239, 48, 50, 239 };
  }

  /**
   * AC as a program step: clears the calculation as AC does in mode 0. A running program goes on.
   */
  @Override
  public void onKey(short key) {
    keypad.reset(true);
  }
}
