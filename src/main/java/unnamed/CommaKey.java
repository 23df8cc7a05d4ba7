package unnamed;

public final class CommaKey extends KeyHandlerBase implements KeySequence {

  public CommaKey(Fx602pCalculator keypad) {
    super(keypad);
  }

  @Override
  public void reset(boolean powerUp) {}

  /**
   * Shows the tens the plane adds to a data register: 44 gives 2, 47 gives 8.
   */
  @Override
  public short[] getKeySequence(short key) {
    return new short[] { 239, (short)(112 + 2 * (key - 43)), 239 };
  }

  /**
   * Steps 44 to 47 select plane 1 to 4 for the register step that follows.
   */
  @Override
  public void onKey(short key) {
    keypad.setFlagState(key - 43);
  }
}
