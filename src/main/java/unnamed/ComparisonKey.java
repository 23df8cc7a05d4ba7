/*
 * Converts D.MMSS to decimal degrees: splits |X| into whole degrees, two minute digits and the
 * remaining seconds, recombines them, then restores the sign of X and ends the entry.
 */
package unnamed;

public final class ComparisonKey extends KeyHandlerBase implements KeySequence {

  public ComparisonKey(Fx602pCalculator keypad) {
    super(keypad);
  }

  @Override
  public void reset(boolean powerUp) {}

  @Override
  public short[] getKeySequence(short key) {
    return new short[] { 239, 125, 124, 123, 239 };
  }

  /**
   * Reads X as degrees, minutes and seconds, D.MMSS, and replaces it with decimal degrees: 12.3045
   * is 12°30'45" and gives 12 + 30/60 + 45/3600 = 12.5125.
   */
  @Override
  public void onKey(short key) throws CalcException {
    DecimalNumber2 value = keypad.lRegisters[0].value;
    // Minutes are the first two fraction digits: 0.3045 times 100 is 30.45.
    DecimalNumber2 minutes = value.abs().fractionalPart().multiply(DecimalNumber2.HUNDRED);
    // 0.45 times 100 gives 45 seconds; any further digits stay as a fraction.
    DecimalNumber2 seconds = minutes.fractionalPart().multiply(DecimalNumber2.HUNDRED);
    DecimalNumber2 result = value.abs().truncate()
        .add(minutes.truncate().divide(DecimalNumber2.SIXTY))
        .add(seconds.divide(DecimalNumber2.SQUARED_SIXTY));
    keypad.lRegisters[0].setValue(value.isNegative() ? result.negate() : result);
    keypad.clearEntry();
  }
}
