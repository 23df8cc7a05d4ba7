/*
 * Replaces X with value.square() and ends the entry; the four-code sequence is fixed and reset
 * does nothing.
 */
package unnamed;

public final class SquareKey extends KeyHandlerBase implements KeySequence {

  public SquareKey(Fx602pCalculator keypad) {
    super(keypad);
  }

  @Override
  public void reset(boolean powerUp) {}

  @Override
  public short[] getKeySequence(short key) {
    return new short[] {
            239,
            167,
            231,
            239,
    };
  }

  @Override
  public void onKey(short key) throws CalcException {
    DecimalNumber2 value = keypad.lRegisters[0].value;
    keypad.lRegisters[0].setValue(value.square());
    keypad.clearEntry();
  }
}
