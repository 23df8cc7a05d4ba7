package unnamed;

public final class PopKey extends KeyHandlerBase implements KeySequence {

  public PopKey(Fx602pCalculator keypad) {
    super(keypad);
  }

  @Override
  public void reset(boolean powerUp) {}

  @Override
  public short[] getKeySequence(short key) {
    return new short[] {
            239,
            52,
            71,
            63,
            239,
    };
  }

  /**
   * Zero displayed digits put pi into X. Otherwise the entry goes on with its exponent.
   */
  @Override
  public void onKey(short key) throws CalcException {
    DecimalNumber2 value = keypad.displays[0].evaluate();
    if (value.isZero()) {
      keypad.lRegisters[0].setValue(DecimalNumber2.PI);
      keypad.clearEntry();
    } else {
      keypad.displays[0].setSquareMode();
      keypad.setActiveUnit(0);
    }
  }
}
