/*
 * Inverse hyperbolic cosine step: replaces X in lRegisters[0] by its inverse hyperbolic cosine and
 * ends the entry; a CalcException from the computation is thrown before X is changed.
 */
package unnamed;

public final class NegateKey extends KeyHandlerBase implements KeySequence {

  public NegateKey(Fx602pCalculator keypad) {
    super(keypad);
  }

  @Override
  public void reset(boolean powerUp) {}

  @Override
  public short[] getKeySequence(short key) {
    return new short[] { 239, 146, 158, 162, 151, 232, 239 };
  }

  /**
   * Replaces X with its inverse hyperbolic cosine.
   */
  @Override
  public void onKey(short key) throws CalcException {
    DecimalNumber2 value = keypad.lRegisters[0].value;
    keypad.lRegisters[0].setValue(value.acosh());
    keypad.clearEntry();
  }
}
