package unnamed;

/**
 * ")" with precedence 4 closes one bracket level, "=" with precedence 3 evaluates every pending
 * operation; see executeOp.
 */
public final class ParenOpKey extends KeyHandlerBase implements KeySequence {

  private final int precedence;
  private final short[] sequence;

  public ParenOpKey(Fx602pCalculator keypad, int precedence, short[] sequence) {
    super(keypad);
    this.precedence = precedence;
    this.sequence = sequence;
  }

  @Override
  public void reset(boolean powerUp) {}

  @Override
  public short[] getKeySequence(short key) {
    return sequence;
  }

  /**
   * Like %, subState marks a constant calculation, so that the next operator ends it.
   */
  @Override
  public void onKey(short key) throws CalcException {
    keypad.executeOp(precedence);
    keypad.clearEntry();
    keypad.subState = keypad.isShiftOn() ? 1 : 0;
  }
}
