package unnamed;

/**
 * A key that inserts one step, chosen by the keyboard mode: normal in modes 0 and 4 (hyp), INV in
 * modes 1 and 5, which then return to mode 0, alpha in mode 2 and alpha INV in mode 3, which then
 * returns to mode 2. A step of 255 inserts nothing.
 */
public class BaseFunctionKey extends BaseKeyAction {
    public final short normalSequence;
    public final short shiftSequence;
    public final short alphaSequence;
    public final short alphaShiftSequence;

    public BaseFunctionKey(final Fx602pCalculator keypad, final short normalSequence,
            final short shiftSequence, final short alphaSequence, final short alphaShiftSequence) {
        super(keypad);
        this.normalSequence = normalSequence;
        this.shiftSequence = shiftSequence;
        this.alphaSequence = alphaSequence;
        this.alphaShiftSequence = alphaShiftSequence;
    }

    public void onKey(final short key) throws CalcException {
        dispatch(key);
    }

    public void dispatch(final short key) throws CalcException {
        final int mode = keypad.keyboardMode();
        short step;
        int nextMode = mode;
        switch (mode) {
            case 1:
            case 5:
                step = shiftSequence;
                nextMode = 0;
                break;
            case 2:
                step = alphaSequence;
                break;
            case 3:
                step = alphaShiftSequence;
                nextMode = 2;
                break;
            default:
                step = normalSequence;
                break;
        }
        if (step != 255) {
            keypad.insertOp(step);
        }
        keypad.setKeyboardMode(nextMode);
    }
}
