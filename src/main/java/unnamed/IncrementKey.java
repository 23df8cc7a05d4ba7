package unnamed;

public final class IncrementKey extends ConditionalKey {

    public IncrementKey(Fx602pCalculator fx602pCalculator) {
        super(fx602pCalculator);
    }

    public final short[] getKeySequence(short keyCode) {
        return new short[] {239, 167, 78, 53, 239};
    }

    /**
     * x=F: the next step runs only when X equals F0; otherwise it is skipped.
     */
    public final void onKey(short keyCode) {
        keypad.stopped = false;
        if (!keypad.lRegisters[0].value.subtract(keypad.statRegs[0]).isZero()) {
            skipNext();
        }
    }
}
