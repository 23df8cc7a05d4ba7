/*
 * Sample standard deviation step: reads the count, the sum and the sum of squares from data
 * registers 9, 8 and 7, writes the result to X and ends the entry.
 */
package unnamed;

public final class TrigKey extends KeyHandlerBase implements KeySequence {

  public TrigKey(Fx602pCalculator keypad) {
    super(keypad);
  }

  @Override
  public void reset(boolean powerUp) {}

  @Override
  public short[] getKeySequence(short key) {
    return new short[] { 239, 229, 157, 77, 113, 239 };
  }

  /**
   * The sample standard deviation sqrt((Σx² − (Σx)²/n)/(n − 1)) from the registers TableKey fills.
   * For 2, 3 and 4: (29 − 27)/2 = 1, giving 1.
   */
  @Override
  public void onKey(short key) throws CalcException {
    DecimalNumber2 n = keypad.dataRegs[9];
    DecimalNumber2 sum = keypad.dataRegs[8];
    DecimalNumber2 squares = keypad.dataRegs[7];
    // Σx² minus (Σx)²/n is the sum of squared deviations from the mean: 29 − 81/3 = 2.
    DecimalNumber2 deviation = squares.subtract(sum.square().divide(n));
    keypad.lRegisters[0].setValue(deviation.divide(n.subtract(DecimalNumber2.ONE)).sqrt());
    keypad.clearEntry();
  }
}
