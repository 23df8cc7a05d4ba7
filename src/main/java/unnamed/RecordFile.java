/*
 * Base for record files whose streams come from subclasses through createOutput and createInput.
 * open picks an extension from imageType and writes an 8-byte header: two type bytes, then six
 * bytes built from the file name. openForRead opens the matching file, reads past those 8 bytes
 * and counts every byte read in bytesProcessed. close writes eight 0xFF bytes before closing an
 * output stream, then closes any input stream. Each I/O failure is printed and rethrown as a
 * ShortKeyLayout.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

abstract public class RecordFile {

    /**
     * This field is static, so every instance of every subclass shares the one value set through
     * setBaseDirectory.
     */
    public static String baseDirectory;
    private DataOutputStream output = null;
    private DataInputStream input = null;
    /**
     * Each read method adds the number of bytes it consumed, even at end of stream where read
     * returns -1.
     */
    public long bytesProcessed = 0;

    public static void setBaseDirectory(String baseDirectory) {
        RecordFile.baseDirectory = baseDirectory;
    }

    abstract public long readRecord()
            throws ShortKeyLayout;

    public void close()
            throws ShortKeyLayout {
        // Padding goes only to output streams; both fields are nulled afterwards, so a second
        // close does nothing.
        if (output != null) {
            writePadding();
            try {
                output.close();
            } catch (IOException ex) {
                ex.printStackTrace();
                throw new ShortKeyLayout(ex.getMessage());
            }
            output = null;
        }
        if (input != null) {
            try {
                input.close();
            } catch (IOException ex) {
                ex.printStackTrace();
                throw new ShortKeyLayout(ex.getMessage());
            }
            input = null;
        }
    }

    abstract public DataOutputStream createOutput(final String name)
            throws ShortKeyLayout;

    abstract public DataInputStream createInput(final String name)
            throws ShortKeyLayout;

    public final void open(final int imageType,
            final String fileName)
            throws ShortKeyLayout {
        // An unknown imageType throws before any stream is created.
        switch (imageType) {
            case 0:
                output = createOutput(fileName + ".pf");
                writeByte(0x4);
                writeByte(0xE);
                break;
            case 1:
                output = createOutput(fileName + ".df");
                writeByte(0x40);
                writeByte(0x40);
                break;
            case 2:
                output = createOutput(fileName + ".af");
                writeByte(0x40);
                writeByte(0x40);
                break;
            default:
                throw new ShortKeyLayout("Wrong Filetype!");
        }
        // A 17-character name is read as hex digits at fixed positions, two per byte with the high
        // nibble first. For example, charAt(13) = 'A' and charAt(16) = '3' give 3 + 10 × 16 =
        // 0xA3.
        if (fileName.length() == 17) {
            writeByte(Character.digit(fileName.charAt(16), 16) + Character.digit(fileName.charAt(13), 16) * 16);
            writeByte(Character.digit(fileName.charAt(10), 16) + Character.digit(fileName.charAt(7), 16) * 16);
            writeByte(Character.digit(fileName.charAt(4), 16) + Character.digit(fileName.charAt(1), 16) * 16);
            writeByte(Character.digit(fileName.charAt(15), 16) + Character.digit(fileName.charAt(12), 16) * 16);
            writeByte(Character.digit(fileName.charAt(9), 16) + Character.digit(fileName.charAt(6), 16) * 16);
            writeByte(Character.digit(fileName.charAt(3), 16) + Character.digit(fileName.charAt(0), 16) * 16);
        } else if (fileName.length() == 7) {
            for (int i = 0; i < 6; i++) {
                writeByte(0xFF);
            }
        } else {
            // Any other name must parse as an integer, and its last three decimal digits are
            // packed as nibbles. For example, 123 gives 10 + 1 × 16 = 26, then 2 + 3 × 16 = 50,
            // then four 0xFF bytes.
            int index = Integer.parseInt(fileName);
            final int ones = index % 10;
            index /= 10;
            final int tens = index % 10;
            index /= 10;
            final int hundreds = index % 10;
            writeByte(10 + hundreds * 16);
            writeByte(tens + ones * 16);
            for (int i = 0; i < 4; i++) {
                writeByte(0xFF);
            }
        }
    }

    public final void openForRead(final int imageType,
            final String fileName)
            throws ShortKeyLayout {
        switch (imageType) {
            case 0:
                input = createInput(fileName + ".pf");
                break;
            case 1:
                input = createInput(fileName + ".df");
                break;
            case 2:
                input = createInput(fileName + ".af");
                break;
        }
        // The counter restarts before the header is skipped, so it stands at 8 afterwards,
        // matching the 2 type bytes and 6 name bytes that open writes.
        bytesProcessed = 0;
        // skip the 8-byte file header
        for (int i = 0; i < 8; i++) {
            readByte();
        }
    }

    public final int readByte()
            throws ShortKeyLayout {
        try {
            final int value = input.read();
            bytesProcessed += 1;
            return value;
        } catch (IOException ex) {
            ex.printStackTrace();
            throw new ShortKeyLayout(ex.getMessage());
        }
    }

    public final int[] readBytes(final int length)
            throws ShortKeyLayout {
        final int[] bytes = new int[length];
        try {
            for (int i = 0; i < bytes.length; i++) {
                bytes[i] = input.read();
            }
            // The count is added once, after the loop, so an exception part way through leaves
            // bytesProcessed unchanged.
            bytesProcessed += length;
            return bytes;
        } catch (IOException ex) {
            ex.printStackTrace();
            throw new ShortKeyLayout(ex.getMessage());
        }
    }

    public final void skipSevenBytes()
            throws ShortKeyLayout {
        try {
            for (int i = 0; i < 7; i++) {
                input.read();
            }
            bytesProcessed += 7;
        } catch (IOException ex) {
            ex.printStackTrace();
            throw new ShortKeyLayout(ex.getMessage());
        }
    }

    /**
     * DataOutputStream.writeByte keeps only the low eight bits of b.
     */
    public final void writeByte(final int b)
            throws ShortKeyLayout {
        try {
            output.writeByte(b);
        } catch (IOException ex) {
            ex.printStackTrace();
            throw new ShortKeyLayout(ex.getMessage());
        }
    }

    public final void writeBytes(final int[] bytes)
            throws ShortKeyLayout {
        try {
            for (int i = 0; i < bytes.length; i++) {
                output.writeByte(bytes[i]);
            }
        } catch (IOException ex) {
            ex.printStackTrace();
            throw new ShortKeyLayout(ex.getMessage());
        }
    }

    public final void writePadding()
            throws ShortKeyLayout {
        for (int i = 0; i < 8; i++) {
            writeByte(0xFF);
        }
    }
}
