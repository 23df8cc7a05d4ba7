/*
 * Computes sqrt((R7 - R8²/R9) / R9) from data registers 7, 8 and 9, which hold the sum of squares,
 * sum and count that TableKey gathers, puts it in X and ends the entry.
 */
package unnamed;

public final class QuadraticRootKey extends KeyHandlerBase implements KeySequence {

  public QuadraticRootKey(Fx602pCalculator keypad) {
    super(keypad);
  }

  @Override
  public void reset(boolean powerUp) {}

  @Override
  public short[] getKeySequence(short key) throws ShortKeyLayout {
    return new short[] {
            239,
            229,
            157,
            239
    };
  }

  @Override
  public void onKey(short key) throws ShortKeyLayout, CalcException, SegmentTableError {
    DecimalNumber2 c = keypad.dataRegs[9];
    DecimalNumber2 b = keypad.dataRegs[8];
    DecimalNumber2 a = keypad.dataRegs[7];

    // sqrt((a - b^2 / c) / c)
    DecimalNumber2 discriminant = a.subtract(b.square().divide(c));
    // e.g. values 1 and 3: R9=2, R8=4, R7=10, so (10 - 16/2)/2 = 1 and the root is 1.
    DecimalNumber2 quotient = discriminant.divide(c);
    DecimalNumber2 result = quotient.sqrt();

    keypad.lRegisters[0].setValue(result);
    keypad.clearEntry();
  }
}
