/*
 * Key handler that combines two values in two presses. On the first press it runs operation 2,
 * clears the entry and sets subState from the shift state. When Y's negativeFlag is 8, it also
 * saves Y's value and installs itself as the key handler. While it is the pending handler, code 92
 * puts saved Y plus X into X and 93 puts saved Y minus X into X. Code 255 is passed on while this
 * handler stays pending, and any other code releases the handler before being passed on.
 */
package unnamed;

public final class ArithmeticKey
extends KeyHandlerBase
implements KeySequence
{
  public ArithmeticKey(Fx602pCalculator parent) {
      super(parent);
  }
  
  public final void reset(final boolean powerUp)
  {
      
  }
  
  /**
   * Y's value captured on the first press; the 92 and 93 branches use it as the left operand, so Y
   * minus X rather than X minus Y.
   */
  private DecimalNumber2 savedValue = null;
  public final short[] getKeySequence(final short code)
  throws ShortKeyLayout
  {
      return new short[] {
          239,
          174,
          239
      };
  }
  
  /**
   * On the first press runs operation 2; a following + or -
   * combines the saved Y value with X.
   */
  public final void onKey(final short code)
  throws BaseError
  {
      if (keypad.pendingHandler != this) {
          // Keep the Y value while its flag is 8
          if (keypad.lRegisters[1].negativeFlag 
                  == 8)
          {
              keypad.setKeyHandler(this);
              savedValue = keypad.lRegisters[1].value;
          }
          keypad.executeOp(2);
          keypad.clearEntry();
          // subState is 1 when shift is on and 0 otherwise, chosen after the entry is cleared.
          if (keypad.isShiftOn()) {
              keypad.subState = 1;
          } else {
              keypad.subState = 0;
          }
      } else {
          switch (code) {
              case 92:
                  keypad.setKeyHandler(null);
                  keypad.lRegisters[0].setValue
                      (savedValue.add
                              (keypad.lRegisters[0].value));
                  keypad.clearEntry();
                  break;
              case 93:
                  keypad.setKeyHandler(null);
                  keypad.lRegisters[0].setValue
                      (savedValue.subtract
                              (keypad.lRegisters[0].value));
                  keypad.clearEntry();
                  break;
              // Unlike the default branch, 255 is passed to its handler without releasing this
              // one, so a following + or - still combines with the saved value.
              case 255:
                  keypad.handlerTable[code].onKey(code);
                  break;
              default: 
                  keypad.setKeyHandler(null);
                  keypad.handlerTable[code].onKey(code);
          }
      }
  }
}
