/*
 * Handles a key that passes four fixed codes to BaseFunctionKey. With alpha set, or in modes 5 and
 * 6, the base handling runs; otherwise modes 0, 1, 3 and 4 switch the keypad to mode 2.
 */
package unnamed;

public final class ModeKey2 extends BaseFunctionKey {

    public ModeKey2(final Fx602pCalculator calc) {
        super(calc, (short) 42, (short) 138, (short) 53, (short) 149);
    }

    public final void onKey(final short key)
            throws CalcException {
        if (keypad.isAlphaSet()) {
            super.onKey(key);
        } else {
            switch (keypad.mode) {
                case 0:
                case 1:
                case 3:
                case 4:
                    keypad.setMode(2);
                    break;
                // In mode 2 already, the key has no effect.
                case 2:
                    break;
                case 5:
                case 6:
                    super.onKey(key);
                    break;
                default:
                    throw new IllegalArgumentException("Wrong execution mode!");
            }
        }
    }
}
