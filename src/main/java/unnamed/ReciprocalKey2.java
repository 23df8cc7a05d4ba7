/*
 * Replaces X with value.fractionalPart() and ends the entry through clearEntry; reset does nothing
 * and the six-code sequence is the same for every key.
 */
package unnamed;

public final class ReciprocalKey2 extends KeyHandlerBase implements KeySequence {

  public ReciprocalKey2(Fx602pCalculator keypad) {
    super(keypad);
  }

  @Override
  public void reset(boolean powerUp) {}

  @Override
  public short[] getKeySequence(short key) throws ShortKeyLayout {
    return new short[] {
            239,
            53,
            65,
            48,
            50,
            239,
    };
  }

  @Override
  public void onKey(short key) throws ShortKeyLayout, CalcException {
    DecimalNumber2 value = keypad.lRegisters[0].value;
    keypad.lRegisters[0].setValue(value.fractionalPart());
    keypad.clearEntry();
  }
}
