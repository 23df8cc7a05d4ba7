/*
 * Runs a programmable keypad calculator. It holds a 1024-slot program of opcodes where 255 marks
 * an empty slot, run, edit and saved positions into that program, a stack of L-registers for
 * pending arithmetic, data and statistics registers, and one flag array that drives both logic and
 * indicators. runLoop drives everything: every 35 passes it calls tick, which redraws the display,
 * polls the keypad and sleeps. A polled key goes to overrideOp or to opHandlers by key code, and
 * the mode switch then steps the program through handlerTable by opcode. initUnits, initHandlers,
 * initLRegisters and initOpcodeTable must run before reset, powerOn or runLoop, since those read
 * the arrays they fill.
 */
package unnamed;

public abstract class Fx602pCalculator implements Displayable {

  /**
   * Fourteen-code frame filled in the static block and shared by all instances; finishOp
   * overwrites slots 1 and 2 on each opening step and shows it.
   */
  private static final short CHECKSUM_BUFFER[];

  /**
   * Sent to keyIo once, after runLoop leaves its loop and the session is saved.
   */
  private static final short SHUTDOWN_FRAME[] = {
    127, 77, 127, 62, 149, 149, 127, 77, 127, 127, 127, 15, 15, 15
  };

  /**
   * Frame tick sends instead of the unit's own display in modes 1, 4 and 7, depending on
   * displayMode.
   */
  private static final short BLANK_FRAME[] = {
    127, 127, 127, 127, 127, 127, 127, 127, 127, 127, 127, 15, 15, 253
  };


  /**
   * Only scalars and the program, flags and valueStack arrays are set here; displays, lRegisters
   * and both handler tables stay null until the init methods run. runPos and editPos start at
   * 1000, the work area, and altPos at 1023, which setMode reads as "no saved position".
   */
  public Fx602pCalculator() {
    opHandlers = null;
    lastKeyTime = 0L;
    keyPending = false;
    pendingKey = -1;
    tickCounter = 0;
    running = false;
    keyIo = null;
    lStackDepth = 0;
    runPos = 1000;
    editPos = 1000;
    flags = new boolean[11];
    mode = 0;
    pendingHandler = null;
    altPos = 1023;
    stackTop = 0;
    flagState = 0;
    displayMode = 0;
    valueStack = new int[10];
    printer = null;
    handlerTable = null;
    overrideOp = null;
    program = new short[1024];
    printing = false;
    displays = null;
    activeUnit = 0;
    lRegisters = null;
    dataRegs = null;
    statRegs = null;
    stopped = false;
    subState = 0;
    // 255 here means no label is selected; renderOutput and renderDeferred then fall back to
    // renderExpression.
    lastOpCode = 255;
  }

  /**
   * Resets the installed handlers, returns to unit 0 and resets it, and then clears either all
   * twelve L-registers (power-up) or just the current one. The mode-0 branch also drops the label,
   * the saved position and the value stack, so powerOn switches to mode 0 before calling this.
   */
  public final void reset(boolean powerUp) {
    if (overrideOp != null)
      overrideOp.reset(powerUp);
    if (pendingHandler != null)
      pendingHandler.reset(powerUp);
    activeUnit = 0;
    // displays and lRegisters must already exist here, so initUnits and initLRegisters come first.
    displays[activeUnit].reset(powerUp);
    if (powerUp) {
      for (int i = 0; i < lRegisters.length; i++)
        lRegisters[i].reset(powerUp);
      lStackDepth = 0;
    } else {
      lRegisters[0].reset(powerUp);
    }
    if (mode == 0) {
      setLastOp((short)255);
      setAltPos(1023);
      clearStack();
    }
    setKeyboardMode(0);
    setFlagState(0);
    stopped = false;
    subState = 0;
    flags[2] = false;
  }

  /**
   * Switching units also drops displayMode to 0, so tick shows the new unit's raw frame rather
   * than a formatted number.
   */
  public final void setActiveUnit(int u) {
    activeUnit = u;
    setDisplayMode(0);
  }

  /**
   * The frame goes to unit 2, and opHandlers[11] becomes the override that runLoop sends every
   * following key to; key 11 itself resets that override instead.
   */
  public final void showResult(short kc[]) {
    showFrame(kc);
    setOpOverride(opHandlers[11]);
  }

  /**
   * Same as showFrame but with displayMode 2; tick treats 0 and 2 alike, while renderOutput
   * re-selects the unit for both. Loading is skipped when the unit already shows these codes.
   */
  public final void writeDisplay(short kc[]) {
    activeUnit = 2;
    setDisplayMode(2);
    if (!Util.sameContents(kc, displays[activeUnit].getDisplay()))
      displays[activeUnit].load(kc);
  }

  /**
   * Unit 3 is the one renderDeferred keeps on screen unchanged while in mode 5.
   */
  public final void writeDisplayAlt(short kc[]) {
    activeUnit = 3;
    setDisplayMode(0);
    if (!Util.sameContents(kc, displays[activeUnit].getDisplay()))
      displays[activeUnit].load(kc);
  }

  /**
   * displayMode 1 makes tick show lRegisters[0] formatted as a number whenever that value is
   * finite, instead of the unit's raw codes.
   */
  public final void clearEntry() {
    activeUnit = 0;
    displays[activeUnit].setMode(5);
    setDisplayMode(1);
    subState = 0;
  }

  public final void showFrame(short kc[]) {
    activeUnit = 2;
    setDisplayMode(0);
    if (!Util.sameContents(kc, displays[activeUnit].getDisplay()))
      displays[activeUnit].load(kc);
  }

  /**
   * Builds an overview frame: the template slot just after each digit opcode's value is set to
   * 236, and fillFirstFree writes the free-step count into slots 11 to 13.
   */
  public final void renderExpression() {
    short buffer[] = {
      63, 112, 113, 114, 115, 116, 117, 118, 119, 120,
      121, 9, 9, 9
    };
    short opcode;
    // The scan stops at the first empty slot or after index 998, so the work area from 1000 up is
    // never read here.
    for (int i = 0; i <= 998 && (opcode = program[i]) != 255; i++) {
      if (KeyCodes.isDigit(opcode))
        buffer[opcode + 1] = 236;
    }
    fillFirstFree(buffer);
    showFrame(buffer);
  }

  /**
   * Shows the steps just before editPos, read backwards from it.
   */
  public final void renderDisplay() {
    showFrame(buildExpressionFrame(false));
  }

  public final boolean isShiftOn() {
    return flags[2];
  }

  /**
   * Flags 7, 8 and 9 are kept one-hot by setAngleMode; flag 7 gives ONE_EIGHTY, flag 9
   * TWO_HUNDRED, and anything else PI. The result is the angle scale passed to the polar and
   * rectangular conversions in executeOp.
   */
  public final DecimalNumber2 currentAngleMode() {
    DecimalNumber2 decimalNumber2 = DecimalNumber2.PI;
    if (flags[7])
      decimalNumber2 = DecimalNumber2.ONE_EIGHTY;
    else
      if (flags[9])
        decimalNumber2 = DecimalNumber2.TWO_HUNDRED;
    return decimalNumber2;
  }

  /**
   * Four units, each reset at power-up level; unit 2 takes frames and results, unit 3 is used by
   * writeDisplayAlt, and tick marks slot 13 of unit 1 in modes 1 and 7.
   */
  public final void initUnits() {
    displays = new RegisterDisplay[4];
    for (int i = 0; i < displays.length; i++) {
      displays[i] = new RegisterDisplay(this);
      displays[i].reset(true);
    }

    activeUnit = 0;
  }

  /**
   * The array position is the raw key code that runLoop uses as an index, so the order of these 50
   * entries (indices 0 to 49) matters; index 11 is the handler that showResult installs. The first
   * arguments of entries 1 to 9 are opcodes 11 to 13 and 26 to 31, which initOpcodeTable sends to
   * the digit handler. A key code above 49 throws inside runLoop and ends up as the internal-error
   * frame.
   */
  public final void initHandlers() {
    opHandlers = (new BaseKeyAction[] {
      new RndKey(this), new BaseFunctionKey(this, (short)11, (short)107, (short)113, (short)81), new BaseFunctionKey(this, (short)12, (short)108, (short)114, (short)82), new BaseFunctionKey(this, (short)13, (short)109, (short)115, (short)83), new BaseFunctionKey(this, (short)26, (short)122, (short)116, (short)84), new BaseFunctionKey(this, (short)27, (short)123, (short)117, (short)85), new BaseFunctionKey(this, (short)28, (short)124, (short)118, (short)86), new BaseFunctionKey(this, (short)29, (short)125, (short)119, (short)87), new BaseFunctionKey(this, (short)30, (short)126, (short)120, (short)88), new BaseFunctionKey(this, (short)31, (short)127, (short)121, (short)89), new CKey(this), new AllClearKey(this), new BaseFunctionKey(this, (short)90, (short)186, (short)74, (short)170), new BaseFunctionKey(this, (short)91, (short)187, (short)75, (short)171), new BaseFunctionKey(this, (short)92, (short)188, (short)76, (short)172), new BaseFunctionKey(this, (short)93, (short)189, (short)77, (short)173), new AltModeKeyHandler(this), new BaseFunctionKey(this, (short)15, (short)111, (short)92, (short)91), new BaseFunctionKey(this, (short)94, (short)190, (short)78, (short)94), new DisplayKey(this), new ExecutionModeHandler(this, (short)0, (short)5, (short)48, (short)144),
      new ExecutionModeHandler(this, (short)1, (short)6, (short)49, (short)145), new ExecutionModeHandler(this, (short)2, (short)7, (short)50, (short)146), new ExecutionModeHandler(this, (short)3, (short)8, (short)51, (short)147), new ExecutionModeHandler(this, (short)4, (short)9, (short)52, (short)148), new AlphaKey(this), new ModeKey2(this), new ShiftKey2(this), new ClearKey(this), new EqualsKey(this), new SearchKey(this), new FstSacKeyHandler(this), new KeyboardModeKey(this), new ModeKeyHandler(this), new BaseFunctionKey(this, (short)60, (short)156, (short)58, (short)154), new BaseFunctionKey(this, (short)61, (short)157, (short)59, (short)155), new BaseFunctionKey(this, (short)62, (short)158, (short)60, (short)156), new BaseFunctionKey(this, (short)63, (short)159, (short)61, (short)157), new BaseFunctionKey(this, (short)74, (short)170, (short)62, (short)158), new BaseFunctionKey(this, (short)75, (short)171, (short)63, (short)159), new BaseFunctionKey(this, (short)76, (short)172, (short)64, (short)160), new ModeKey3(this, (short)77, (short)173, (short)221, (short)237, (short)65, (short)161), new ModeKey3(this, (short)78, (short)174, (short)222, (short)238, (short)66, (short)162), new ModeKey3(this, (short)79, (short)175, (short)223, (short)239, (short)67, (short)163), new BaseFunctionKey(this, (short)58, (short)154, (short)68, (short)164), new MemoryKey(this, (short)80, (short)175, (short)203, (short)69, (short)165), new MemoryKey(this, (short)96, (short)13, (short)204, (short)70, (short)166), new MemoryKey(this, (short)112, (short)65, (short)205, (short)71, (short)167),
      new MemoryKey(this, (short)128, (short)77, (short)206, (short)72, (short)168), new MemoryKey(this, (short)144, (short)76, (short)207, (short)73, (short)73)
    });
  }

  /**
   * Twelve levels: slot 0 is the value being entered, and slots 1 up to lStackDepth hold pending
   * operands with their operator codes.
   */
  public final void initLRegisters() {
    lRegisters = new Display[12];
    for (int i = 0; i < lRegisters.length; i++) {
      lRegisters[i] = new Display();
      lRegisters[i].reset(true);
    }

  }

  /**
   * The array of twenty is only allocated once; later calls zero whatever length loadStats or
   * resizeDataRegs left behind.
   */
  public final void initDataRegisters() {
    if (dataRegs == null)
      dataRegs = new DecimalNumber2[20];
    for (int i = 0; i < dataRegs.length; i++)
      dataRegs[i] = DecimalNumber2.ZERO;

  }

  /**
   * Two statistics slots, one for each ten data registers, match the interleaving that saveStats
   * writes.
   */
  public final void initStatRegisters() {
    if (statRegs == null)
      statRegs = new DecimalNumber2[2];
    for (int i = 0; i < statRegs.length; i++)
      statRegs[i] = DecimalNumber2.ZERO;

  }

  /**
   * Opcodes are laid out in rows of sixteen, and columns 0 to 9 of each row share the handler set
   * at the row start. For example, opcode 52 lands on handlerTable[48], the GotoKey. The explicit
   * entries above fill in the other columns and rows.
   */
  public final void initOpcodeTable() {
    KeySequence handlers[] = new KeySequence[256];
    handlers[0] = new UnusedKey(this);
    handlers[10] = new DigitKeyHandler(this);
    handlers[14] = new ShiftKey(this);
    handlers[15] = new PopKey(this);
    handlers[16] = new SolveKey(this);
    handlers[32] = new SpaceKey(this);
    handlers[42] = new ClearFlagKey(this);
    handlers[43] = new QuoteOperation(this);
    handlers[44] = new CommaKey(this);
    handlers[48] = new GotoKey(this);
    handlers[58] = new TableKey(this);
    handlers[59] = new TableKey(this);
    handlers[60] = new RecallKey2(this);
    handlers[61] = new ComparisonKey(this);
    handlers[62] = new RecallKey(this);
    handlers[63] = new FractionKey(this);
    handlers[64] = new ConvertKey(this);
    handlers[74] = new EnterKey(this);
    handlers[75] = new OperatorKey(this, 14, new short[] {
      88
    }, "(", false);
    handlers[76] = new ParenOpKey(this, 4, new short[] {
      239, 89, 239
    });
    handlers[77] = new SaveOperation(this);
    handlers[78] = new PowerKey(this);
    handlers[79] = new ReverseKey(this);
    handlers[80] = new FixDisplayKey(this);
    handlers[90] = new OperatorKey(this, 8, new short[] {
      239, 74, 239
    }, "\327", true);
    handlers[91] = new OperatorKey(this, 9, new short[] {
      239, 75, 239
    }, "\367", true);
    handlers[92] = new OperatorKey(this, 6, new short[] {
      239, 76, 239
    }, "+", true);
    handlers[93] = new OperatorKey(this, 7, new short[] {
      239, 77, 239
    }, "-", true);
    handlers[94] = new ParenOpKey(this, 3, new short[] {
      239, 78, 239
    });
    handlers[95] = new ModKey(this);
    handlers[96] = new StoreKey(this);
    handlers[106] = new UnusedKey(this);
    handlers[107] = new IncrementKey(this);
    handlers[108] = new JumpIfZeroKey(this);
    handlers[109] = new IncrementLoopKey(this);
    handlers[110] = new RandomKey(this);
    handlers[111] = new ZeroKey(this);
    handlers[112] = new SymbolEncoder(this);
    handlers[122] = new DecrementSkipKey(this);
    handlers[123] = new ContinueKeyHandler(this);
    handlers[124] = new PipeKey(this);
    handlers[125] = new ProductKey(this);
    handlers[126] = new QuadraticRootKey(this);
    handlers[127] = new TrigKey(this);
    handlers[128] = new ValueKeyHandler(this);
    handlers[138] = new ModeKey(this);
    handlers[139] = new SetFlagKey(this);
    handlers[140] = new SaveKey(this);
    handlers[141] = new LoadKeyHandler(this);
    handlers[142] = new ClearOperation(this);
    handlers[143] = new AngleKey(this);
    handlers[144] = new ExpKey(this);
    handlers[154] = new StoreKeyHandler(this);
    handlers[155] = new StoreKeyHandler(this);
    handlers[156] = new RecallKey2(this);
    handlers[157] = new BranchOperation(this);
    handlers[158] = new LogKey(this);
    handlers[159] = new DigitKey(this);
    handlers[160] = new FixDisplayKey(this);
    handlers[170] = new ResetKeyHandler(this);
    handlers[171] = new PercentKey(this);
    handlers[172] = new ReciprocalKey2(this);
    handlers[173] = new PiKey(this);
    handlers[174] = new BaseKey(this);
    handlers[175] = new ElementKey(this);
    handlers[176] = new StoreKey(this);
    handlers[186] = new OperatorKey(this, 10, new short[] {
      239, 71, 234, 239
    }, "y^x", true);
    handlers[187] = new OperatorKey(this, 11, new short[] {
      239, 71, 238, 234, 239
    }, "y\u221ax", true);
    handlers[188] = new OperatorKey(this, 12, new short[] {
      239, 65, 172, 63, 239
    }, "R\u2192P", false);
    handlers[189] = new OperatorKey(this, 13, new short[] {
      239, 63, 172, 65, 239
    }, "P\u2192R", false);
    handlers[190] = new ArithmeticKey(this);
    handlers[191] = new ModKey(this);
    handlers[192] = new SymbolEncoder(this);
    handlers[202] = new ConvertKey(this);
    handlers[203] = new SwapOperation(this);
    handlers[204] = new ReciprocalKey(this);
    handlers[205] = new SquareKey(this);
    handlers[206] = new InverseOperation(this);
    handlers[207] = new FactorialOp(this);
    handlers[208] = new ValueKeyHandler(this);
    handlers[218] = new ReturnKey(this);
    handlers[219] = new ZeroKey2(this);
    handlers[220] = new ConstantEKey(this);
    handlers[221] = new RecallOperation(this);
    handlers[222] = new ExponentKey(this);
    handlers[223] = new InverseKey(this);
    handlers[224] = new ExpKey(this);
    handlers[234] = new UnusedKey(this);
    handlers[235] = new UnusedKey(this);
    handlers[236] = new ConstantKey(this);
    handlers[237] = new FixKey(this);
    handlers[238] = new NegateKey(this);
    handlers[239] = new SinKey(this);
    handlers[240] = new FixDisplayKey(this);
    handlers[241] = new StoreKey(this);
    handlers[242] = new SymbolEncoder(this);
    handlers[243] = new ValueKeyHandler(this);
    handlers[244] = new ExpKey(this);
    handlers[245] = new FixDisplayKey(this);
    handlers[246] = new StoreKey(this);
    handlers[247] = new SymbolEncoder(this);
    handlers[248] = new ValueKeyHandler(this);
    handlers[249] = new ExpKey(this);
    handlers[250] = new HexKey(this);
    handlers[251] = new UnusedKey(this);
    handlers[252] = new UnusedKey(this);
    handlers[253] = new UnusedKey(this);
    handlers[254] = new UnusedKey(this);
    handlers[255] = new UnusedKey(this);
    // The table is published before the copy loops because they read and write it through the
    // field.
    handlerTable = handlers;
    // Rows 0 to 224 are copied; row 240 has each of its slots 241 to 249 set explicitly above.
    for (int i = 0; i <= 224; i += 16) {
      for (int j = 1; j <= 9; j++)
        handlerTable[i + j] = handlerTable[i];

    }

    // Opcodes 44 to 47 all go to the one CommaKey.
    for (int k = 45; k <= 47; k++)
      handlerTable[k] = handlerTable[44];

    // Opcodes 10 to 13 and 26 to 31 share the DigitKeyHandler set at 10; the loop above never
    // writes those slots.
    for (int l = 11; l <= 13; l++)
      handlerTable[l] = handlerTable[10];

    for (int i1 = 26; i1 <= 31; i1++)
      handlerTable[i1] = handlerTable[10];

  }

  /**
   * 255 is the empty marker that every scan in this class stops at, so this blanks the work area
   * as well as the program.
   */
  public final void clearProgram() {
    for (int i = 0; i <= 1023; i++)
      program[i] = 255;

  }

  public final boolean isAlphaMode() {
    return flags[10];
  }

  public final boolean isRunning() {
    return running;
  }

  /**
   * The order matters: setMode(0) comes before reset(true) so that reset takes its mode-0 branch.
   * setAngleMode selects flag 7, and clearEntry runs last so the screen starts on the formatted
   * entry value.
   */
  public final void powerOn() {
    clearStack();
    clearProgram();
    initDataRegisters();
    initStatRegisters();
    setAngleMode(DecimalNumber2.ONE_EIGHTY);
    setMode(0);
    resetPositions();
    reset(true);
    clearEntry();
  }

  /**
   * Restores the saved session and starts the idle timer. printing enables tick's display updates.
   */
  public final void runLoop() {
    loadSession();
    lastKeyTime = System.currentTimeMillis();
    running = true;
    printing = true;
    clearEntry();
    while(running) {
      try {
        // tickCounter counts passes, so tick, which polls and sleeps, runs once every 35 passes;
        // the other passes step the program without waiting.
        tickCounter--;
        if(tickCounter <= 0) {
          tick();
          tickCounter = 35;
        }
        // keyPending and pendingKey are set only by tick, and the key is dispatched here on the
        // same thread.
        if(keyPending) {
          if(overrideOp != null) {
            if(pendingKey == 11) overrideOp.reset(true);
            else
              overrideOp.onKey((short)pendingKey);
          } else {
            opHandlers[pendingKey].onKey((short)pendingKey);
          }
          keyPending = false;
        }
        // Modes 0 to 3 step through handlerTable, mode 4 does the same and drops to mode 2 once a
        // handler puts flagState back to 0, mode 6 runs only selected opcodes, and mode 5 steps
        // nothing.
        switch(mode) {
        default:
          // Any mode outside 0 to 6 throws; the Throwable handler below turns that into the
          // internal-error frame, and the loop goes on.
          throw new IllegalArgumentException("Wrong execution mode!");

        case 4:
          stepExecute();
          if(flagState == 0)
            setMode(2);
          break;

        case 6:
          executeStep();
          break;

        case 0:
        case 1:
        case 2:
        case 3:
          stepExecute();
          break;

        case 5:
          break;
        }
      } catch(ShortKeyLayout layoutError) {
        // Both error types carry their own frame. resetState then clears the work area and both
        // installed handlers, including the override showResult has just set.
        showResult(layoutError.getSequence());
        resetState();
      } catch (CalcException calcError) {
        showResult(calcError.getSequence());
        resetState();
      } catch (Throwable error) {
        error.printStackTrace();
        showResult(CalcException.getInternalErrorSequence());
        resetState();
      }
    }
    // Reached only after stop, or after tick stops an idle mode-0 session.
    saveSession();
    keyIo.setKeyCodes(SHUTDOWN_FRAME);
  }

  public final void setShift(boolean on) {
    flags[2] = on;
  }

  /**
   * Any value other than ONE_EIGHTY or TWO_HUNDRED selects flag 8. A ParseException from compareTo
   * leaves all three flags as they were, because it is raised before any of them is written.
   */
  public final void setAngleMode(DecimalNumber2 decimalNumber2) {
    try {
      if(decimalNumber2.compareTo(DecimalNumber2.ONE_EIGHTY) == 0) {
        flags[7] = true;
        flags[8] = false;
        flags[9] = false;
      } else
        if(decimalNumber2.compareTo(DecimalNumber2.TWO_HUNDRED) == 0) {
          flags[7] = false;
          flags[8] = false;
          flags[9] = true;
        } else {
          flags[7] = false;
          flags[8] = true;
          flags[9] = false;
        }
    } catch (ParseException e) { }
  }

  /**
   * running is volatile, so a stop from another thread is seen at runLoop's next loop check, after
   * the current pass and its sleep.
   */
  public final void stop() {
    running = false;
  }

  /**
   * Only modes 0, 2, 5 and 6 record steps; other modes ignore the opcode. An empty slot at editPos
   * is simply filled. Otherwise the new opcode goes right after it and later steps shift up until
   * the first 255 is absorbed. For example, [A,B,255] with editPos 0 becomes [A,X,B,255] with
   * editPos 1, pointing at X.
   */
  public final void insertOp(short opsid) throws SegmentTableError {
    switch(mode) {
    case 1:
    default:
      break;

    case 6:
    case 2:
    case 0:
    case 5:
      int i = editPos;
      short word1 = opsid;
      if(program[i] != 255) {
        while(word1 != 255) {
          i++;
          // The shift may not reach index 998 in the program area or index 1022 in the work area,
          // so one area never spills into the next.
          if(i == 1022 || i == 998)
            throw new SegmentTableError("Out of Calculator Memory");
          short word2 = program[i];
          program[i] = word1;
          word1 = word2;
        }
      } else {
        program[i] = word1;
      }
      editPos++;
      break;
    }
  }

  /**
   * Writes the last three decimal digits, units in slot 13 and hundreds in slot 11; 957 gives 9,
   * 5, 7, and 1234 keeps only 2, 3, 4.
   */
  private static void writeCount(int tkc, short kc[]) {
    for(int i = 13; i >= 11; i--) {
      kc[i] = (short)(tkc % 10);
      tkc /= 10;
    }
  }

  /**
   * Error recovery: both cursors go back to the work area, which is blanked, and the stack,
   * keyboard mode, flagState and both installed handlers are dropped. mode itself is left
   * unchanged.
   */
  private void resetState() {
    runPos = 1000;
    editPos = 1000;
    for(int i = 1000; i <= 1022; i++)
      program[i] = 255;
    clearStack();
    setKeyboardMode(0);
    setFlagState(0);
    stopped = false;
    setOpOverride(null);
    setKeyHandler(null);
  }

  /**
   * Mode-6 step: with no handler waiting, only opcodes 140, 141, 142, 255 and digits run; others
   * are passed over. The position still advances unless the slot is empty.
   */
  private final void executeStep() throws BaseError {
    short opcode = program[runPos];
    if(pendingHandler != null) {
      KeySequence handler = pendingHandler;
      handler.onKey(opcode);
    } else
      if(opcode == 142 || opcode == 255 || opcode == 140 || opcode == 141 || KeyCodes.isDigit(opcode)) {
        KeySequence handler = handlerTable[opcode];
        handler.onKey(opcode);
      }
    advanceRunPos();
  }

  /**
   * Walks back from altPos or editPos until it reaches a digit opcode, placing each step's codes
   * right-aligned from slot 10 leftward. nonDigitInFrame starts as the quoting state at that
   * position and flips at each opcode 43 crossed, switching between character encoding and key
   * sequences.
   */
  private short[] buildExpressionFrame(boolean flag) {
    boolean nonDigitInFrame = computeFlag(flag);
    short buffer[] = {
      127, 127, 127, 127, 127, 127, 127, 127, 127, 127, 
      127, 0, 0, 0
    };
    int cursorPos = 10;
    // shift records whether the code just placed to the right was 239, so that two adjacent 239
    // separators show as one.
    boolean shift = true;
    int scanPos = flag ? altPos : editPos;
    scan:
    while (!KeyCodes.isDigit(program[scanPos])) {
      short nextIP[] = null;
      if(program[scanPos] == 43) {
        if(nonDigitInFrame) {
          nextIP = (new short[] {
            235
          });
          nonDigitInFrame = false;
        } else {
          nextIP = (new short[] {
            123
          });
          nonDigitInFrame = true;
        }
      } else
        if(nonDigitInFrame) {
          nextIP = displays[activeUnit].encodeNumber(program[scanPos]);
        } else {
          try {
            nextIP = handlerTable[program[scanPos]].getKeySequence(program[scanPos]);
          } catch (ShortKeyLayout e) { }
        }
      if (nextIP != null) {
        int k = nextIP.length;
        if(nextIP[0] == 239)
          if(shift)
            k -= 2;
          else
            k--;
        // The fit check leaves room down to slot 0 for the main frame; with flag set it keeps
        // slots 0 and 1 free for the label code written below.
        if(k > (cursorPos - (flag ? 2 : -1)))
          break;
        for (int l = nextIP.length - 1; l >= 0; l--) {
          short word2 = nextIP[l];
          if (!shift || word2 != 239) {
            buffer[cursorPos] = nextIP[l];
            // The frame is full, so both loops end at once.
            if (--cursorPos < 0)
              break scan;
          }
          shift = word2 == 239;
        }
      }
      // Index 0 has been shown, so the walk cannot go further back.
      if(scanPos <= 0)
        break;
      scanPos--;
    }
    if(flag) {
      try {
        short nextIP2[] = handlerTable[lastOpCode].getKeySequence(lastOpCode);
        buffer[0] = nextIP2[0];
        buffer[1] = nextIP2[1];
      } catch(ShortKeyLayout e) {
        e.printStackTrace();
      }
    }
    // The step number relative to the label start, e.g. a label at index 40 with editPos 47 gives
    // 7, shown as 0, 0, 7.
    writeCount((flag ? altPos : editPos) - findFirstFree(lastOpCode), buffer);
    return buffer;
  }

  /**
   * Mode-6 display: while a handler or override is active, it either re-selects the unit or sends
   * lRegisters[0] formatted if finite. Otherwise it shows the overview when no label is set, or
   * the label frame.
   */
  private final void renderOutput() {
    if(pendingHandler != null || overrideOp != null) {
      switch(displayMode) {
      case 0:
      case 2:
        setActiveUnit(activeUnit);
        break;

      case 1:
        short codes[] = displays[activeUnit].getDisplay();
        DecimalNumber2 num;
        if((num = lRegisters[0].value).isFinite())
          codes = Display.formatNumber(num);
        keyIo.setKeyCodes(codes);
        break;
      }
    } else if(lastOpCode == 255) {
      renderExpression();
    } else {
      renderError();
    }
  }

  /**
   * Mode-5 display: unit 3 stays on screen, then the overview, the label frame when editPos sits
   * on a digit opcode, or the steps before editPos.
   */
  private final void renderDeferred() {
    if(activeUnit == 3) {
      setActiveUnit(activeUnit);
      return;
    }
    if(lastOpCode == 255) {
      renderExpression();
    } else if(KeyCodes.isDigit(program[editPos])) {
      renderError();
    } else {
      renderDisplay();
    }
  }

  /**
   * Shifts every level up one, so register 1 holds the old entry and register 0 is free for the
   * next one. With all twelve in use (depth 11) it throws instead. The new entry starts with its
   * operator code and count cleared.
   */
  private void pushLRegister() throws LongKeyLayout {
    if(lStackDepth == lRegisters.length - 1)
      throw new LongKeyLayout("No more L-Register left");
    lStackDepth++;
    for(int i = lStackDepth; i > 0; i--)
      lRegisters[i].copyFrom(lRegisters[i - 1]);

    writeDisplay(lRegisters[0].toDigits());
    lRegisters[0].exponentPos = 0;
    lRegisters[0].negativeFlag = 0;
  }

  /**
   * Moves the edit cursor back one slot; the program contents are not touched.
   */
  public final void backspace() {
    editPos--;
  }

  /**
   * Shows the first two codes of the current label's key sequence in slots 0 and 1, plus the
   * free-step count. If the lookup throws, the template's own slots remain.
   */
  public final void renderError() {
    final short buffer[] = {
      63, 127, 127, 127, 127, 127, 127, 127, 127, 127, 
      127, 0, 0, 0
    };
    try {
      final short kc[] = handlerTable[lastOpCode].getKeySequence(lastOpCode);
      buffer[0] = kc[0];
      buffer[1] = kc[1];
    } catch(ShortKeyLayout e) {
      e.printStackTrace();
    }
    fillFirstFree(buffer);
    showFrame(buffer);
  }

  /**
   * A waiting pendingHandler takes every opcode before the table does, so a multi-step command
   * consumes the steps that follow it.
   */
  public final void stepExecute() throws BaseError {
    short opcode = program[runPos];
    KeySequence handler = pendingHandler == null?handlerTable[opcode]:pendingHandler;
    handler.onKey(opcode);
    advanceRunPos();
  }

  /**
   * A counter of 0 makes runLoop call tick on its next pass; reset also restarts the idle clock
   * that tick checks in modes 0 and 3.
   */
  public final void setTimer(boolean reset) {
    tickCounter = 0;
    if(reset)
      lastKeyTime = System.currentTimeMillis();
  }

  /**
   * Free steps equal 999 minus the first empty index; an empty slot at 42 gives 957, and a full
   * program area gives 0.
   */
  public final void fillFirstFree(short kc[]) {
    int pos;
    for(pos = 0; pos <= 998 && program[pos] != 255; pos++);
    int tkc = 998 - pos + 1;
    writeCount(tkc, kc);
  }

  public final boolean isAlphaSet() {
    return flags[10];
  }

  /**
   * Reverses setKeyboardMode over flags 0, 1 and 10; flag 1 together with flag 10 has no mode and
   * throws.
   */
  public final int keyboardMode() {
    int mode;
    if(!flags[0] && !flags[1] && !flags[10])
      mode = 0;
    else
      if(flags[0] && !flags[1] && !flags[10])
        mode = 1;
      else
        if(!flags[0] && flags[1] && !flags[10])
          mode = 4;
        else
          if(flags[0] && flags[1] && !flags[10])
            mode = 5;
          else
            if(!flags[0] && !flags[1] && flags[10])
              mode = 2;
            else
              if(flags[0] && !flags[1] && flags[10])
                mode = 3;
              else
                throw new IllegalArgumentException("Wrong keyboard mode!");
    return mode;
  }

  /**
   * When printing is on, this pushes the indicators and builds the frame according to displayMode
   * and mode; some branches render directly and leave codes null. It then polls one key, or sleeps
   * for a time that depends on the mode.
   */
  public final void tick() {
    if(printing) {
      keyIo.setIndicators(flags);
      short codes[] = null;
      switch(displayMode) {
      case 0:
      case 2:
        codes = displays[activeUnit].getDisplay();
        switch(mode) {
        case 0:
          if(displays[activeUnit].mode == 3)
            codes = displays[2].getDisplay();
          break;

        case 6:
          renderOutput();
          break;

        case 1:
        case 7:
          if(activeUnit == 1)
            codes[13] = 253;
          else
            codes = BLANK_FRAME;
          break;

        case 2:
        case 3:
          // Holding key 30 in modes 2 and 3 shows the steps around the saved position, altPos, in
          // place of the current display.
          if(keyIo.getPressedKey() == 30)
            codes = buildExpressionFrame(true);
          else
            if(displays[activeUnit].mode == 3)
              codes = displays[2].getDisplay();
          break;

        case 4:
          break;

        case 5:
          renderDeferred();
          break;

        default:
          throw new IllegalArgumentException("Wrong execution mode!");
        }
        break;

      case 1:
        codes = displays[activeUnit].getDisplay();
        switch(mode) {
        case 0:
          DecimalNumber2 num;
          if((num = lRegisters[0].value).isFinite())
            codes = Display.formatNumber(num);
          break;

        case 6:
          renderOutput();
          codes = null;
          break;

        case 1:
        case 4:
        case 7:
          codes = BLANK_FRAME;
          break;

        case 2:
        case 3:
          if(keyIo.getPressedKey() == 30)
            codes = buildExpressionFrame(true);
          else {
            DecimalNumber2 num2;
            if((num2 = lRegisters[0].value).isFinite())
              codes = Display.formatNumber(num2);
          }
          break;

        case 5:
          renderDeferred();
          codes = null;
          break;

        default:
          throw new IllegalArgumentException("Wrong execution mode!");
        }
        break;
      }
      if(codes != null)
        keyIo.setKeyCodes(codes);
    }
    int keyCode;
    // A key returns at once without sleeping, so runLoop dispatches it on its next pass.
    if((keyCode = keyIo.consumePendingKey()) >= 0) {
      keyPending = true;
      pendingKey = keyCode;
      lastKeyTime = System.currentTimeMillis();
      return;
    }
    keyPending = false;
    long tick = 1L;
    switch(mode) {
    default:
      throw new IllegalArgumentException("Wrong execution mode!");

    case 0:
      long now = System.currentTimeMillis();
      // 0x57e40 is 360000 ms, six minutes without a key in mode 0, after which the loop stops and
      // the session is saved.
      if(now > lastKeyTime + 0x57e40L) {
        stop();
        break;
      }
      // After one idle second the wait grows from 1 ms to 500 ms.
      if(System.currentTimeMillis() > lastKeyTime + 1000L)
        tick = 500L;
      break;

    case 7:
      tick = 500L;
      break;

    case 1:
    case 2:
    case 4:
    case 6:
    case 5:
      tick = 200L;
      break;

    case 3:
      long now2 = System.currentTimeMillis();
      // In mode 3, a second without a key switches to mode 1; setMode restores runPos from altPos
      // and the step there is passed.
      if(now2 > lastKeyTime + 1000L) {
        setMode(1);
        advanceRunPos();
      }
      tick = 250L;
      break;
    }
    try {
      // wait needs the object's monitor, and a notify on this object ends the sleep early; an
      // interrupt is ignored.
      synchronized(this) {
        wait(tick);
      }
    } catch (InterruptedException interruptedexception) { }
  }

  /**
   * Like advanceRunPos, this stays on an empty slot.
   */
  public final void advanceAltPos() {
    if(program[altPos] != 255)
      altPos++;
  }

  public final void advanceRunPos() {
    // advanceRunPos never moves past a 255, so reaching an empty step repeats it on later passes.
    if(program[runPos] != 255)
      runPos++;
  }

  /**
   * Unlike the run and saved positions, the edit cursor moves even over empty slots.
   */
  public final void advanceEditPos() {
    editPos++;
  }

  /**
   * 1023 marks an empty slot, the same value popValue writes back.
   */
  public final void clearStack() {
    for(int i = 0; i < valueStack.length; i++)
      valueStack[i] = 1023;

    stackTop = 0;
  }

  /**
   * Returns the parity of opcode 43 in slots 0 through endPos inclusive; with 43 at 3 and 9,
   * endPos 5 gives true and endPos 10 gives false.
   */
  public final boolean hasNegativeBefore(int endPos) {
    boolean result = false;
    for (short opcode, opInt = 0; opInt <= endPos; opInt++) {
      opcode = program[opInt];
      if(opcode == 43)
        result = !result;
    }

    return result;
  }

  /**
   * pushValue and popValue do no bounds check of their own, so callers test stackEmpty or
   * stackFull first.
   */
  public final boolean stackEmpty() {
    return stackTop <= 0;
  }

  public final boolean stackFull() {
    return stackTop >= valueStack.length;
  }

  /**
   * Reads the program bytes up to a 255, skips seven bytes, then reads the register records.
   * loadMemory blanks the program first, so a load that fails partway keeps only the steps read so
   * far.
   */
  public final void loadSession() {
    try {
      printer.openForRead(2, "fx-602p");
      loadMemory();
      printer.skipSevenBytes();
      loadStats();
    } catch (ShortKeyLayout e) {
      // A short or broken session file is dropped, and closed below all the same.
    }
    try {
      printer.close();
    } catch (ShortKeyLayout closeError) { }
  }

  /**
   * Register 0 already holds the result, so only levels 2 and up move down one and the freed top
   * level is reset; depth 3 becomes depth 2.
   */
  public final void popLRegister() {
    for(int i = 1; i < lStackDepth; i++)
      lRegisters[i].copyFrom(lRegisters[i + 1]);

    lRegisters[lStackDepth].reset(false);
    lStackDepth--;
  }

  /**
   * Applies pending operators while the operator stored on register 1 binds at least as tightly as
   * the incoming one, with codes compared in pairs: 6-7, 8-9, 10-11, 12-13. For example, a pending
   * + (6) with an incoming × (8) gives 4 > 3, so the product waits; an incoming + with a pending ×
   * applies the product first.
   */
  public final void executeOp(int precedence) throws CalcException {
    while(true) {
      boolean done = false;
      // An open count on register 0 blocks reduction. Precedence 4 closes one level, and when the
      // count reaches zero over a NaN in register 1, register 0 keeps its value but takes register
      // 1's other fields, and the stack pops.
      if(lRegisters[0].exponentPos > 0 && precedence != 3) {
        if(precedence == 4) {
          lRegisters[0].decrementExponent();
          if(lRegisters[0].exponentPos == 0 && lRegisters[1].value.isNaN()) {
            lRegisters[1].setValue(lRegisters[0].value);
            lRegisters[0].copyFrom(lRegisters[1]);
            popLRegister();
            return;
          }
        }
        return;
      }
      int op = lRegisters[1].negativeFlag;
      if(precedence / 2 > op / 2)
        return;
      DecimalNumber2 A = lRegisters[0].value;
      DecimalNumber2 B = lRegisters[1].value;
      // With shift on, the operands swap (A − B instead of B − A), and only a single step runs,
      // because the loop returns before popping.
      boolean shift = isShiftOn();
      // Precedence 2 gives percent forms: 50 + 10 gives (50+10)/10×100 = 600, 200 × 15 gives
      // 200×0.15 = 30, and 30 ÷ 200 gives 15.
      boolean percent = precedence == 2;
      switch(op) {
      case 0:
        done = false;
        break;

      case 6:
        if(percent)
          if(shift)
            lRegisters[0].setValue(A.add(B).divide(B).multiply(DecimalNumber2.HUNDRED));
          else
            lRegisters[0].setValue(B.add(A).divide(A).multiply(DecimalNumber2.HUNDRED));
        else
          lRegisters[0].setValue(B.add(A));
        done = true;
        break;

      case 7:
        if(percent)
          if(shift)
            lRegisters[0].setValue(A.subtract(B).divide(B).multiply(DecimalNumber2.HUNDRED));
          else
            lRegisters[0].setValue(B.subtract(A).divide(A).multiply(DecimalNumber2.HUNDRED));
        else
          lRegisters[0].setValue((shift?A.subtract(B):B.subtract(A)));
        done = true;
        break;

      case 8:
        lRegisters[0].setValue(percent?B.multiply(A.divide(DecimalNumber2.HUNDRED)):B.multiply(A));
        done = true;
        break;

      case 9:
        if(percent)
          if(shift)
            lRegisters[0].setValue(A.divide(B).multiply(DecimalNumber2.HUNDRED));
          else
            lRegisters[0].setValue(B.divide(A).multiply(DecimalNumber2.HUNDRED));
        else
          lRegisters[0].setValue((shift?A.divide(B):B.divide(A)));
        done = true;
        break;

      case 10:
        try {
          if(shift)
            lRegisters[0].setValue(A.pow(B));
          else
            lRegisters[0].setValue(B.pow(A));
        } catch(ParseException ce) {
          throw new CalcException(ce.getMessage());
        }
        done = true;
        break;

      case 11:
        if(shift)
          lRegisters[0].setValue(A.nthRoot(B));
        else
          lRegisters[0].setValue(B.nthRoot(A));
        done = true;
        break;

      case 12:
        DecimalNumber2 abs = B.hypot(A);
        DecimalNumber2 angle2 = B.atan2Scaled(A, currentAngleMode());
        lRegisters[0].setValue(abs);
        // At precedence 3 with one level, the pair stays in registers 0 and 1 with no operator.
        // The next pass sees code 0, 1 > 0, and returns.
        if(precedence == 3 && lStackDepth == 1) {
          lRegisters[1].setValue(angle2);
          lRegisters[0].negativeFlag = 0;
          lRegisters[1].negativeFlag = 0;
          done = false;
        } else {
          done = true;
        }
        break;

      case 13:
        DecimalNumber2 real = B.weightedCosPi(A, currentAngleMode());
        DecimalNumber2 imag = B.weightedSinPi(A, currentAngleMode());
        lRegisters[0].setValue(real);
        if(precedence == 3 && lStackDepth == 1) {
          lRegisters[1].setValue(imag);
          lRegisters[0].negativeFlag = 0;
          lRegisters[1].negativeFlag = 0;
          done = false;
        } else {
          done = true;
        }
        break;
      }
      if(shift)
        return;
      if(done) {
        // The result takes register 1's open count before that level is removed.
        lRegisters[0].exponentPos = lRegisters[1].exponentPos;
        popLRegister();
      }
    }
  }

  public final int popValue() {
    stackTop--;
    int val = valueStack[stackTop];
    valueStack[stackTop] = 1023;
    return val;
  }

  /**
   * Scans from 0 for the first slot equal to opcode or the first empty one; called with 255 it
   * finds the end of the program.
   */
  public final short findFirstFree(short opcode) {
    short i = 0;
    short opsid;
    while ((opsid = program[i]) != opcode && opsid != 255)
      i++;
    return i;
  }

  /**
   * Reduces what it can, then either stacks the entry with its operator code, or for 14 raises
   * register 0's open count. A fourth nested level first pushes a new level, with infinity in
   * register 1. The total count over all levels then shows as codes 112 plus its tens and units
   * digits, e.g. 4 gives 112 and 116.
   */
  public final void finishOp(int precedence) throws LongKeyLayout, CalcException {
    if(lStackDepth >= 1)
      executeOp(precedence);
    displays[0].reset(false);
    if(precedence != 14) {
      pushLRegister();
      lRegisters[1].negativeFlag = precedence;
      return;
    }
    if(lRegisters[0].exponentPos == 3) {
      pushLRegister();
      lRegisters[1].setInfinity();
    }
    lRegisters[0].incrementExponent();
    if(printing) {
      int sum = 0;
      for(int i = 0; i <= lStackDepth; i++)
        sum += lRegisters[i].exponentPos;
      CHECKSUM_BUFFER[1] = (short)(sum / 10 + 112);
      CHECKSUM_BUFFER[2] = (short)(sum % 10 + 112);
      showFrame(CHECKSUM_BUFFER);
    }
  }

  /**
   * address goes into slot stackTop, which then moves up one; popValue reads it back and writes
   * 1023 in its place.
   */
  public final void pushValue(int address) {
    valueStack[stackTop] = address;
    stackTop++;
  }

  /**
   * Any failure while reading or decoding the eight-byte record is rethrown as ShortKeyLayout with
   * the original message.
   */
  public final void readRandom() throws ShortKeyLayout {
    int buffer[];
    try {
      buffer = printer.readBytes(8);
      RecordCodec codec = new RecordCodec(buffer);
      lRegisters[0].setValue(codec.decode());
      clearEntry();
    } catch(Throwable e1) {
      throw new ShortKeyLayout(e1.getMessage());
    }
  }

  public final void loadStats() throws ShortKeyLayout {
    int buffer[];
    try {
      long len = printer.readRecord();
      // What remains is the record length minus the bytes already consumed and eight more; it is
      // split into eight-byte slots.
      len -= printer.bytesProcessed;
      len -= 8L;
      // Example: 22 slots give statCount = 2 and dataCount = 20. One stat record follows every
      // tenth data record, matching the layout saveStats writes.
      int slots = (int)(len / 8L);
      int statCount = slots / 11;
      int dataCount = slots - statCount;
      resizeDataRegs(dataCount);
      resizeStatRegs(statCount);
      for(int i = 0; i < dataCount; i++) {
        buffer = printer.readBytes(8);
        RecordCodec codec = new RecordCodec(buffer);
        dataRegs[i] = codec.decode();
        if((i + 1) % 10 == 0) {
          buffer = printer.readBytes(8);
          RecordCodec statCodec = new RecordCodec(buffer);
          statRegs[i / 10] = statCodec.decode();
        }
      }

    }catch (Throwable te) {
      throw new ShortKeyLayout(te.getMessage());
    }
  }

  /**
   * Bytes go into the program from slot 0 until a 255 byte; any failure is rethrown as
   * ShortKeyLayout.
   */
  public final void loadMemory() throws ShortKeyLayout {
    try {
      clearProgram();
      int opsid;
      for(int i = 0; (opsid = printer.readByte()) != 255; i++)
        program[i] = (short)opsid;

    } catch(Throwable e) {
      throw new ShortKeyLayout(e.getMessage());
    }
  }

  /**
   * Keeps the leading values and zero-fills any new slots; an equal length keeps the same array.
   */
  public final void resizeDataRegs(int slots) {
    if(slots != dataRegs.length) {
      DecimalNumber2 as[] = new DecimalNumber2[slots];
      int min = Math.min(slots, dataRegs.length);
      for(int i = 0; i < min; i++)
        as[i] = dataRegs[i];

      for(int j = min; j < slots; j++)
        as[j] = DecimalNumber2.ZERO;

      dataRegs = as;
    }
  }

  public final void resizeStatRegs(int slots) {
    if(slots != statRegs.length) {
      DecimalNumber2 as[] = new DecimalNumber2[slots];
      int min = Math.min(slots, statRegs.length);
      for(int i = 0; i < min; i++)
        as[i] = statRegs[i];

      for(int j = min; j < slots; j++)
        as[j] = DecimalNumber2.ZERO;

      statRegs = as;
    }
  }

  /**
   * Writes the program, padding and register records in the order loadSession reads them back; a
   * ShortKeyLayout stops the save silently.
   */
  public final void saveSession() {
    try {
      printer.open(2, "fx-602p");
      saveProgram();
      printer.writePadding();
      saveStats();
      printer.close();
    } catch (ShortKeyLayout e) { }
  }

  /**
   * Flag 10 is the alpha bit that keyboardMode reads.
   */
  public final void setAlpha(boolean on) {
    if(flags[10] != on)
      flags[10] = on;
  }

  /**
   * Walks back from runPos to the nearest digit opcode and stores it, e.g. runPos 50 with a digit
   * at 40 picks that digit. lastOpCode stays 255 when there is none or when runPos is in the work
   * area above 998.
   */
  public final void findLastNumber() {
    int pos = runPos;
    lastOpCode = 255;
    if(pos <= 998) {
      for(int i = pos; i >= 0; i--) {
        short opcode = program[i];
        if(KeyCodes.isDigit(opcode)) {
          lastOpCode = opcode;
          return;
        }
      }
    }
  }

  public final void setLastOp(short opcode) {
    if(lastOpCode != opcode)
      lastOpCode = opcode;
  }

  public final void setDisplayMode(int mode) {
    if(displayMode != mode)
      displayMode = mode;
  }

  /**
   * Setting the current mode again does nothing. Modes 0, 1, 5 and 6 select one of the indicator
   * flags 4, 5 and 6, modes 2 and 3 only set flag 3, and 4 and 7 leave the flags alone. Example:
   * at step 57 in mode 1, mode 2 saves 57 in altPos and runs from 1000; returning to mode 1
   * restores 57.
   */
  public final void setMode(int mode) {
    if(this.mode != mode) {
      switch(mode) {
      case 0:
        flags[3] = false;
        flags[4] = true;
        flags[5] = false;
        flags[6] = false;
        break;

      case 1:
        // resetPositions runs before setRunPos, otherwise its reset to 1000 would overwrite the
        // restored position.
        if(altPos != 1023) {
          resetPositions();
          setRunPos(altPos);
          setAltPos(1023);
        }
        flags[3] = false;
        flags[4] = true;
        flags[5] = false;
        flags[6] = false;
        break;

      case 4:
        if(altPos != 1023) {
          setRunPos(altPos);
          setAltPos(1023);
        }
        break;

      case 5:
        flags[3] = false;
        flags[4] = false;
        flags[5] = true;
        flags[6] = false;
        break;

      case 6:
        flags[3] = false;
        flags[4] = false;
        flags[5] = false;
        flags[6] = true;
        break;

      case 2:
      case 3:
        setTimer(true);
        setAltPos(runPos);
        setRunPos(1000);
        flags[3] = true;
        break;

      case 7:
        break;

      default:
        throw new IllegalArgumentException("Wrong execution mode!");
      }
      this.mode = mode;
    }
  }

  public final void setAltPos(int i) {
    if(i != altPos)
      altPos = i;
  }

  /**
   * Encodes the mode into flags 0, 1 and 10; for example 3 sets flags 0 and 10, and 5 sets flags 0
   * and 1.
   */
  public final void setKeyboardMode(int mode) {
    switch(mode) {
    default:
      throw new IllegalArgumentException("Wrong keyboard mode!");

    case 0:
      flags[0] = false;
      flags[1] = false;
      flags[10] = false;
      break;

    case 3:
      flags[0] = true;
      flags[1] = false;
      flags[10] = true;
      break;

    case 4:
      flags[0] = false;
      flags[1] = true;
      flags[10] = false;
      break;

    case 5:
      flags[0] = true;
      flags[1] = true;
      flags[10] = false;
      break;

    case 2:
      flags[0] = false;
      flags[1] = false;
      flags[10] = true;
      break;

    case 1:
      flags[0] = true;
      flags[1] = false;
      flags[10] = false;
      break;
    }
  }

  /**
   * overrideOp takes raw key codes in runLoop, pendingHandler takes program opcodes while
   * stepping, and null restores normal dispatch.
   */
  public final void setOpOverride(BaseKeyAction baseKeyAction) {
    if(overrideOp != baseKeyAction)
      overrideOp = baseKeyAction;
  }

  public final void setKeyHandler(KeySequence keySequence) {
    if(pendingHandler != keySequence)
      pendingHandler = keySequence;
  }

  public final void setRunPos(int pos) {
    if(runPos != pos)
      runPos = pos;
  }

  public final void setEditPos(int pos) {
    if(editPos != pos)
      editPos = pos;
  }

  public final void setFlagState(int state) {
    if(flagState != state)
      flagState = state;
  }

  /**
   * Puts both cursors at 1000 and blanks slots 1000 to 1022; outside modes 2, 3, 5 and 6 it also
   * returns to mode 0.
   */
  public final void resetPositions() {
    setRunPos(1000);
    setEditPos(1000);
    if(mode != 5 && mode != 6 && mode != 2 && mode != 3)
      setMode(0);
    for(int i = 1000; i <= 1022; i++)
      program[i] = 255;
  }

  /**
   * Unit 1 writes its raw display bytes; every other unit writes register 0's value as one encoded
   * record.
   */
  public final void saveDataRegs() throws ShortKeyLayout {
    switch(activeUnit) {
    case 0:
    case 2:
    case 3:
    default:
      RecordCodec codec = new RecordCodec(lRegisters[0].value, 10);
      int[] record = codec.encode();
      printer.writeBytes(record);
      break;

    case 1:
      short data[] = displays[activeUnit].getBytes();
      for(int i = 0; i < data.length; i++)
        printer.writeByte(data[i]);

      break;
    }
  }

  /**
   * With 20 data registers the order is d0..d9, s0, d10..d19, s1, so statRegs needs one entry for
   * each full ten.
   */
  public final void saveStats() throws ShortKeyLayout {
    for(int i = 0; i < dataRegs.length; i++) {
      RecordCodec dataValueCodec = new RecordCodec(dataRegs[i], 10);
      int[] dataRecord = dataValueCodec.encode();
      printer.writeBytes(dataRecord);
      if((i + 1) % 10 == 0) {
        final RecordCodec statCodec = new RecordCodec(statRegs[i / 10], 10);
        final int[] statRecord = statCodec.encode();
        printer.writeBytes(statRecord);

      }
    }
  }

  /**
   * Stops before the first 255 byte, so the terminator and the empty slots after it are not
   * written.
   */
  public final void saveProgram() throws ShortKeyLayout {
    int i = 0;
    short opcode;
    while ((opcode = program[i]) != 255) {
      printer.writeByte(opcode);
      i++;
    }
  }

  /**
   * Returns the parity of opcode 43 from the label's first slot through the saved or edit
   * position, and also sets flag 10 to match. With no label set, it returns false and clears flag
   * 10.
   */
  public final boolean computeFlag(boolean alt) {
    boolean result = false;
    if(lastOpCode != 255) {
      int start = findFirstFree(lastOpCode);
      int end = alt ? altPos : editPos;
      for (int i = start; i <= end; i++) {
        if(program[i] == 43)
          result = !result;
      }
    }
    boolean conditionFlag = result;
    if(conditionFlag)
      flags[10] = true;
    else
      flags[10] = false;
    return result;
  }

  /**
   * Indexed by raw key code in runLoop.
   */
  private BaseKeyAction opHandlers[];
  private long lastKeyTime;
  private boolean keyPending;
  /**
   * Key code recorded by tick for runLoop; it is only read while keyPending is true.
   */
  private int pendingKey;
  private int tickCounter;
  private volatile boolean running;
  public KeypadCanvas keyIo;
  /**
   * Number of pending levels above register 0; it ranges from 0 to 11.
   */
  private int lStackDepth;
  public int runPos;
  public int editPos;
  /**
   * Flags 0, 1 and 10 hold the keyboard mode, 2 is shift, 3 to 6 indicate the execution mode, and
   * 7 to 9 the angle mode; tick passes the whole array to setIndicators.
   */
  private final boolean flags[];
  public int mode;
  public KeySequence pendingHandler;
  /**
   * 1023 means no saved position; modes 2 and 3 save runPos here.
   */
  public int altPos;
  private int stackTop;
  public int flagState;
  public int displayMode;
  public int valueStack[];
  public RecordFile printer;
  public KeySequence handlerTable[];
  public BaseKeyAction overrideOp;
  /**
   * Slots 0 to 998 hold the stored program and 1000 to 1022 hold the work area; 255 marks an empty
   * slot.
   */
  public final short program[];
  public boolean printing;
  public RegisterDisplay displays[];
  /**
   * Index into displays; it selects the unit that tick and the render methods read from.
   */
  public int activeUnit;
  public Display lRegisters[];
  public DecimalNumber2 dataRegs[];
  public DecimalNumber2 statRegs[];
  public boolean stopped;
  public int subState;
  public short lastOpCode;

  static {
    // Only slots 1 and 2 change after this, each time finishOp shows the frame.
    CHECKSUM_BUFFER = (new short[] {
      88, 127, 127, 127, 127, 127, 127, 127, 127, 112, 
      122, 15, 15, 15
    });
  }
}
