/*
 * Rounds or floors X to a digit count taken from the key, chosen by keypad.flagState: plane 0
 * rounds and shows scientific format, plane 1 floors, shows fixed format and ends the entry.
 * lastInput keeps the unrounded value, so a second press with another digit count starts from it
 * rather than from the last result; both planes set flagState back to 0.
 */
package unnamed;

public final class SolveKey extends KeyHandlerBase implements KeySequence {

  private DecimalNumber2 lastInput = DecimalNumber2.ZERO;
  private DecimalNumber2 result = DecimalNumber2.ZERO;

  public SolveKey(Fx602pCalculator keypad) {
    super(keypad);
  }

  @Override
  public void reset(boolean powerUp) {
    lastInput = DecimalNumber2.ZERO;
    keypad.setKeyHandler(null);
  }

  @Override
  public short[] getKeySequence(short key) throws ShortKeyLayout {
    short[] seq;
    if (keypad.flagState == 0) {
      seq = new short[] {
              239,
              65,
              61,
              51,
              (short)((key - 16) + 112),
              239,
      };
    } else if (keypad.flagState == 1) {
      seq = new short[] {
              239,
              53,
              56,
              71,
              (short)((key - 16) + 112),
              239,
      };
    } else {
      throw new ShortKeyLayout("Only plane 0 or 1 supported.");
    }
    // getKeySequence itself resets flagState to 0, so calling it before onKey makes onKey take
    // plane 0.
    keypad.setFlagState(0);
    return seq;
  }

  @Override
  public void onKey(short key) throws BaseError {
    DecimalNumber2 value = keypad.lRegisters[0].value;
    // Reference comparison: X counts as new input only when it is not the very object stored as
    // result last time.
    if (value != result) {
      lastInput = keypad.lRegisters[0].value;
    }

    short[] segments;
    if (keypad.flagState == 0) {
      // Key 16 means 10 digits, other keys give key-16; e.g. key 19 rounds to 3 digits.
      int digits = (key == 16) ? 10 : key - 16;
      result = lastInput.roundToDigits(digits, 100);
      segments = Display.formatScientific(result, digits);
    } else if (keypad.flagState == 1) {
      int digits = key - 16;
      result = lastInput.floorToDigits(digits, 100);
      segments = Display.formatFixed(result, digits);
      keypad.clearEntry();
    } else {
      throw new ShortKeyLayout("Only plane 0 or 1 supported.");
    }

    keypad.lRegisters[0].setValue(result);
    keypad.writeDisplay(segments);
    keypad.setFlagState(0);
  }
}
