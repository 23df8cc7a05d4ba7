/*
 * Puts the millisecond part of the system clock, divided by 1000, into X as a value from 0 to
 * 0.999, then clears stopped and ends the entry.
 */
package unnamed;

public final class RandomKey extends KeyHandlerBase implements KeySequence {

  public RandomKey(Fx602pCalculator keypad) {
    super(keypad);
  }

  @Override
  public void reset(boolean powerUp) {}

  @Override
  public short[] getKeySequence(short key) {
    return new short[] {
            239,
            65,
            48,
            61,
            239,
    };
  }

  @Override
  public void onKey(short key) throws CalcException {
    keypad.stopped = false;
    long time = System.currentTimeMillis();
    // e.g. a clock ending in 347 ms gives 0.347.
    long ms = time % 1000;
    DecimalNumber2 fraction = new DecimalNumber2(ms);
    DecimalNumber2 div = new DecimalNumber2("1000.0");
    DecimalNumber2 result = fraction.divide(div);
    keypad.lRegisters[0].setValue(result);
    keypad.clearEntry();
  }
}
