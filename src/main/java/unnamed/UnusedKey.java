package unnamed;

/**
 * A program start (steps 0 to 9) or the end of the stored steps (255). Reached while a program
 * runs, it ends that program: back to the caller when the return stack holds one, else back to
 * the working area in mode 0. Reached in the working area, where all steps have run, it points
 * both positions back at the start of the area and clears it, so that the area does not fill and
 * keys go there even after WRT left the positions in a program.
 */
public final class UnusedKey extends KeyHandlerBase implements KeySequence {

  public UnusedKey(Fx602pCalculator keypad) {
    super(keypad);
  }

  @Override
  public void reset(boolean powerUp) {}

  /**
   * A program start shows as its name, P0 to P9; other steps as END.
   */
  @Override
  public short[] getKeySequence(short key) {
    if (KeyCodes.isDigit(key)) {
      return new short[] { 63, (short)(112 + key) };
    }
    return new short[] { 239, 52, 61, 51, 239 };
  }

  @Override
  public void onKey(short key) {
    if ((keypad.mode == 1 || keypad.runPos < 1000) && !keypad.stackEmpty()) {
      // The call step is at the popped position; the step after it runs next.
      keypad.setRunPos(keypad.popValue());
      keypad.findLastNumber();
    } else {
      keypad.resetPositions();
    }
  }
}
