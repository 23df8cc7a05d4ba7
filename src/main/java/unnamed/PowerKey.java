/*
 * Replaces X with value.cosPiRatio under the keypad's current angle mode, then ends the entry; the
 * key sequence is fixed and reset does nothing.
 */
package unnamed;

public final class PowerKey extends KeyHandlerBase implements KeySequence {

  public PowerKey(Fx602pCalculator keypad) {
    super(keypad);
  }

  @Override
  public void reset(boolean powerUp) {}

  @Override
  public short[] getKeySequence(short key) {
    return new short[] {
            239,
            146,
            158,
            162,
            239,
    };
  }

  @Override
  public void onKey(short key) throws CalcException {
    DecimalNumber2 value = keypad.lRegisters[0].value;
    keypad.lRegisters[0].setValue(value.cosPiRatio(keypad.currentAngleMode()));
    keypad.clearEntry();
  }
}
