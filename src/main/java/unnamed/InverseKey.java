/*
 * Replaces X with value.tanh() and ends the entry; the six-code key sequence is fixed and reset
 * does nothing.
 */
package unnamed;

public final class InverseKey extends KeyHandlerBase implements KeySequence {

  public InverseKey(Fx602pCalculator keypad) {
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
            239,
    };
  }

  @Override
  public void onKey(short key) throws CalcException {
    DecimalNumber2 value = keypad.lRegisters[0].value;
    keypad.lRegisters[0].setValue(value.tanh());
    keypad.clearEntry();
  }
}
