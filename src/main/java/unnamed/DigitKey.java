/*
 * Exponential program step: takes X from lRegisters[0], stores e to the power X back in the same
 * register and ends the entry; getKeySequence supplies the codes displayed for the step.
 */
package unnamed;

public final class DigitKey extends KeyHandlerBase implements KeySequence {

  public DigitKey(Fx602pCalculator keypad) {
    super(keypad);
  }

  @Override
  public void reset(boolean powerUp) {}

  @Override
  public short[] getKeySequence(short key) {
    return new short[] { 239, 148, 237, 239 };
  }

  /**
   * Replaces X with e to the power X.
   */
  @Override
  public void onKey(short key) throws CalcException {
    DecimalNumber2 value = keypad.lRegisters[0].value;
    keypad.lRegisters[0].setValue(value.exp());
    keypad.clearEntry();
  }
}
