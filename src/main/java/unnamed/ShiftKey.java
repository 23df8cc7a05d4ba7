package unnamed;

/**
 * The decimal point of the number being entered.
 */
public final class ShiftKey extends KeyHandlerBase implements KeySequence {

    public ShiftKey(final Fx602pCalculator handledKeypad) {
        super(handledKeypad);
    }

    public final short[] getKeySequence(final short keyCode) {
        return new short[] {
                122
        };
    }

    public final void reset(final boolean powerUp) {
    }

    /**
     * Later digits go right of the point, and X follows the display, as for a digit.
     */
    public final void onKey(final short keyCode) throws CalcException {
        keypad.stopped = false;
        keypad.subState = 0;
        keypad.displays[0].setModeOne();
        keypad.lRegisters[0].setValue(keypad.displays[0].evaluate());
        keypad.setActiveUnit(0);
    }
}
