/*
 * Adds X into statistics registers: data register 9 counts entries, 8 sums values and 7 sums
 * squares, the three that QuadraticRootKey reads back; the entry then ends.
 */
package unnamed;

public final class TableKey extends KeyHandlerBase implements KeySequence {

  public TableKey(Fx602pCalculator keypad) {
    super(keypad);
  }

  @Override
  public void reset(boolean powerUp) {}

  @Override
  public short[] getKeySequence(short key) throws ShortKeyLayout {
    return new short[] {
            239,
            71,
            10,
            92,
            12,
            239,
    };
  }

  @Override
  public void onKey(short key) throws ShortKeyLayout, CalcException, SegmentTableError {
    // e.g. entering 2 then 3 from empty registers leaves R9=2, R8=5 and R7=13.
    DecimalNumber2 value = keypad.lRegisters[0].value;
    // increment count
    keypad.dataRegs[9] = keypad.dataRegs[9].add(DecimalNumber2.ONE);
    // add value to sum
    keypad.dataRegs[8] = keypad.dataRegs[8].add(value);
    // add value^2 to sum of squares
    keypad.dataRegs[7] = keypad.dataRegs[7].add(value.square());
    // clear entry
    keypad.clearEntry();
  }
}
