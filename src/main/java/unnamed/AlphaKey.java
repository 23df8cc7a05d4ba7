/*
 * Drives a multi-key sequence on the keypad. In keyboard modes 1, 3 and 5 a press inserts op 43
 * into the program or expression; in modes 0, 2 and 4 it steps a small state machine held in
 * state. State 0 makes this handler the op override and shows startSequence. State 1 uses the next
 * key to change execution mode, insert ops 218–220 or start register sizing, and states 2 and 3
 * collect two digits that resize the data and stat registers. reset removes the override and
 * returns state to 0, and the sizing path calls it before showing the result frame.
 */
package unnamed;

// MODEを押してからalphaを入力したときの処理
public final class AlphaKey extends BaseKeyAction {

    public AlphaKey(Fx602pCalculator fx602pCalculator) {
        super(fx602pCalculator);
        // Each pattern has 14 entries and goes to the keypad's display calls. clearSequence slots
        // 9 and 10 and numberSequence slots 4, 5 and 9 are rewritten in onKey, so these arrays
        // carry state from one press to the next.
        startSequence = new short[] {0x7f, 0x7f, 0x7f, 0x7f, 0x7f, 0x7f, 0x3c,
            0x3e, 0x33, 52, 0xec, 15, 15, 15 };
        clearSequence = new short[] {0x7f, 0x7f, 0x7f, 0x7f, 0x3c, 0x3e, 0x33,
            52, 0x7a, 0xec, 0xec, 15, 15, 15 };
        numberSequence = new short[] {0x3c, 0x70, 0x70, 77, 113, 121, 90, 53,
            77, 113, 53, 9, 9, 9 };
        state = 0;
        digitCount = 0;
    }

    /**
     * Removing the override stops presses from being routed here, and state 0 makes the next press
     * start the sequence again; powerUp is not read.
     */
    public final void reset(boolean powerUp) {
        keypad.setOpOverride(null);
        keypad.setKeyboardMode(0);
        keypad.activeUnit = 1;
        state = 0;
    }

    public final void onKey(short keyCode)
        throws ShortKeyLayout, SegmentTableError {
        int kbMode = keypad.keyboardMode();
        switch( kbMode ) {
        case 3: // '\003'
            switch (keypad.mode) {
            case 5: // '\005'
                // program[editPos+1] is read next, so nothing is edited this near the end of the
                // program store, though the keyboard mode is still set back to 0 below.
                if (keypad.editPos >= 998)
                    break;
                // If the next step is not already 43, op 43 is inserted twice around a backspace;
                // otherwise the cursor moves over the existing 43 instead of adding another.
                if( keypad.program[keypad.editPos+1] != 43 )
                {
                    keypad.insertOp((short) 43);
                    keypad.backspace();
                    keypad.insertOp((short) 43);
                }
                else
                {
                    keypad.advanceEditPos();
                }
                break;
            case 0: // '\0'
            case 1: // '\001'
            case 2: // '\002'
            case 3: // '\003'
            case 4: // '\004'
            case 6: // '\006'
                keypad.insertOp((short) 43);
                break;

            default:
                throw new IllegalArgumentException("Wrong execution mode!");
            }
            // Reached after both execution-mode branches, so keyboard mode 3 returns to 0 after
            // any press that does not throw.
            keypad.setKeyboardMode(0);
            break;
        case 1: // '\001'
        case 5: // '\005'
            // Op 43 goes in before the mode check. In mode 5 a second insert and a backspace
            // follow and the keyboard mode returns to 0, while the other modes move to keyboard
            // mode 2.
            keypad.insertOp((short) 43);
            switch( keypad.mode ) {
            case 5: // '\005'
                keypad.insertOp((short) 43);
                keypad.backspace();
                keypad.setKeyboardMode(0);
                break;
            case 0: // '\0'
            case 1: // '\001'
            case 2: // '\002'
            case 3: // '\003'
            case 4: // '\004'
            case 6: // '\006'
            	keypad.setKeyboardMode(2);
                break;

            default:
                throw new IllegalArgumentException("Wrong execution mode!");
            }
            break;

        case 0: // '\0'
        case 2: // '\002'
        case 4: // '\004'
            switch (state) {
            case 0: // '\0'
                // From here on the keypad sends presses to this handler until reset clears the
                // override.
                keypad.setOpOverride(this);
                keypad.writeDisplayAlt(startSequence);
                state = 1;
                break;
            case 1: // '\001'
                switch (keyCode) {
                // Key 16 starts register sizing unless the keyboard mode is 2. Slots 9 and 10 are
                // restored because state 2 writes the first digit into slot 9 on an earlier pass.
                case 16: // '\020'
                    if (kbMode != 2) {
                        clearSequence[9] = 0xec;
                        clearSequence[10] = 0xec;
                        keypad.writeDisplayAlt(clearSequence);
                        digitCount = 0;
                        state = 2;
                    }
                    break;
                case 1: // '\001'
                	// Keys 1, 2 and 3 select execution mode 0, 5 or 6 and reset the keypad; modes
                	// 5 and 6 also set last op 255 and redraw the expression.
                	keypad.setMode(0);
                    keypad.reset(true);
                    keypad.clearEntry();
                    break;
                case 2: // '\002'
                	keypad.setMode(5);
                	keypad.reset(true); 
                    keypad.setLastOp((short) 255); 
                    keypad.renderExpression(); 
                    break;

                case 3: // '\003'
                	keypad.setMode(6);
                    keypad.reset(true); 
                    keypad.setLastOp((short) 255); 
                    keypad.renderExpression(); 
                    break;

                case 4: // '\004'
                	// Keys 4, 5 and 6 insert ops 218, 219 and 220 and end the sequence, but
                	// keyboard mode 2 ignores them; any other key leaves state at 1.
                	if (kbMode != 2) { 
                		keypad.insertOp((short) 218); 
                		keypad.clearEntry(); 
                		reset(false);
                	}
                	break; 
                case 5: // '\005'
                    if (kbMode == 2) 
                        break;
                	keypad.insertOp((short) 219);
                	keypad.clearEntry(); 
                    reset(false); 
                    break; 
                case 6: // '\006'
                    if (kbMode == 2) 
                        break; 
                	keypad.insertOp((short) 220); 
                	keypad.clearEntry();
                	reset(false); 
                	break; 
                }
                break; 
            case 2: // '\002'
                // The first digit becomes the tens of the register count: key 3 gives digitCount
                // 30 and is echoed in clearSequence slot 9.
                if (keyCode <= 9) { 
                    digitCount = 10 * keyCode; 
                    clearSequence[9] = (short) (112 + keyCode); 
                    keypad.writeDisplayAlt(clearSequence); 
                    state = 3; 
                }
                else
                if (keyCode == 16) { 
                    // Key 16 keeps the current size and only shows it: digitCount − 1 is split
                    // into tens and units, so 30 registers show 2 and 9.
                    digitCount = keypad.dataRegs.length; 
                    numberSequence[4] = (short) (112 + (digitCount - 1) / 10); 
                    numberSequence[5] = (short) (112 + (digitCount - 1) % 10); 
                    numberSequence[9] = (short) (112 + (digitCount - 1) / 10); 
                    reset(false); 
                    keypad.showFrame(numberSequence);
                }
                break; 
            case 3: // '\003'
                // The second digit completes the count, so keys 2 then 5 give 25. A leading 0
                // turns 00 into 100 and 01–09 into 10, which keeps the count between 10 and 100.
                if (keyCode <= 9) { 
                    digitCount += keyCode; 
                    if (digitCount == 0) 
                        digitCount = 100;  
                    else 
                    if (digitCount < 10) 
                        digitCount = 10; 
                    keypad.resizeDataRegs(digitCount); 
                    // One stat register per ten data registers: 25 gives 2, 100 gives 10.
                    keypad.resizeStatRegs(digitCount / 10); 
                    numberSequence[4] = (short) (112 + (digitCount - 1) / 10); 
                    numberSequence[5] = (short) (112 + (digitCount - 1) % 10); 
                    numberSequence[9] = (short) (112 + (digitCount - 1) / 10); 
                    reset(false); 
                    keypad.showFrame(numberSequence);
                }
                break; 
            default: 
                throw new IllegalArgumentException("Wrong MODE ALPHA key mode!");
            }
            break;
        default:
            throw new IllegalArgumentException("Wrong keyboard mode!");
        }
    }

    public final String toString() {
        return "MODE ALPHA";
    }

    private final short startSequence[];
    private final short clearSequence[];
    private final short numberSequence[];
    /**
     * 0 means idle, 1 means waiting for the choice key, and 2 and 3 mean waiting for the first and
     * second digit of the count.
     */
    private int state;
    private int digitCount;
}
