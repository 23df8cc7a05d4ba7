package unnamed;

/**
 * Keypad key 27: GOTO n, and LBL n with INV; alpha G and g. A step below 100 (LBL 32, GOTO 48 and
 * GSB 64) waits for its digit n, as MemoryKey waits for its register, then inserts the step plus
 * n. Other steps are inserted as BaseFunctionKey does.
 */
public class ShiftKey2 extends BaseFunctionKey {

  /** The step that waits for its digit, or 255. */
  private short waiting = 255;

  public ShiftKey2(Fx602pCalculator keypad) {
    this(keypad, (short) 48, (short) 32, (short) 54, (short) 150);
  }

  protected ShiftKey2(Fx602pCalculator keypad, short normal, short shift, short alpha, short alphaShift) {
    super(keypad, normal, shift, alpha, alphaShift);
  }

  @Override
  public void reset(boolean powerUp) {
    keypad.setOpOverride(null);
    keypad.setKeyboardMode(0);
    keypad.activeUnit = 1;
    waiting = 255;
  }

  @Override
  public void onKey(short key) throws CalcException {
    if (waiting != 255) {
      // Keys other than digits are ignored and the key keeps waiting.
      if (key <= 9) {
        keypad.insertOp((short) (waiting + key));
        keypad.clearEntry();
        reset(false);
      }
      return;
    }
    final int mode = keypad.keyboardMode();
    final short step = (mode == 0 || mode == 4) ? normalSequence
        : (mode == 1 || mode == 5) ? shiftSequence : 255;
    if (step >= 100) {
      super.onKey(key);
      return;
    }
    // The prompt is the step's own name, right-aligned, and a place for the digit.
    final short[] name = keypad.handlerTable[step].getKeySequence(step);
    final short[] prompt = {127, 127, 127, 127, 127, 127, 127, 127, 127, 127, 236, 15, 15, 15};
    for (int i = 1; i < name.length - 2; i++) {
      prompt[i + 12 - name.length] = name[i];
    }
    keypad.setOpOverride(this);
    keypad.writeDisplayAlt(prompt);
    waiting = step;
  }
}
