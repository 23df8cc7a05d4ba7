package unnamed;

public final class ConvertKey extends KeyHandlerBase implements KeySequence {

  public ConvertKey(Fx602pCalculator keypad) {
    super(keypad);
  }

  @Override
  public void reset(boolean powerUp) {}

  @Override
  public short[] getKeySequence(short key) {
    if (key == 202) {
      return new short[] { 239, 65, 67, 61, 239 };
    }
    return new short[] { 239, 54, 66, 49, 63, (short)((key - 64) + 112), 239 };
  }

  /**
   * 64+n calls program Pn as a subroutine: its end returns to the step after the call. With IND
   * before it, n is the value of data register n. 202 returns at once, as the end of a program does.
   */
  @Override
  public void onKey(short key) throws BaseError {
    if (key == 202) {
      keypad.handlerTable[255].onKey(key);
      return;
    }
    short program = (short)(key - 64);
    if (keypad.stopped) {
      keypad.stopped = false;
      program = (short)keypad.dataRegs[program].truncatedLong();
    }
    final short pos = keypad.findFirstFree(program);
    if (!KeyCodes.isDigit(program) || keypad.program[pos] == 255) {
      throw new ProgramException("Program P" + program + " not found");
    }
    if (keypad.stackFull()) {
      throw new ProgramException("Too many nested subroutines");
    }
    keypad.pushValue(keypad.runPos);
    keypad.setLastOp(program);
    keypad.setRunPos(pos);
  }
}
