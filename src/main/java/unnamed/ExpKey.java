/*
 * Numeric key whose display sequence shows a register number and whose press adds X into that
 * register.
 */
package unnamed;

public final class ExpKey extends BaseNumericKey {

  public ExpKey(Fx602pCalculator keypad) {
    super(keypad);
  }

  @Override
  public short[] getKeySequence(short key) throws ShortKeyLayout {
    int val = registerIndexOf(key);
    short[] seq;
    // Shifted registers show two digits, tens then ones, each as digit+112; e.g. register 12 gives
    // 113 and 114, while an unshifted one shows its digit followed by 53.
    if (isShiftedRegister(key)) {
      seq = new short[] {
              239,
              60,
              76,
              (short)((val / 10) + 112),
              (short)((val % 10) + 112),
              239
      };
    } else {
      seq = new short[] {
              239,
              60,
              76,
              (short)(val + 112),
              53,
              239
      };
    }
    return seq;
  }

  /**
   * The base handling runs first, then X is added into the data or stat register chosen by
   * registerIndex and shiftFlag.
   */
  @Override
  public void onKey(short key) throws ShortKeyLayout, CalcException, SegmentTableError {
    super.onKey(key);
    DecimalNumber2 value = keypad.lRegisters[0].value;
    if (shiftFlag) {
      keypad.dataRegs[registerIndex] = keypad.dataRegs[registerIndex].add(value);
    } else {
      keypad.statRegs[registerIndex] = keypad.statRegs[registerIndex].add(value);
    }
  }
}
