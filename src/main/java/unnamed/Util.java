package unnamed;

import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Small helpers CLDC does not have.
 */
public final class Util {

    /**
     * Reads one line without its end; a carriage return is dropped. Null at the end of the stream.
     */
    public static String readLine(final InputStreamReader reader) throws IOException {
        final StringBuffer line = new StringBuffer();
        int c = reader.read();
        if (c == -1) {
            return null;
        }
        while (c != -1 && c != '\n') {
            if (c != '\r') {
                line.append((char) c);
            }
            c = reader.read();
        }
        return line.toString();
    }

    public static boolean sameContents(final boolean[] a, final boolean[] b) {
        if (a.length != b.length) {
            return false;
        }
        for (int i = 0; i < a.length; i++) {
            if (a[i] != b[i]) {
                return false;
            }
        }
        return true;
    }

    public static boolean sameContents(final short[] a, final short[] b) {
        if (a.length != b.length) {
            return false;
        }
        for (int i = 0; i < a.length; i++) {
            if (a[i] != b[i]) {
                return false;
            }
        }
        return true;
    }
}
