package unnamed;

/**
 * Base of the register steps of XM, Min, MR, M- and M+. The step selects the register, the
 * subclass then works on registerIndex, a data register when shiftFlag is set, else an F register.
 */
public abstract class BaseNumericKey extends DisplayUnit implements KeySequence {

    public BaseNumericKey(final Fx602pCalculator keypad) {
        super(keypad);
    }

    public void reset(final boolean powerUp) {
    }

    /**
     * Selects the register and ends the entry, so the display shows X.
     */
    public void onKey(final short step) throws ShortKeyLayout, CalcException, SegmentTableError {
        selectRegister(registerIndexOf(step), isShiftedRegister(step));
        keypad.clearEntry();
    }
}
