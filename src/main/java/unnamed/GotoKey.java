/*
 * Jumps execution to a label: key minus 48, or the data register with that number when stopped is
 * set, becomes op code label+32, searched forward in keypad.program from the current command.
 */
package unnamed;

public final class GotoKey extends KeyHandlerBase implements KeySequence {

  public GotoKey(Fx602pCalculator keypad) {
    super(keypad);
  }

  @Override
  public void reset(boolean powerUp) {}

  @Override
  public short[] getKeySequence(short key) throws ShortKeyLayout {
    return new short[] {
            239,
            54,
            62,
            67,
            62,
            (short)((key - 48) + 112),
            239,
    };
  }

  @Override
  public void onKey(short key) throws ProgramException {
    int pos = keypad.findFirstFree(keypad.lastOpCode);
    key -= 48;
    if (keypad.stopped) {
      keypad.stopped = false;
      key = (short)keypad.dataRegs[key].truncatedLong();
    }
    final short op = (short)(key + 32);
    int mode;
    short opCode;
    // pos is advanced before each read, so the start cell is skipped; the scan stops at the next
    // digit code or 255; e.g. key 51 searches for op 35.
    do {
      pos += 1;
      opCode = keypad.program[pos];
      if (opCode == op) {
        mode = keypad.mode;
        // A found label moves modes 2 and 3 to mode 1; other modes keep theirs.
        if (mode == 2 || mode == 3) {
          keypad.setMode(1);
        }
        keypad.setRunPos(pos);
        return;
      }
    } while (opCode != 255 && !KeyCodes.isDigit(opCode));
    throw new ProgramException("Label "+op+" not found");
  }
}
