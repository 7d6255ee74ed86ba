/*
 * Tests the file verifier on real files in the app's external files folder, under the album path
 * the app uses. Helpers write and read text files there, so each test checks the resulting folder
 * contents directly. Renaming, lookup, clearing and the storage check are each tested on their
 * own.
 */
package unnamed;

import android.os.Environment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class FileVerifierTest {

    private final FileVerifier verifier = new FileVerifier();
    private File albumDir;

    @Before
    public void setUp() {
        // getExternalFilesDir creates the album folder if needed and returns it.
        albumDir = RuntimeEnvironment.getApplication()
                .getExternalFilesDir(".system data/SO/android/secured/Album");
    }

    private File file(String name, String text) throws IOException {
        File f = new File(albumDir, name);
        // Creates any missing parent folders so that nested names like "sub/deeper/t1.sof" can be
        // written.
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return f;
    }

    private String read(String name) throws IOException {
        return new String(Files.readAllBytes(new File(albumDir, name).toPath()), StandardCharsets.UTF_8);
    }

    @Test
    public void changeExtensionsSwitchesTheAlbumFileForTheImportAndBack() throws IOException {
        file("Album.sox", "info");
        // A file already has the target name, so the rename has to replace it: Album.xml
        // afterwards holds "info", not "stale".
        file("Album.xml", "stale");
        file("t1.sof", "track");

        assertTrue(verifier.changeExtensions(albumDir, ".sox", ".xml"));
        assertFalse(new File(albumDir, "Album.sox").exists());
        assertEquals("info", read("Album.xml"));
        // Only files with the from-extension are renamed, so the .sof track is untouched.
        assertTrue(new File(albumDir, "t1.sof").isFile());

        assertTrue(verifier.changeExtensions(albumDir, ".xml", ".sox"));
        assertEquals("info", read("Album.sox"));
        assertFalse(new File(albumDir, "Album.xml").exists());

        // A folder that does not exist gives false.
        assertFalse(verifier.changeExtensions(new File(albumDir, "none"), ".sox", ".xml"));
    }

    @Test
    public void verifyWantsTheTrackFileInTheAlbumFolder() throws IOException {
        file("t1.sof", "track");
        file("t2.mp4", "track");
        // A folder named like a track file, used to show that verify needs a regular file.
        new File(albumDir, "t3.sof").mkdir();

        // verify looks for name + ".sof" in the folder: t1.sof passes, t2.mp4 has the wrong
        // extension, and t3.sof is a directory.
        assertTrue(verifier.verify("t1", albumDir));
        assertFalse(verifier.verify("t2", albumDir));
        assertFalse(verifier.verify("t3", albumDir));
    }

    @Test
    public void clearDirectoryEmptiesTheFolderButKeepsIt() throws IOException {
        file("Album.sox", "info");
        file("sub/deeper/t1.sof", "track");

        // Removes files at any depth, including the nested sub folders.
        verifier.clearDirectory(albumDir);

        assertTrue(albumDir.isDirectory());
        assertEquals(0, albumDir.list().length);
    }

    @Test
    public void storageIsAvailableOnlyWhenMounted() {
        // Sets the storage state that isStorageAvailable reads, first to mounted and then to
        // unmounted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        assertTrue(verifier.isStorageAvailable());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        assertFalse(verifier.isStorageAvailable());
    }
}
