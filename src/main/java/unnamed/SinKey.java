/*
 * Replaces X with value.atanh() and ends the entry; its sequence is InverseKey's with 232 added
 * before the closing 239, and reset does nothing.
 */
package unnamed;

public final class SinKey extends KeyHandlerBase implements KeySequence {

  public SinKey(Fx602pCalculator keypad) {
    super(keypad);
  }

  @Override
  public void reset(boolean powerUp) {}

  @Override
  public short[] getKeySequence(short key) {
    return new short[] {
            239,
            163,
            144,
            157,
            151,
            232,
            239,
    };
  }

  @Override
  public void onKey(short key) throws CalcException {
    DecimalNumber2 value = keypad.lRegisters[0].value;
    keypad.lRegisters[0].setValue(value.atanh());
    keypad.clearEntry();
  }
}
