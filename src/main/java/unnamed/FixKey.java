/*
 * Inverse hyperbolic sine step: reads X from lRegisters[0], overwrites it with its inverse
 * hyperbolic sine and ends the entry, with no angle mode involved, unlike the arc sine and cosine
 * steps.
 */
package unnamed;

public final class FixKey extends KeyHandlerBase implements KeySequence {

  public FixKey(Fx602pCalculator keypad) {
    super(keypad);
  }

  @Override
  public void reset(boolean powerUp) {}

  @Override
  public short[] getKeySequence(short key) {
    return new short[] { 239, 162, 152, 157, 151, 232, 239 };
  }

  /**
   * Replaces X with its inverse hyperbolic sine.
   */
  @Override
  public void onKey(short key) throws CalcException {
    DecimalNumber2 value = keypad.lRegisters[0].value;
    keypad.lRegisters[0].setValue(value.asinh());
    keypad.clearEntry();
  }
}
