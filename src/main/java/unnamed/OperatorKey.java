/*
 * Operator key that records its opCode in keypad.subState and finishes pending work through
 * keypad.finishOp. Binary operators pop an L register when subState is 1, finish directly when it
 * is 0, and otherwise only store opCode into lRegisters[1].negativeFlag; unary operators finish at
 * once and set subState back to 0.
 */
package unnamed;

public final class OperatorKey extends KeyHandlerBase implements KeySequence {

  private final int opCode;
  private final short[] sequence;
  private final String label;
  private final boolean isBinary;

  public OperatorKey(Fx602pCalculator keypad, int opCode, short[] sequence, String label, boolean isBinary) {
    super(keypad);
    this.opCode = opCode;
    this.sequence = sequence;
    this.label = label;
    this.isBinary = isBinary;
  }

  @Override
  public void reset(boolean powerUp) {
    keypad.setKeyHandler(null);
    keypad.subState = 0;
  }

  @Override
  public short[] getKeySequence(short key) {
    return sequence;
  }

  @Override
  public void onKey(short key) throws CalcException {
    if (isBinary) {
      // Pressing the same binary operator twice in a row flips shift; any other state turns shift
      // off.
      if (keypad.subState == opCode) {
        keypad.setShift(!keypad.isShiftOn());
      } else {
        keypad.setShift(false);
      }
      if (keypad.subState == 1) {
        keypad.popLRegister();
        keypad.finishOp(opCode);
      } else if (keypad.subState == 0) {
        keypad.finishOp(opCode);
      } else {
        keypad.lRegisters[1].negativeFlag = opCode;
      }
      keypad.subState = opCode;
    } else {
      keypad.finishOp(opCode);
      keypad.subState = 0;
      keypad.setShift(false);
    }
  }

  @Override
  public String toString() {
    return label;
  }
}
