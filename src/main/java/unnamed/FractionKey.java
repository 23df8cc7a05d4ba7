/*
 * Key handler that replaces X with its natural logarithm via DecimalNumber2.ln and then clears the
 * entry, whatever the key code; if setValue throws, clearEntry is skipped. getKeySequence always
 * returns the same four codes.
 */
package unnamed;

public final class FractionKey
extends KeyHandlerBase
implements KeySequence
{
    public FractionKey(Fx602pCalculator parent) {
        super(parent);
    }

    public final void reset(final boolean powerUp) {
    }

    public final short[] getKeySequence(final short code)
    {
        return new short[] {
            239,
            155,
            157,
            239
        };
    }
    
    public final void onKey(final short code)
    throws CalcException
    {
        final DecimalNumber2 value = keypad.lRegisters[0].value;
        keypad.lRegisters[0].setValue(value.ln());
        keypad.clearEntry();
    }
}
