package unnamed;

public final class ReciprocalKey
extends KeyHandlerBase
implements KeySequence
{
    public ReciprocalKey (Fx602pCalculator parent) {
        super(parent);
    }

    public final void reset(final boolean powerUp) {
    }

    public final short[] getKeySequence(final short code)
    {
        return new short[] {
            239,
            226,
            239
        };
    }
    
    public final void onKey(final short code)
    throws CalcException
    {
        // Replaces X with the square root of X and ignores the key code; clearEntry is not reached
        // if setValue throws.
        final DecimalNumber2 value = keypad.lRegisters[0].value;
        keypad.lRegisters[0].setValue(value.sqrt());
        keypad.clearEntry();
    }
}
