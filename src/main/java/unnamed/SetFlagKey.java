/*
 * Sets keypad.stopped, which GotoKey reads to take its label from a data register and which
 * ClearFlagKey, RandomKey and SaveKey clear again.
 */
package unnamed;

public final class SetFlagKey extends KeyHandlerBase implements KeySequence {

  public SetFlagKey(Fx602pCalculator keypad) {
    super(keypad);
  }

  @Override
  public void reset(boolean powerUp) {}

  @Override
  public short[] getKeySequence(short key) {
    return new short[] {
            239,
            56,
            61,
            51,
            239,
    };
  }

  @Override
  public void onKey(short key) throws CalcException {
    keypad.stopped = true;
  }
}
