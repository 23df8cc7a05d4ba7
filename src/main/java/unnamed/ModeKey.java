/*
 * Each press clears keypad.stopped and sets execution mode 3; the key's display sequence is fixed.
 */
package unnamed;

public final class ModeKey extends KeyHandlerBase
implements KeySequence {
    public ModeKey(Fx602pCalculator fx602pCalculator) {
        super(fx602pCalculator);
    }
    public final void reset(boolean powerUp) {}
    public final void onKey(short keyCode)
    throws ShortKeyLayout {
        keypad.stopped = false;
        keypad.setMode(3);
    }
    public final short[] getKeySequence(short keyCode)
    throws ShortKeyLayout {
        return new short[]{239, 63, 48, 68, 66, 52, 239};
    }
}
