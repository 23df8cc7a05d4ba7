package unnamed;

/**
 * Key with a fixed display sequence; reset and onKey do nothing, so pressing it changes no
 * calculator state.
 */
public final class ConstantKey extends KeyHandlerBase
implements KeySequence {
    public ConstantKey(Fx602pCalculator fx602pCalculator) {
        super(fx602pCalculator);
    }
    public final void reset(boolean powerUp) {}
    public final void onKey(short keyCode) {}
    /**
     * Returns a new array on every call, whatever keyCode is.
     */
    public final short[] getKeySequence(short keyCode)
    throws ShortKeyLayout {
        return new short[]{ 239, 159, 144, 162, 162, 239 };
    }
}
