/*
 * Key built on BaseFunctionKey. Its own handling applies only in keyboard modes 0, 2 and 4, where
 * execution modes 0, 2 and 4 ignore it, mode 6 defers to the base class and unlisted modes are
 * rejected. In editing mode 5 a non-digit step under the cursor causes backspace and
 * computeFlag(false). A digit step instead moves the cursor over the following non-digit steps
 * until the next step is a digit or 255.
 */
package unnamed;

public final class SearchKey extends BaseFunctionKey {

    public SearchKey(Fx602pCalculator fx602pCalculator) {
        super(fx602pCalculator, (short) 0xff, (short) 0x8e, (short) 0x5d,
            (short) 0x5d);
    }

    public final void onKey(short keyCode) throws CalcException {
        switch (keypad.keyboardMode()) {
        case 0: // '\0'
        case 2: // '\002'
        case 4: // '\004'
            switch (keypad.mode) {
            case 0: // '\0'
            case 2: // '\002'
            case 4: // '\004'
                return;

            // default catches only the modes not listed, such as 1 and 3, wherever it sits in the
            // switch.
            default:
                throw new IllegalArgumentException("Wrong execution mode!");

            case 5: // '\005'
                if (keypad.editPos < 0) {
                    return;
                }
                if (!KeyCodes.isDigit(keypad.program[keypad.editPos])) {
                    keypad.backspace();
                    keypad.computeFlag(false);
                    return;
                }
                while (keypad.program[keypad.editPos + 1] != 255) {
                    if (KeyCodes.isDigit(keypad.program[keypad.editPos + 1])) {
                        return;
                    }
                    keypad.advanceEditPos();
                }
                return;

            case 6: // '\006'
                super.onKey(keyCode);
                return;
            }

        // Every inner branch returns or throws, so only keyboard modes 1, 3, 5 and unlisted ones
        // arrive here.
        case 1: // '\001'
        case 3: // '\003'
        case 5: // '\005'
        default:
            super.onKey(keyCode);
            break;
        }
    }
}
