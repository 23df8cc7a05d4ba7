package unnamed;

public final class SpaceKey extends KeyHandlerBase implements KeySequence {

  public SpaceKey(Fx602pCalculator keypad) {
    super(keypad);
  }

  @Override
  public void reset(boolean powerUp) {}

  @Override
  public short[] getKeySequence(short key) {
    return new short[] { 239, 59, 49, 59, (short)((key - 32) + 112), 239 };
  }

  /**
   * LBL n only marks where GOTO n jumps to; running it does nothing.
   */
  @Override
  public void onKey(short key) {}
}
