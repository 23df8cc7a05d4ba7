/*
 * Keeps a 34-cell buffer of display codes for one display unit. Cells 20 to 33 are the 14 visible
 * cells that getDisplay returns, and the cells before them hold earlier entered characters. The
 * mode field decides how digits, increments and entry starts act; in mode 5, which load sets,
 * those calls reset first and then retry. Keys reach input, which runs a handler from
 * handlerTable, counts key 94, or appends a character after copying in any pending value.
 * pushRegisters copies a formatted number through appendRaw, and each appended character shifts
 * the cells left.
 */
package unnamed;

public final class RegisterDisplay extends DisplayUnit implements InputHandler, NumberDisplay {

    /**
     * Only values 0 to 5 are handled here, and several methods throw for any other mode.
     */
    public int mode = 0;
    private short[] cells = null;
    /**
     * Counts characters appended since the last reset and stops at 31; getBytes changes layout
     * once it reaches 31.
     */
    private int entryCount = 0;
    /**
     * Counts key-94 presses that flushPending has not yet turned into a copied value.
     */
    private int pendingDigits = 0;
    /**
     * Marks the first cell that appendRaw shifts; setOffset stores 31 minus its argument here.
     */
    private int offset = 20;
    /**
     * Copy of keypad.displayMode taken in startEntry; it selects the source that flushPending
     * copies from.
     */
    private int displayMode = 0;

    /**
     * Precondition: the array must hold at least one cell that is not 127, because the scan has no
     * end check.
     */
    private final static int findFirstNonBlank(short[] cells) {
        int i = 0;
        while (cells[i] == 127) ++i;
        return i;
    }

    public RegisterDisplay(final Fx602pCalculator calc) {
        super(calc);
        cells = new short[34];
    }

    /**
     * In modes 0 and 1 the scan covers cells 20 to 29. A 77 found first turns back into 127;
     * otherwise the cell just before the first non-127 cell becomes 77, if that cell lies past 20.
     * Mode 2 toggles cell 31 between 253 and 15.
     */
    public final void incrementRegister() {
        switch (mode) {
            case 0:
            case 1:
                for (int i = 20; i < 30; i++) {
                    if (cells[i] == 77) {
                        cells[i] = 127;
                        return;
                    } else if (cells[i] != 127) {
                        if (i > 20) {
                            cells[i - 1] = 77;
                        }
                        return;
                    }
                }
                return;
            case 2:
                if (cells[31] == 253) {
                    cells[31] = 15;
                } else {
                    cells[31] = 253;
                }
                return;
            case 5:
                // reset(true) leaves mode 0, so the retry takes the mode-0 path and recurses only
                // once; the same holds in pushDigit, startEntry, setSquareMode and setModeOne.
                reset(true);
                incrementRegister();
                return;
            default:
                throw new IllegalArgumentException("Wrong A register mode!");
        }
    }

    /**
     * Digits are stored as digit + 112, entering at cell 29 in mode 0 and at cell 30 in mode 1
     * while everything shifts left. They are accepted only while cell 20 is still 127, so a full
     * field ignores further digits. Mode 2 keeps the two latest raw digits in cells 32 and 33.
     */
    public final void pushDigit(final short digit)
            throws ShortKeyLayout {
        switch (mode) {
            case 0:
                if (cells[20] == 127) {
                    for (int i = 20; i < 29; i++) {
                        if (cells[i] == 127 &&
                                cells[i + 1] == 112) {
                            // a leading blank before a zero digit stays in place
                        } else {
                            cells[i] = cells[i + 1];
                        }
                    }
                    cells[29] = (short) (digit + 112);
                    return;
                }
                return;
            case 1:
                if (cells[20] == 127) {
                    for (int i = 20; i < 30; i++) {
                        cells[i] = cells[i + 1];
                    }
                    cells[30] = (short) (digit + 112);
                    return;
                }
                return;
            case 2:
                cells[32] = cells[33];
                cells[33] = digit;
                return;
            case 5:
                reset(true);
                pushDigit(digit);
                return;
            default:
                throw new IllegalArgumentException("Wrong A register mode!");
        }
    }

    public final void reset(final boolean powerUp) {
        // Modes 3 and 4 keep an all-blank entry buffer unless powerUp is set. Every other
        // case shows a single zero.
        if ((mode != 4 &&
                mode != 3) ||
                powerUp) {
            fillRange(0, 28);
            cells[29] = 112;
            cells[30] = 122;
            cells[31] = 15;
            cells[32] = 15;
            cells[33] = 15;
            mode = 0;
            // This stores an offset of 2, so later appends shift the cells from 2 upwards.
            setOffset(29);
        } else {
            fillRange(0, 30);
            cells[31] = 15;
            cells[32] = 15;
            cells[33] = 15;
            mode = 4;
        }
        pendingDigits = entryCount = 0;
    }

    private void fillRange(final int from, final int to) {
        for (int i = from; i <= to; i++) {
            cells[i] = 127;
        }
    }

    /**
     * A special key becomes a six-code sequence that writes the register index as 112 plus each
     * digit. Shifted registers use two digits, so index 15 gives 113 and 117; the others use one
     * digit followed by 53. Any other key is returned on its own.
     */
    public final short[] encodeNumber(final short key) {
        if (KeyRanges.isSpecialKey(key)) {
            final int cellIndex = registerIndexOf(key);
            if (DisplayUnit.isShiftedRegister(key)) {
                return new short[] {
                            239, 224, 225, (short) (cellIndex / 10 + 112), (short) (cellIndex % 10 + 112),
                            239
                        };
            } else {
                return new short[] {
                            239, 224, 225, (short) (cellIndex + 112), 53,
                            239
                        };
            }
        } else {
            return new short[] {
                        key
                    };
        }
    }

    /**
     * Mode 5 marks loaded contents, so the next digit, increment or entry start resets the buffer
     * first.
     */
    public final void load(final short[] cells) {
        mode = 5;
        offset = 20;
        setRegisters(cells);
    }

    public final void input(final short key)
            throws CalcException {
        // Operator-range keys other than 43 go to their handler, and a BaseError from it is
        // rethrown as a CalcException; key 43 only flushes pending keys.
        if (KeyCodes.isOperatorRange(key)) {
            if (key == 43) {
                flushPending();
            } else {
                try {
                    keypad.handlerTable[key].onKey(key);
                } catch (BaseError err) {
                    err.printStackTrace();
                    throw new CalcException(err.getMessage());
                }
            }
        } else if (key == 94) {
            // In mode 3, set by startEntry, the first key resets the buffer, and reset(false) in
            // that mode keeps it all blank. Key 94 is only counted here.
            if (mode == 3 &&
                    key != 93) {
                reset(false);
            }
            pendingDigits++;
        } else {
            if (mode == 3 &&
                    key != 93) {
                reset(false);
            }
            flushPending();
            // A special key shows the selected register's value, read from dataRegs for shifted
            // keys and from statRegs for the others.
            if (KeyRanges.isSpecialKey(key)) {
                registerIndex = registerIndexOf(key);
                shiftFlag = DisplayUnit.isShiftedRegister(key);
                selectRegister(registerIndex, shiftFlag);
                final DecimalNumber2[] registers = (shiftFlag ? keypad.dataRegs : keypad.statRegs);
                pushRegisters(Display.formatNumber(registers[registerIndex]));
            } else if (key != 93) {
                appendRaw(key);
            }
            // Mode 4 makes a later reset(false) keep the blank layout instead of showing a zero.
            mode = 4;
        }
    }

    /**
     * Parses the 14 visible cells; if the parse throws a CalcException, it is printed and ZERO is
     * returned.
     */
    public final DecimalNumber2 evaluate() {
        DecimalNumber2 value = DecimalNumber2.ZERO;
        try {
            final short[] cells = getDisplay();
            final ExpressionParser parser = new ExpressionParser(cells);
            value = parser.toNumber();
        } catch (CalcException ex) {
            ex.printStackTrace();
        }
        return value;
    }

    public final short[] getDisplay() {
        final short[] display = new short[14];
        System.arraycopy(cells, 20, display, 0, display.length);
        return display;
    }

    public final short[] getResultBytes() {
        final short[] bytes = new short[6];
        System.arraycopy(cells, 25, bytes, 0, bytes.length);
        return bytes;
    }

    public final short[] getBytes() {
        // From 31 appended characters on, cells 0 to 30 are returned followed by three cells of
        // 122. Otherwise the result runs from the first non-127 cell through cell 30, so a first
        // non-blank at 27 gives 4 cells.
        if (entryCount >= 31) {
            final short[] bytes = new short[34];
            System.arraycopy(cells, 0, bytes, 0, 31);
            for (int i = 31; i <= 33; i++) {
                bytes[i] = 122;
            }
            return bytes;
        } else {
            final int startOffset = findFirstNonBlank(cells);
            final short[] bytes = new short[30 - startOffset + 1];
            System.arraycopy(cells, startOffset, bytes, 0, bytes.length);
            return bytes;
        }
    }

    public final void setOffset(final int offset) {
        // Example: 29 gives an offset of 2 and 31 gives 0.
        final int normalizedOffset = 31 - offset;
        if (this.offset != normalizedOffset) {
            this.offset = normalizedOffset;
        }
    }

    /**
     * Precondition: the given array holds at most 14 cells, because cell 20 plus 14 reaches the
     * end of this buffer.
     */
    public final void setRegisters(final short[] cells) {
        fillRange(0, 19);
        System.arraycopy(cells, 0, this.cells, 20, cells.length);
    }

    /**
     * Modes 0 to 4 become mode 3 with offset 0, so later appends shift the whole buffer from cell
     * 0.
     */
    public final void startEntry() {
        switch (mode) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
                mode = 3;
                pendingDigits = 0;
                displayMode = keypad.displayMode;
                setOffset(31);
                break;
            case 5:
                reset(true);
                startEntry();
                break;
            default:
                throw new IllegalArgumentException("Wrong A register mode!");
        }
    }

    /**
     * Cells 32 and 33 are zeroed only while cell 33 is still 15, so digits already pushed in mode
     * 2 are kept.
     */
    public final void setSquareMode() {
        switch (mode) {
            case 0:
            case 1:
            case 2:
                if (cells[33] == 15) {
                    cells[32] = 0;
                    cells[33] = 0;
                }
                mode = 2;
                return;
            case 5:
                reset(true);
                setSquareMode();
                return;
            default:
                throw new IllegalArgumentException("Wrong A register mode!");
        }
    }

    public final void setModeOne() {
        switch (mode) {
            case 0:
            case 1:
            case 2:
                mode = 1;
                return;
            case 5:
                reset(true);
                setModeOne();
                return;
            default:
                throw new IllegalArgumentException("Wrong A register mode!");
        }
    }

    /**
     * Writes the cells as unpadded hex with no separators, so 15 and 127 appear as "f" and "7f".
     */
    public final String toString() {
        String toString = "";
        for (int i = 0; i < cells.length; i++) {
            toString += Integer.toHexString(cells[i]);
        }
        return toString;
    }

    private final void applyOffsetFrom(final RegisterDisplay source) {
        pushRegisters(source.getDisplay());
    }

    /**
     * When entryCount is 11, the 12th character makes the keypad switch to mode 7 and tick four
     * times, toggling alpha on each tick; an even number of toggles restores alpha. After that,
     * each append ticks once, then the old mode comes back. The cells from offset to 29 shift left
     * by one and the new code goes into cell 30.
     */
    private final void appendRaw(final short c) {
        int oldMode;
        if (entryCount <= 11) {
            if (entryCount == 11) {
                oldMode = keypad.mode;
                keypad.setMode(7);
                for (int i = 1; i <= 4; i++) {
                    keypad.tick();
                    keypad.setAlpha(!keypad.isAlphaSet());
                }
                keypad.setMode(oldMode);
            }
        } else {
            oldMode = keypad.mode;
            keypad.setMode(7);
            keypad.tick();
            keypad.setMode(oldMode);
        }
        if (entryCount < 31) {
            entryCount++;
        }
        for (int i = offset; i < 30; i++) {
            cells[i] = cells[i + 1];
        }
        cells[30] = c;
    }

    /**
     * Acts only after key 94 has been counted. displayMode 0 and 2 copy display units 0 and 2, and
     * 1 copies the digits of register 0. pushRegisters reads pendingDigits for padding, so it is
     * cleared only afterwards.
     */
    private void flushPending() {
        if (pendingDigits > 0) {
            switch (displayMode) {
                case 0:
                    applyOffsetFrom(keypad.displays[0]);
                    break;
                case 1:
                    pushRegisters(keypad.lRegisters[0].toDigits());
                    break;
                case 2:
                    applyOffsetFrom(keypad.displays[2]);
                    break;
                default:
                    throw new IllegalArgumentException("Wrong display mode!");
            }
            pendingDigits = 0;
            mode = 4;
        }
    }

    public final int pushRegisters(final short[] cells) {
        final int beginOffset = findFirstNonBlank(cells);
        int sign = 0;
        int endOffset;
        int numberLength;
        // Finds where the number ends. If cell 11 is 123, it ends there. Otherwise, a non-15 cell
        // 13 ends it at 13 and counts one extra code, 92, which is inserted before cell 11. If
        // neither holds, it ends at 9 or 10, depending on whether cell 10 is 122.
        if (cells[11] == 123) {
            endOffset = 11;
            numberLength = endOffset - beginOffset + 1;
        } else {
            if (cells[13] != 15) {
                endOffset = 13;
                numberLength = endOffset - beginOffset + 2;
                sign = 1;
            } else {
                if (cells[10] == 122) {
                    endOffset = 9;
                } else {
                    endOffset = 10;
                }
                numberLength = endOffset - beginOffset + 1;
            }
        }
        // Pads on the left with 127 up to pendingDigits; for example, pendingDigits 5 with a
        // length of 3 appends two blanks.
        for (int i = 1; i <= pendingDigits - numberLength; i++) {
            appendRaw((short) 127);
        }
        for (int i = beginOffset; i <= endOffset; i++) {
            final short ch = cells[i];
            if (i == 11 &&
                    sign != 0) {
                appendRaw((short) 92);
            }
            // 253 becomes 77, and raw digits 0 to 9 become 112 plus the digit, the same coding
            // that pushDigit uses.
            if (ch == 253) {
                appendRaw((short) 77);
            } else if (ch >= 0 &&
                    ch <= 9) {
                appendRaw((short) (ch + 112));
            } else {
                appendRaw(ch);
            }
        }
        return numberLength;
    }

    public final void setMode(final int mode) {
        if (this.mode != mode) {
            this.mode = mode;
        }
    }
}
