/*
 * Function key with two extra op codes for keyboard modes 4 and 5; every other keyboard mode goes
 * to BaseFunctionKey with its normal, shift and alpha codes.
 */
package unnamed;

public final class ModeKey3 extends BaseFunctionKey {
  private final short hypSequence;
  private final short hypShiftSequence;

  public ModeKey3(Fx602pCalculator keypad, short normal, short shift, short hypSequence, short hypShiftSequence, short alpha, short alphaShift) {
    super(keypad, normal, shift, alpha, alphaShift);
    this.hypSequence = hypSequence;
    this.hypShiftSequence = hypShiftSequence;
  }

  @Override
  public void onKey(short key) throws CalcException {
    // Mode 4 inserts hypSequence and stays in 4. Mode 5 inserts hypShiftSequence and returns to mode 0.
    switch (keypad.keyboardMode()) {
      case 4:
        keypad.insertOp(hypSequence);
        break;
      case 5:
        keypad.insertOp(hypShiftSequence);
        keypad.setKeyboardMode(0);
        break;
      default:
        super.onKey(key);
        break;
    }
  }
}
