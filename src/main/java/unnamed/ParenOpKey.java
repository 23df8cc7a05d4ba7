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
  public void reset(boolean cancel) {}

  @Override
  public short[] getKeySequence(short key) {
    return sequence;
  }

  /**
   * A constant calculation stays on: the shift flag is left as it is.
   */
  @Override
  public void onKey(short key) throws CalcException {
    keypad.executeOp(precedence);
    keypad.subState = 0;
    keypad.clearEntry();
  }
}
