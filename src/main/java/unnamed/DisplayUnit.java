package unnamed;

/**
 * Decodes a register step. XM, Min, MR, M- and M+ have the bases 80, 96, 112, 128 and 144: base+d
 * is data register d and base+80+d data register 10+d. Steps 240 to 249 are the F registers, 240+t
 * F0 and 245+t F1, with t counted from XM. A plane prefix step 44 to 47 before the step adds 20,
 * 40, 60 or 80 to a data register and 2, 4, 6 or 8 to an F register; an IND step before it takes
 * the number of the data register from the register the step names.
 */
public abstract class DisplayUnit extends KeyHandlerBase {
    /** The register last selected. */
    public int registerIndex = 0;
    /** The register last selected is a data register rather than an F register. */
    public boolean shiftFlag = false;

    public DisplayUnit(final Fx602pCalculator keypad) {
        super(keypad);
    }

    /**
     * The register number a step names before any plane: 0 to 19, or 0 and 1 for F.
     */
    public static int registerIndexOf(final short step) {
        if (step >= 240) {
            return (step - 240) / 5;
        }
        return step % 16 + (step >= 160 ? 10 : 0);
    }

    /**
     * Data registers show two digits, F registers one digit and F.
     */
    public static boolean isShiftedRegister(final short step) {
        return step < 240;
    }

    /**
     * Applies the pending plane and IND to the register, checks that it exists and selects it.
     */
    public final void selectRegister(int index, boolean data) throws SegmentTableError {
        index += keypad.flagState * (data ? 20 : 2);
        keypad.setFlagState(0);
        if (keypad.stopped) {
            keypad.stopped = false;
            checkRegister(index, data);
            index = (data ? keypad.dataRegs : keypad.statRegs)[index].intValue();
            data = true;
        }
        checkRegister(index, data);
        registerIndex = index;
        shiftFlag = data;
    }

    private void checkRegister(final int index, final boolean data) throws SegmentTableError {
        if (index < 0 || index >= (data ? keypad.dataRegs : keypad.statRegs).length) {
            throw new SegmentTableError("Nonexistent M register.");
        }
    }
}
