/*
 * Handles the all-clear key. Only key code 11 acts: it drops any pending op override, then clears
 * by keypad.mode. Modes 0 and 4 reset, modes 1 to 3 reset positions first, mode 5 inserts op 250
 * unless alpha mode is on, and mode 6 deletes the last program command from keypad.program.
 */
package unnamed;

public final class AllClearKey extends BaseKeyAction {

  public AllClearKey(Fx602pCalculator keypad) {
    super(keypad);
  }

  @Override
  public void onKey(short key) throws SegmentTableError, ShortKeyLayout {
    if (key == 11) {
      keypad.setOpOverride(null);
      switch (keypad.mode) {
        case 0:
        case 4:
          keypad.reset(true);
          break;
        case 1:
        case 2:
        case 3:
          keypad.resetPositions();
          keypad.reset(true);
          break;
        case 5:
          if (keypad.isAlphaMode()) {
            break;
          }
          keypad.insertOp((short) 250);
          break;
        case 6:
          if (keypad.lastOpCode == 255) {
            // nothing to clear
            break;
          }
          // find first line of command
          int pos = keypad.findFirstFree(keypad.lastOpCode);
          short opCode;
          // find the end of the command
          int next = pos + 1;
          for (opCode = keypad.program[next]; opCode != 255 && !KeyCodes.isDigit(opCode); next++, opCode = keypad.program[next]) {}
          // span counts the cells from pos up to the next digit code or 255 end marker; e.g. pos
          // 10 with a digit at 13 gives span 3.
          int span = next - pos;
          // search for end
          for (opCode = keypad.program[next]; opCode != 255; next++, opCode = keypad.program[next]) {}
          // move program source data
          for (int j = pos; j < next; j++) {
            // Shifts the rest of the program left by span over the deleted command, and the next
            // loop fills the span cells freed at the end with 255.
            keypad.program[j] = keypad.program[j + span];
          }
          for (int j = next; j < next+span; j++) {
            keypad.program[j] = 255;
          }
          keypad.setLastOp((short)255);
          break;
        default:
          throw new IllegalArgumentException("Wrong execution mode!");
      }
    }
  }

  public String toString() {
    return "AC";
  }
}
