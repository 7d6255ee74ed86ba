/*
 * Tests the XML importer by writing XML files to the places it reads and then checking the
 * database. Books are read from folder/folder.xml under the secured path. Images are read from the
 * image_xml file under "images", and events from the event_xml file directly under the secured
 * path. A missing or malformed file makes importBooks and importImages return false, while
 * importEvents returns true anyway.
 */
package unnamed;

import android.content.Context;

import com.renmebex.baal_sanskar_marathi_demo.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class XmlImporterTest {

    /**
     * Path under the external files folder where each import looks for its files.
     */
    private static final String SECURED = ".system data/SO/android/secured/";

    private Context context;
    private XmlImporter importer;
    private DatabaseHelper db;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        importer = new XmlImporter(context);
        db = new DatabaseHelper(context);
    }

    /** Writes text where getExternalFilesDir(path) points, replacing the folder it makes there. */
    private File write(String path, String text) throws IOException {
        // getExternalFilesDir creates a directory at this path. Deleting it, which works while it
        // is empty, frees the name for the file.
        File file = context.getExternalFilesDir(path);
        file.delete();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return file;
    }

    /**
     * Builds one chapter element with a fixed length of "10:00" and info text "about " + name.
     */
    private static String chapter(String name, String file) {
        return "<chapter><chapterName>" + name + "</chapterName><chapterLength>10:00</chapterLength>"
                + "<fileName>" + file + "</fileName><chapterInfo>about " + name + "</chapterInfo></chapter>";
    }

    @Test
    public void importBooksStoresTheBookAndItsChaptersWithTheirStatus() throws IOException {
        write(SECURED + "Album/Album.xml", "<album>\n"
                + "  <book><bookName>Book</bookName><authorName>Author</authorName>"
                + "<bookImage></bookImage><bookIntro>Intro</bookIntro></book>\n  "
                + chapter("Ch1", "t1") + "\n  " + chapter("Ch2", "t2") + "\n</album>");
        // Only Ch1's track file exists, and the assertions below show that a chapter's status is 1
        // when its track file is present and 0 when it is not.
        write(SECURED + "Album/t1.sof", "track");

        assertTrue(importer.importBooks(context, "Album"));
        // The second import still returns true, and the chapter count below stays at 2.
        assertTrue(importer.importBooks(context, "Album")); // nothing is added twice

        assertTrue(db.bookExists("Book"));
        assertEquals(2, db.getChaptersOfBook("Book").length);
        Chapter ch1 = db.getChapter("Ch1", "Book");
        assertEquals("t1", ch1.getFileName());
        assertEquals("about Ch1", ch1.getChapterInfo());
        assertEquals(1, ch1.getStatus().intValue());
        assertEquals(0, db.getChapter("Ch2", "Book").getStatus().intValue());
        assertTrue(db.chapterExists("Ch1", 1)); // a folder without "Demo" is the full version
    }

    @Test
    public void importBooksGivesFalseForAMissingOrMalformedFile() throws IOException {
        assertFalse(importer.importBooks(context, "Missing"));
        // Truncated XML that cannot be parsed.
        write(SECURED + "Broken/Broken.xml", "<album><book>");
        assertFalse(importer.importBooks(context, "Broken"));
        // The broken file stores no chapters.
        assertNull(db.getChaptersOfBook("Book"));
    }

    @Test
    public void importBooksBeforeTheDownloadLeavesThePathFreeForTheFile() throws IOException {
        // The write below succeeds only if the failed import left no folder at the Later.xml path.
        assertFalse(importer.importBooks(context, "Later"));
        File xml = new File(context.getExternalFilesDir(SECURED + "Later"), "Later.xml");
        Files.write(xml.toPath(), ("<album><book><bookName>Book</bookName><authorName>Author</authorName>"
                + "<bookImage></bookImage><bookIntro>Intro</bookIntro></book></album>").getBytes(StandardCharsets.UTF_8));
        assertTrue(importer.importBooks(context, "Later"));
        assertTrue(db.bookExists("Book"));
    }

    @Test
    public void importImagesReplacesTheImagesOfTheBook() throws IOException {
        // An image of the same book for a chapter that the new file does not list.
        db.insertImages(new ArrayList<>(Collections.singletonList(
                new BookItem("Book", "Ch9", "old.png", "Old", "0", "1"))));
        write(SECURED + "images/" + context.getString(R.string.image_xml), "<images>\n"
                + "  <bookName>Book</bookName>\n"
                + "  <image><chapterName>Ch1</chapterName><imageFileName>a.png</imageFileName>"
                + "<imageDescription>A</imageDescription><beginTime>1</beginTime><endTime>5</endTime></image>\n"
                + "  <image><chapterName>Ch2</chapterName><imageFileName>b.png</imageFileName>"
                + "<imageDescription>B</imageDescription><beginTime>2</beginTime><endTime>6</endTime></image>\n"
                + "</images>");

        assertTrue(importer.importImages(context));

        assertEquals(2, db.getImagesOfBook("Book").size());
        // The old Ch9 image is gone, so the import replaces every image of the book, not just
        // those for the chapters it lists.
        assertNull(db.getImages("Book", "Ch9"));
        BookItem a = db.getImages("Book", "Ch1").get(0);
        assertEquals("a.png", a.getImageFileName());
        assertEquals("A", a.getImageDescription());
        // Begin and end times are stored as the text in the file, not converted.
        assertEquals("1", a.getBeginTime());
        assertEquals("5", a.getEndTime());
    }

    @Test
    public void importImagesGivesFalseForAMissingOrMalformedFile() throws IOException {
        assertFalse(importer.importImages(context));
        write(SECURED + "images/" + context.getString(R.string.image_xml), "<images><bookName>");
        assertFalse(importer.importImages(context));
    }

    @Test
    public void importImagesBeforeTheDownloadLeavesThePathFreeForTheFile() throws IOException {
        // As with books, a failed import must leave the path free, or writing the XML file below
        // would fail.
        assertFalse(importer.importImages(context));
        File xml = new File(context.getExternalFilesDir(SECURED + "images"), context.getString(R.string.image_xml));
        Files.write(xml.toPath(), "<images><bookName>Book</bookName></images>".getBytes(StandardCharsets.UTF_8));
        assertTrue(importer.importImages(context));
    }

    @Test
    public void importEventsStoresEachEventAndRemovesTheFile() throws IOException {
        // An event stored earlier, which the import is expected to remove.
        db.insertEvent("stale", "d", "u", "date", "venue", "time");
        File file = write(SECURED + context.getString(R.string.event_xml), "<events><EventList>\n"
                + "  <event><title>first</title><description>d</description><url>u</url>"
                + "<date>1 May</date><venue>Hall</venue><time>10:00</time></event>\n"
                + "  <event><title>second</title><description>d</description><url>u</url>"
                + "<date>2 May</date><venue>Hall</venue><time>11:00</time></event>\n"
                + "</EventList></events>");

        assertTrue(importer.importEvents(context, true)); // the demo clears older events first

        EventItem[] events = db.getEvents();
        // Only the two imported events remain, and the one stored last comes first.
        assertEquals(2, events.length);
        assertEquals("second", events[0].getTitle());
        // The event file is deleted once it has been imported.
        assertFalse(file.exists());
    }

    @Test
    public void importEventsGivesTrueEvenWhenTheFileIsMissingOrMalformed() throws IOException {
        // A missing file still gives true, and so does a malformed one below; neither stores any
        // event.
        assertTrue(importer.importEvents(context, true));
        write(SECURED + context.getString(R.string.event_xml), "<events><EventList>");
        assertTrue(importer.importEvents(context, true));
        assertNull(db.getEvents());
    }
}
