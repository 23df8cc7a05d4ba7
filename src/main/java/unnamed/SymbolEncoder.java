package unnamed;

/** Key that recalls a numbered data or statistics register.
 */
public final class SymbolEncoder extends BaseNumericKey {
	/** Constructs a new encoder attached to the given calculator.
	*/
	public SymbolEncoder(Fx602pCalculator fx) {
		super(fx);
	}

	/** Produces the key code sequence for the given symbol.
	*/
	public final short[] getKeySequence(short x) throws ShortKeyLayout{
		int digit = registerIndexOf(x);
		if (isShiftedRegister(x)) {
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
	public final void onKey(short x) throws ShortKeyLayout, CalcException, SegmentTableError {
		super.onKey(x);
		// shiftFlag selects a data register; otherwise a statistics register.
		if (shiftFlag) {
			keypad.lRegisters[0].setValue(keypad.dataRegs[registerIndex]);
		} else {
			keypad.lRegisters[0].setValue(keypad.statRegs[registerIndex]);
		}
	}

}
