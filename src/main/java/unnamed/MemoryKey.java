/*
 * Memory key that collects a register number over one or two presses and inserts the matching op
 * codes. In keyboard modes 0 and 4 the first press installs this key as op override and shows a
 * prompt; later presses give digits or key 17, emitValue inserts the codes, and reset clears the
 * override and returns to keyboard mode 0. More than 10 data registers take two digits, otherwise
 * one. Other keyboard modes go to BaseFunctionKey.
 */
package unnamed;

public final class MemoryKey extends BaseFunctionKey {

  private final short code;
  /**
   * Prompt image; entries 6 to 10 are rewritten on each prompt and the array is kept between
   * prompts.
   */
  private final short[] segments = {
    127,
    127,
    127,
    127,
    127,
    127,
    127,
    60,
    127,
    236,
    236,
    15,
    15,
    15
  };
  private int stage = 0; // 0 = idle, 1 = expecting first digit, 2 = expecting second digit
  /**
   * Register number typed so far; emitValue reduces it as it inserts bank ops.
   */
  private int count = 0;

  public MemoryKey(Fx602pCalculator keypad, short shortA, short code, short shortB, short longA, short longB) {
    super(keypad, shortA, shortB, longA, longB);
    this.code = code;
  }

  @Override
  public void reset(boolean powerUp) {
    keypad.setOpOverride(null);
    keypad.setKeyboardMode(0);
    keypad.activeUnit = 1;
    stage = 0;
  }

  @Override
  public void onKey(short key) throws CalcException {
    switch (keypad.keyboardMode()) {
      case 0:
      case 4:
        switch (stage) {
          case 0:
            keypad.setOpOverride(this);
            // Code 175 shows 71, 175, 60 in entries 6 to 8; any other code shows blank 127, 60,
            // code.
            if (code != 175) {
              segments[6] = 127;
              segments[7] = 60;
              segments[8] = code;
            } else {
              segments[6] = 71;
              segments[7] = code;
              segments[8] = 60;
            }
            // Shows two 236 placeholders for a two-digit register number, or one with a blank when
            // there are at most 10 data registers.
            if (keypad.dataRegs.length > 10) {
              segments[9] = 236;
              segments[10] = 236;
            } else {
              segments[9] = 236;
              segments[10] = 127;
            }
            keypad.writeDisplayAlt(segments);
            stage = 1;
            return;
          case 1:
            // Digits 0 to 9 are taken and key 17 picks the special form with count 0; any other
            // key is ignored and the stage stays.
            if (key <= 9) {
              if (keypad.dataRegs.length > 10) {
                count = key;
                // Echoes the first digit as 112+digit over the first placeholder.
                segments[9] = (short) (112 + key);
                keypad.writeDisplayAlt(segments);
                stage = 2;
                return;
              } else {
                count = key;
                emitValue(false);
                reset(false);
                return;
              }
            } else if (key == 17) {
              count = 0;
              emitValue(true);
              reset(false);
            }
            return;
          case 2:
            if (key <= 9) {
              // e.g. 4 then 7 gives count 47.
              count = count*10 + key;
              emitValue(false);
              reset(false);
              return;
            } else if (key == 17) {
              emitValue(true);
              reset(false);
            }
            return;
        }
        break;
      default:
        super.onKey(key);
        break;
    }
  }

  @Override
  public String toString() {
    String label;
    switch (code) {
      case 76:
        label = "M+";
        break;
      case 77:
        label = "M-";
        break;
      case 65:
        label = "MR";
        break;
      case 175:
        label = "XM";
        break;
      case 13:
        label = "Min";
        break;
      default:
        label = "M";
    }
    return label;
  }

  /**
   * Splits count into an optional bank op (44 to 47) plus a remainder, and consumes count while
   * doing so. Normal form: 47 inserts 45 and leaves 7, so opCode is normalSequence+7. Special form uses
   * steps of 2: 5 inserts 44 and leaves 3.
   */
  private void emitValue(boolean special) throws SegmentTableError {
    short opCode;
    if (special) {
      // Special thresholds 8, 6, 4 and 2 pick bank ops 47 to 44; e.g. count 7 inserts 46 and
      // leaves 1.
      if (count >= 8) {
        keypad.insertOp((short) 47);
        count -= 8;
      } else if (count >= 6) {
        keypad.insertOp((short) 46);
        count -= 6;
      } else if (count >= 4) {
        keypad.insertOp((short) 45);
        count -= 4;
      } else if (count >= 2) {
        keypad.insertOp((short) 44);
        count -= 2;
      }
      // Special form, e.g. remainder 1 gives (normalSequence-80)/16 + 4 + 1 + 240.
      opCode = (short)((normalSequence - 80) / 16);
      if (count >= 1) {
        // A nonzero remainder adds 4 more, so remainder 0 ends at base+240 and remainder 1 at
        // base+245.
        opCode = (short)(opCode + 5 - 1);
      }
      opCode = (short)(opCode + count + 240);
    } else {
      // Thresholds 80, 60, 40 and 20 pick bank ops 47 to 44; a count below 20 inserts no bank op.
      if (count >= 80) {
        keypad.insertOp((short) 47);
        count -= 80;
      } else if (count >= 60) {
        keypad.insertOp((short) 46);
        count -= 60;
      } else if (count >= 40) {
        keypad.insertOp((short) 45);
        count -= 40;
      } else if (count >= 20) {
        keypad.insertOp((short) 44);
        count -= 20;
      }
      opCode = (short)(normalSequence + count);
      // A remainder of 10 to 19 is shifted up by 70, e.g. 15 gives normalSequence+85.
      if (count >= 10) {
        opCode = (short)(opCode + 80 - 10);
      }
    }
    // Inserted after any bank op, so a bank op comes before the final code.
    keypad.insertOp(opCode);
  }
}
