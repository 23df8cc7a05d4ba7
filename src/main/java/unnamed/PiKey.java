/*
 * Arc sine program step: reads X, writes its arc sine, scaled to the current angle mode, back to
 * lRegisters[0], then ends the entry; a failing computation leaves X as it was.
 */
package unnamed;

public final class PiKey extends KeyHandlerBase implements KeySequence {

  public PiKey(Fx602pCalculator keypad) {
    super(keypad);
  }

  @Override
  public void reset(boolean powerUp) {}

  @Override
  public short[] getKeySequence(short key) {
    return new short[] { 239, 162, 152, 157, 232, 239 };
  }

  /**
   * Replaces X with its arc sine in the current angle mode.
   */
  @Override
  public void onKey(short key) throws CalcException {
    DecimalNumber2 value = keypad.lRegisters[0].value;
    keypad.lRegisters[0].setValue(value.asinScaled(keypad.currentAngleMode()));
    keypad.clearEntry();
  }
}
