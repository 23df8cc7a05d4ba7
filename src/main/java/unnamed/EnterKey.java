package unnamed;

public final class EnterKey extends KeyHandlerBase implements KeySequence {

  public EnterKey(Fx602pCalculator keypad) {
    super(keypad);
  }

  @Override
  public void reset(boolean powerUp) {}

  @Override
  public short[] getKeySequence(short key) {
    return new short[] {
            239,
            227,
            239,
    };
  }

  @Override
  public void onKey(short key) throws CalcException, ShortKeyLayout {
    // During entry in unit 0 with display mode 0, the sign of the entry, or of its exponent while
    // one is typed, is toggled and the entry read again. Otherwise X is negated and the entry ends.
    if (keypad.activeUnit == 0 && keypad.displayMode == 0) {
      keypad.displays[0].incrementRegister();
      keypad.lRegisters[0].setValue(keypad.displays[0].evaluate());
      keypad.setActiveUnit(0);
    } else {
      DecimalNumber2 value = keypad.lRegisters[0].value;
      keypad.lRegisters[0].setValue(value.negate());
      keypad.clearEntry();
    }
  }
}
