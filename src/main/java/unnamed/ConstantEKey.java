/*
 * Key handler that sets the keypad's angle mode to DecimalNumber2.TWO_HUNDRED whatever the key
 * code, and whose key sequence is always the same five codes.
 */
package unnamed;

public final class ConstantEKey
extends KeyHandlerBase
implements KeySequence
{
    public ConstantEKey(Fx602pCalculator parent) {
        super(parent);
    }

    public final void reset(final boolean powerUp) {
    }

    public final short[] getKeySequence(final short code)
    {
        return new short[] {
            239,
            54,
            65,
            48,
            239
        };
    }
    
    public final void onKey(final short code)
    {
        keypad.setAngleMode(DecimalNumber2.TWO_HUNDRED);
    }
}
