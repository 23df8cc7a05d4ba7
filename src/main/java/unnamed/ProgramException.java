/*
 * CalcException for program errors such as a missing label in GotoKey; getSequence builds its own
 * static 14-entry array once, which differs from CalcException's only in entries 3 and 4.
 */
package unnamed;

public final class ProgramException extends CalcException {

  private static short[] codeSequence = null;

  public ProgramException() {
    super();
  }

  public ProgramException(String message) {
    super(message);
  }

  @Override
  public short[] getSequence() {
    if (codeSequence == null) {
      codeSequence = new short[] {
              127,
              127,
              127,
              54,
              62,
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
    return codeSequence;
  }
}
