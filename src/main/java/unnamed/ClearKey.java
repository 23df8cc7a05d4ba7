package unnamed;

/**
 * Keypad key 28: GSB n, which waits for its digit, and RTN with INV; alpha H and h.
 */
public final class ClearKey extends ShiftKey2 {

  public ClearKey(Fx602pCalculator keypad) {
    super(keypad, (short) 64, (short) 202, (short) 55, (short) 151);
  }
}
