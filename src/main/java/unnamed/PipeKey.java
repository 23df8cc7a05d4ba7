package unnamed;

public final class PipeKey extends ConditionalKey {

    public PipeKey(Fx602pCalculator fx602pCalculator) {
        super(fx602pCalculator);
    }

    public final short[] getKeySequence(short keyCode) {
        return new short[] {239, 167, 228, 53, 239};
    }

    /**
     * x≥F: the next step runs only when X is at least F0; otherwise it is skipped.
     */
    public final void onKey(short keyCode) {
        keypad.stopped = false;
        // A zero difference is never negative, as for x≥0.
        if (keypad.lRegisters[0].value.subtract(keypad.statRegs[0]).isNegative()) {
            skipNext();
        }
    }
}
