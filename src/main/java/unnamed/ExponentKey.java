/*
 * Key handler that replaces X with its hyperbolic cosine and then clears the entry, whatever the
 * key code; its key sequence is always the same six codes. If setValue throws, clearEntry is not
 * reached.
 */
package unnamed;

public final class ExponentKey
extends KeyHandlerBase
implements KeySequence
{
    public ExponentKey(Fx602pCalculator parent) {
        super(parent);
    }

    public final void reset(final boolean powerUp) {
    }

    public final short[] getKeySequence(final short code)
    {
        return new short[] {
            239,
            146,
            158,
            162,
            151,
            239
        };
    }
    
    public final void onKey(final short code)
    throws CalcException
    {
        final DecimalNumber2 value = keypad.lRegisters[0].value;
        keypad.lRegisters[0].setValue(value.cosh());
        keypad.clearEntry();
    }
}
