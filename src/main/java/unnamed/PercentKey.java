/*
 * Replaces X with value.truncate() and ends the entry; reset does nothing and the same five codes
 * are returned for every key.
 */
package unnamed;

public final class PercentKey extends KeyHandlerBase implements KeySequence {

  public PercentKey(Fx602pCalculator keypad) {
    super(keypad);
  }

  @Override
  public void reset(boolean powerUp) {}

  @Override
  public short[] getKeySequence(short key) throws ShortKeyLayout {
    return new short[] {
            239,
            56,
            61,
            67,
            239,
    };
  }

  @Override
  public void onKey(short key) throws ShortKeyLayout, CalcException {
    DecimalNumber2 value = keypad.lRegisters[0].value;
    keypad.lRegisters[0].setValue(value.truncate());
    keypad.clearEntry();
  }
}
