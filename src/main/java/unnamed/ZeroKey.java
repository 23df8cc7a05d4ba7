/*
 * Key handler that loads DecimalNumber2.PI into X and clears the entry, whatever the key code; its
 * key sequence is the single code 91.
 */
package unnamed;

public final class ZeroKey
extends KeyHandlerBase
implements KeySequence
{
    public ZeroKey(Fx602pCalculator parent) {
        super(parent);
    }

    public final void reset(final boolean powerUp) {
    }

    public final short[] getKeySequence(final short code)
    {
        return new short[] {
           91
        };
    }
    
    public final void onKey(final short code)
    throws CalcException
    {
        keypad.lRegisters[0].setValue(DecimalNumber2.PI);
        keypad.clearEntry();
    }
}
