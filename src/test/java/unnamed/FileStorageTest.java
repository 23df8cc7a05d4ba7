/*
 * Saves and loads data registers through MicroEmulator's file system, with the storage directory
 * named by a JAD property. It then checks that the saved file lands under the temporary home
 * directory.
 */
package unnamed;

import static org.junit.Assert.assertTrue;
import static unnamed.Keypad.*;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

/**
 * File storage is chosen once for the whole application, so it runs in a JVM of its own.
 */
public class FileStorageTest {

    @Test
    public void fileStorageWritesToTheDirectoryTheApplicationPropertyNames() throws Exception {
        final File home = Files.createTempDirectory("home").toFile();
        // The emulator's file system lies under user.home, as the final check shows, so a fresh
        // directory keeps runs apart.
        System.setProperty("user.home", home.toString());
        final File jad = new File(home, "calculator.jad");
        Files.write(jad.toPath(), "Storage-Directory: file:///c/calc\n".getBytes("UTF-8"));
        final Keypad keypad = Keypad.start(jad.toString(), "--rms", "memory",
                "--impl", "org.microemu.cldc.file.FileSystem");
        // SAVE 7 EXE writes the registers under number 7, and INV BST clears them, so M03 reads
        // zero until INV SAVE 7 EXE loads them back.
        keypad.press(1, 2, MIN, 0, 3, SAVE, 7, EXE, INV, BST, MR, 0, 3).shows("0.");
        keypad.press(INV, SAVE, 7, EXE, MR, 0, 3).shows("12.");
        assertTrue(new File(home, ".microemulator/filesystem/c/calc/7.df").isFile());
    }
}
