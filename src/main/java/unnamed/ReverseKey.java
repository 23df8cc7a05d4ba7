/*
 * Replaces X with value.tanPiRatio under the current angle mode and ends the entry; its sequence
 * is InverseKey's without code 151.
 */
package unnamed;

public final class ReverseKey extends KeyHandlerBase implements KeySequence {

  public ReverseKey(Fx602pCalculator keypad) {
    super(keypad);
  }

  @Override
  public void reset(boolean powerUp) {}

  @Override
  public short[] getKeySequence(short key) {
    return new short[] {
            239,
            163,
            144,
            157,
            239,
    };
  }

  @Override
  public void onKey(short key) throws CalcException {
    DecimalNumber2 value = keypad.lRegisters[0].value;
    keypad.lRegisters[0].setValue(value.tanPiRatio(keypad.currentAngleMode()));
    keypad.clearEntry();
  }
}
