/*
 * Passes DecimalNumber2.PI to keypad.setAngleMode; reset does nothing and the key sequence is the
 * same for every key.
 */
package unnamed;

public final class ZeroKey2 extends KeyHandlerBase implements KeySequence {

  public ZeroKey2(Fx602pCalculator keypad) {
    super(keypad);
  }

  @Override
  public void reset(boolean powerUp) {}

  @Override
  public short[] getKeySequence(short key) {
    return new short[] {
            239,
            65,
            48,
            51,
            239,
    };
  }

  @Override
  public void onKey(short key) {
    keypad.setAngleMode(DecimalNumber2.PI);
  }
}
