package unnamed;

/**
 * This class implements the logic of the FST SAC key.
 */
public final class FstSacKeyHandler extends BaseKeyAction {
    /** The key codes shown on the keypad while the number is entered. */
    private final short[] layoutCodes = new short[] {
            127, 127, 127, 127, 127, 127, 127, 224, 225, 236, 236, 15, 15, 15
    };
    /** The state of the key execution, it may vary between 0 and 2. */
    private int stepIndex = 0;
    /** It stores the number entered after the key. */
    private int digitCount = 0;

    /**
     * Creates an FST SAC key handler.
     * @param newKeypad The calculator the FST SAC key goes along with.
     */
    public FstSacKeyHandler(final Fx602pCalculator newKeypad) {
        super(newKeypad);
    }

    /**
     * It resets the internal state of the FST SAC key handler.
     * @param everything How many things shall become reset.
     */
    public final void reset(final boolean powerUp) {
        // Deactivate the key handler override.
        keypad.setOpOverride(null);
        // Keyboard mode and active unit are restored whatever step the key had reached.
        keypad.setKeyboardMode(0);
        keypad.activeUnit = 1;
        // Take back the initial state, the SAC/FST key is not pressed anymore.
        stepIndex = 0;
    }

     /**
      * This is the action which is executed for the FST SAC key.
      */
    public final void onKey(final short keyCode) throws SegmentTableError, ShortKeyLayout {
        // stepIndex 0 is the first press, 1 waits for the first digit and 2 waits for the second.
        switch (stepIndex) {
        // We press the FST SAC key, no digits are entered yet.
        case 0:
            switch (keypad.keyboardMode()) {
            case 0:
            case 2:
            case 4:
                switch (keypad.mode) {
                case 0:
                case 4:
                case 6:
                    // In these modes the key has no effect.
                    return;
                case 2:
                    // In mode 2, a step of 42 at altPos is advanced over instead of switching to
                    // mode 4.
                    if (keypad.program[keypad.altPos] == 42) {
                        keypad.advanceAltPos();
                        return;
                    }
                    keypad.setMode(4);
                    return;
                case 5:
                    {
                        // Find the index of the current program line.
                        final int nextLineIndex = keypad.editPos;
                        // Index editPos + 1 must stay at most 998. editPos 997 reads step 998.
                        if (nextLineIndex < 998) {
                            final short nextStep1 = keypad.program[nextLineIndex + 1];
                            // We have no opcode or digit, let us advance.
                            if ((nextStep1 != 255)
                                    && (!KeyCodes.isDigit(nextStep1))) {
                                // The program advances only when the next step is neither 255 nor
                                // a number.
                                keypad.advanceEditPos();
                                keypad.computeFlag(false);
                            }
                        }
                        // Otherwise nothing happens.
                        return;
                    }
                default:
                    throw new IllegalArgumentException("Wrong execution mode!");
                }
            case 1:
            case 5:
                // Keyboard modes 1 and 5 insert a single operation and return to mode 0.
                keypad.insertOp((short)143);
                keypad.setKeyboardMode(0);
                return;
            case 3:
                {
                    // Take over the following key presses.
                    keypad.setOpOverride(this);
                    // Entry 10 shows a second digit slot only when more than 10 data registers
                    // exist, because only then are two digits accepted.
                    layoutCodes[9] = 236;
                    if (keypad.dataRegs.length > 10) {
                        layoutCodes[10] = 236;
                    } else {
                        layoutCodes[10] = 127;
                    }
                    keypad.writeDisplayAlt(layoutCodes);
                    stepIndex = 1;
                    keypad.setKeyboardMode(2);
                    return;
                }
            default:
                throw new IllegalArgumentException("Wrong keyboard mode!");
            }
        // We wait for the first digit.
        case 1:
            // Digits are codes 0 to 9 and key 17 is the alternative end. Other keys are ignored
            // and the step is kept.
            if (keyCode <= 9) {
                // Check if a second digit can be entered.
                if (keypad.dataRegs.length > 10) {
                    digitCount = keyCode;
                    // Show the first digit.
                    layoutCodes[9] = (short)(112 + keyCode);
                    keypad.writeDisplayAlt(layoutCodes);
                    // Wait for the second digit.
                    stepIndex = 2;
                } else {
                    digitCount = keyCode;
                    // Insert the operation for the entered number.
                    emitDigitCodes(false);
                    // Consider the current operation has just finished,
                    // that returns the keypad into the main mode.
                    reset(false);
                }
            } else if (keyCode == 17) {
                digitCount = 0;
                emitDigitCodes(true);
                // Consider the current operation has just finished,
                // that returns the keypad into the main mode.
                reset(false);
            }
            break;
        // We got a one digit number in the last key.
        case 2:
            if (keyCode <= 9) {
                // Multiply by 10 and add the digit entered.
                digitCount = digitCount * 10 + keyCode;
                // Insert the operation for the entered number.
                emitDigitCodes(false);
                // Consider the current operation has just finished,
                // that returns the keypad into the main mode.
                reset(false);
            } else if (keyCode == 17) {
                emitDigitCodes(true);
                // Consider the current operation has just finished,
                // that returns the keypad into the main mode.
                reset(false);
            }
            break;
        default:
            throw new IllegalArgumentException("Wrong FST SAC key mode!");
        }
    }

    /**
     * {@inheritDoc}
     */
    public final String toString() {
        return "FST SAC";
    }

    /**
     * Inserts the operations for the number stored in digitCount.
     * @param minusOneIncluded Selects which set of operations is inserted.
     */
    private void emitDigitCodes(final boolean minusOneIncluded) throws SegmentTableError {
        // The opcode that closes the sequence.
        short opCode = 0;
        // Tens of 8, 6, 4 or 2 add a leading operation 47, 46, 45 or 44, leaving a remainder of 0
        // or 1. A first digit 7 followed by key 17 inserts 46, and the remainder 1 gives 241 + 1 +
        // 4 = 246.
        if (minusOneIncluded) {
            // Insert the leading operation.
            if (digitCount >= 8) {
                keypad.insertOp((short)47);
                digitCount -= 8;
            } else if (digitCount >= 6) {
                keypad.insertOp((short)46);
                digitCount -= 6;
            } else if (digitCount >= 4) {
                keypad.insertOp((short)45);
                digitCount -= 4;
            } else if (digitCount >= 2) {
                keypad.insertOp((short)44);
                digitCount -= 2;
            }
            opCode = (short)(241 + digitCount);
            if (digitCount >= 1) {
                opCode += 5 - 1;
            }
        } else {
            // Insert the leading operation.
            if (digitCount >= 80) {
                // Same leading operations by tens, leaving a remainder from 0 to 19.
                keypad.insertOp((short)47);
                digitCount -= 8 * 10;
            } else if (digitCount >= 60) {
                keypad.insertOp((short)46);
                digitCount -= 6 * 10;
            } else if (digitCount >= 40) {
                keypad.insertOp((short)45);
                digitCount -= 4 * 10;
            } else if (digitCount >= 20) {
                keypad.insertOp((short)44);
                digitCount -= 2 * 10;
            }
            // Remainders 0 to 9 give 96 to 105, and 10 to 19 give 176 to 185. 47 inserts 45 and
            // then 103. 35 inserts 44 and then 181.
            opCode = (short)(96 + digitCount);
            if (digitCount >= 10) {
                opCode += 80 - 10;
            }
        }
        // Add the operation to the execution.
        keypad.insertOp(opCode);
    }
}
