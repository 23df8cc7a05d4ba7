package unnamed;

public final class ModKey extends KeyHandlerBase implements KeySequence {

  public ModKey(Fx602pCalculator keypad) {
    super(keypad);
  }

  @Override
  public void reset(boolean powerUp) {}

  @Override
  public short[] getKeySequence(short key) {
    return new short[] { 239, 52, 71, 52, 239 };
  }

  /**
   * EXE: a halted program (mode 2) goes on after its HLT step. Otherwise it finishes the
   * calculation like "=". SAVE, LOAD and quotes take it before it comes here.
   */
  @Override
  public void onKey(short key) throws BaseError {
    keypad.stopped = false;
    if (keypad.mode == 2) {
      keypad.setMode(1);
    } else {
      keypad.handlerTable[94].onKey((short) 94);
    }
  }
}
