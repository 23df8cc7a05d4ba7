/*
 * Key handler that clears keypad.stopped and switches the keypad to mode 2; reset does nothing and
 * getKeySequence returns the same five codes, framed by 239, for every key.
 */
package unnamed;

public final class ClearFlagKey extends KeyHandlerBase implements KeySequence {

  public ClearFlagKey(Fx602pCalculator keypad) {
    super(keypad);
  }

  @Override
  public void reset(boolean powerUp) {}

  @Override
  public short[] getKeySequence(short key) throws ShortKeyLayout {
    return new short[] {
            239,
            55,
            59,
            67,
            239,
    };
  }

  @Override
  public void onKey(short key) throws ShortKeyLayout {
    keypad.stopped = false;
    keypad.setMode(2);
  }
}
