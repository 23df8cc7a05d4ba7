/*
 * Clears memory according to the keypad's execution mode: modes 0 to 4 reset the data and
 * statistics registers, mode 5 leaves everything unchanged, and mode 6 clears the stored program
 * and redraws the expression.
 */
package unnamed;

public final class ClearOperation extends KeyHandlerBase implements KeySequence {

    public ClearOperation(Fx602pCalculator calc) {
        super(calc);
    }

    public final void reset(boolean powerUp) {
        // Nothing
    }

    public final short[] getKeySequence(short key) {
        return new short[] {
                    239, 60, 48, 50,
                    239
                };
    }

    public final void onKey(final short key)
            throws ShortKeyLayout {
        switch (keypad.mode) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
                keypad.initDataRegisters();
                keypad.initStatRegisters();
                break;
            case 5:
                break;
            case 6:
                keypad.clearProgram();
                keypad.renderExpression();
                break;
            // Any other mode is reported as an IllegalArgumentException, not as a calculator
            // error.
            default:
                throw new IllegalArgumentException("Wrong execution mode!");
        }
    }
}
