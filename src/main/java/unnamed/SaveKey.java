/*
 * Save key on top of DigitEntryKey. Keys 95 and 191 drop the key handler, return to keyboard mode
 * 0 and write through keypad.printer; other keys go to DigitEntryKey. Outside modes 5 and 6, 95
 * saves stats and 191 data registers with open(1); in mode 6, 95 saves the program with open(0)
 * and 191 saves program, padding and stats with open(2); mode 5 writes nothing.
 */
package unnamed;

public final class SaveKey extends DigitEntryKey {

  public SaveKey(Fx602pCalculator keypad) {
    super(keypad);
  }

  @Override
  public short[] getKeySequence(short key) throws ShortKeyLayout {
    return new short[] {
            239,
            66,
            48,
            69,
            52,
            239
    };
  }

  @Override
  public void onKey(short key) throws BaseError {
    // stopped is cleared on every key, including those passed on to DigitEntryKey.
    keypad.stopped = false;
    if (key == 95) {
      keypad.setKeyHandler(null);
      keypad.setKeyboardMode(0);
      switch (keypad.mode) {
        case 0:
        case 1:
        case 2:
        case 3:
        case 4:
          keypad.printer.open(1, this.describe());
          keypad.saveStats();
          keypad.printer.close();
          break;
        case 5:
          break;
        case 6:
          keypad.printer.open(0, this.describe());
          keypad.saveProgram();
          keypad.printer.close();
          break;
        default:
          throw new IllegalArgumentException("Wrong execution mode!");
      }
    } else if (key == 191) {
      keypad.setKeyHandler(null);
      keypad.setKeyboardMode(0);
      switch (keypad.mode) {
        case 0:
        case 1:
        case 2:
        case 3:
        case 4:
          keypad.printer.open(1, this.describe());
          keypad.saveDataRegs();
          keypad.printer.close();
          break;
        case 5:
          break;
        case 6:
          keypad.printer.open(2, this.describe());
          keypad.saveProgram();
          // Padding separates the program from the stats written after it within the same open.
          keypad.printer.writePadding();
          keypad.saveStats();
          keypad.printer.close();
          break;
        default:
          throw new IllegalArgumentException("Wrong execution mode!");
      }
    } else {
      super.onKey(key);
    }
  }

  public String toString() {
    return "SAVE";
  }
}
