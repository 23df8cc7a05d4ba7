/*
 * Calculator error that carries display segment codes. getSequence builds one fixed 14-entry array
 * on first use and then returns it to every instance; getInternalErrorSequence does the same for a
 * second array that differs only in entries 1 to 4.
 */
package unnamed;

public class CalcException extends BaseError {

  private static short[] cachedSequence = null;
  private static short[] internalErrorSequence = null;

  public static final short[] getInternalErrorSequence() {
    if (internalErrorSequence == null) {
      internalErrorSequence = new short[] {
              127,
              57,
              48,
              69,
              48,
              127,
              52,
              65,
              65,
              62,
              65,
              15,
              15,
              15
      };
    }

    return internalErrorSequence;
  }

  public CalcException() {
    super();
  }

  public CalcException(String message) {
    super(message);
  }

  /**
   * The array is static and returned as is, so writing into it changes what every later
   * CalcException shows.
   */
  @Override
  public short[] getSequence() {
    if (cachedSequence == null) {
      cachedSequence = new short[] {
              127,
              127,
              127,
              127,
              127,
              127,
              52,
              65,
              65,
              62,
              65,
              15,
              15,
              15
      };
    }

    return cachedSequence;
  }
}
