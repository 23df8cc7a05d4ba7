/*
 * Arc cosine program step: takes X from lRegisters[0], writes its arc cosine back to the same
 * register and ends the entry; getKeySequence gives the codes shown for the step.
 */
package unnamed;

public final class BaseKey extends KeyHandlerBase implements KeySequence {

  public BaseKey(Fx602pCalculator keypad) {
    super(keypad);
  }

  @Override
  public void reset(boolean powerUp) {}

  @Override
  public short[] getKeySequence(short key) {
    return new short[] { 239, 146, 158, 162, 232, 239 };
  }

  /**
   * Replaces X with its arc cosine in the current angle mode.
   */
  @Override
  public void onKey(short key) throws CalcException {
    DecimalNumber2 value = keypad.lRegisters[0].value;
    keypad.lRegisters[0].setValue(value.acosScaled(keypad.currentAngleMode()));
    // Ending the entry lets the display show the new X.
    keypad.clearEntry();
  }
}
