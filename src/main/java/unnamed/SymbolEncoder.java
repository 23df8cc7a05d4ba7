package unnamed;

/** Key that recalls a numbered data or statistics register.
 */
public final class SymbolEncoder extends BaseNumericKey {
	/** Constructs the key for the given calculator.
	*/
	public SymbolEncoder(Fx602pCalculator fx) {
		super(fx);
	}

	/** Produces the display codes of the step for the given key.
	*/
	public final short[] getKeySequence(short key) throws ShortKeyLayout{
		int digit = registerIndexOf(key);
		if (isShiftedRegister(key)) {
			// Two-digit indexes emit tens then units, each offset by 112; index 12 gives 113, 114.
			return new short[]{
			239, 
			60, 
			65,
			(short)(digit / 10 + 112), 
			(short)(digit % 10 + 112),
			239
			};
		}
		// One-digit indexes emit the digit plus 112 followed by 53, keeping six codes.
		return new short[]{
			239, 
			60, 
			65,
			(short)(digit + 112), 
			53, 
			239
			};
	}

	/** Stores the selected register's value into the first L register.
	*/
	public final void onKey(short key) throws ShortKeyLayout, CalcException, SegmentTableError {
		super.onKey(key);
		// shiftFlag selects a data register; otherwise a statistics register.
		if (shiftFlag) {
			keypad.lRegisters[0].setValue(keypad.dataRegs[registerIndex]);
		} else {
			keypad.lRegisters[0].setValue(keypad.statRegs[registerIndex]);
		}
	}

}
