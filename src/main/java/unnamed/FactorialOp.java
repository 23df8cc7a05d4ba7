/*
 * Replaces X with its factorial and ends the entry; a non-integer X raises CalcException.
 */
package unnamed;

public final class FactorialOp extends KeyHandlerBase implements KeySequence {

  public FactorialOp(Fx602pCalculator keypad) {
    super(keypad);
  }

  @Override
  public void reset(boolean powerUp) {}

  @Override
  public short[] getKeySequence(short key) {
    return new short[] { 239, 167, 83, 239 };
  }

  @Override
  public void onKey(short key) throws CalcException {
    DecimalNumber2 value = keypad.lRegisters[0].value;
    if (value.isInteger()) {
      int intValue = value.intValue();
      DecimalNumber2 result = DecimalNumber2.ONE;
      // For 0, 1 and negative integers the loop never runs and the result stays ONE; e.g. 4 gives
      // 1*2*3*4 = 24.
      for (int i = 2; i <= intValue; i++) {
        result = result.multiply(new DecimalNumber2(i));
      }
      keypad.lRegisters[0].setValue(result);
      keypad.clearEntry();
    } else {
      throw new CalcException("Only integer factorial supported");
    }
  }
}
