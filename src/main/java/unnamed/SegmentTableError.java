/*
 * A CalcException whose getSequence builds one static 14-entry pattern on first use and returns
 * that same array on every call, so changes made by any caller persist.
 */
package unnamed;

public final class SegmentTableError extends CalcException {

    public SegmentTableError() {
    }

    public SegmentTableError(String s) {
        super(s);
    }

    public final short[] getSequence() {
        if (glyphCache == null) {
            glyphCache = new short[] { 127, 127, 127, 127, 60, 127, 52, 65, 65, 62, 65, 15, 15, 15 };
        }
        return glyphCache;
    }

    private static short glyphCache[] = null;

}
