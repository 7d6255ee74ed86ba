/*
 * Tests the database helper by storing books, chapters, bookmarks, highlights, events, purchases
 * and images, then reading them back through its query methods. Each test inserts its own rows
 * first, because the queries look rows up by book name and by the ids those inserts produce. The
 * tests also fix the conventions callers depend on. A query that matches nothing gives null, not
 * an empty array, and an unknown id gives 0 or null. A name stored twice makes a single-row lookup
 * give null, and opening a version 2 database rebuilds all seven tables empty. Counts and row ids
 * assume every test starts with empty tables.
 */
package unnamed;

import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHelperTest {

    private Context context;
    private DatabaseHelper db;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        db = new DatabaseHelper(context);
    }

    /**
     * Stores a book with two chapters, Ch1 with status 0 and Ch2 with status 1 (the fifth
     * argument), and returns the book's id looked up by name. Other tests depend on this layout:
     * exactly one chapter starts up to date, and it is Ch2.
     */
    private int bookWithChapters(String book) {
        db.insertBook(book, "Author", new byte[]{1}, "Intro", 1);
        db.insertChapter("Ch1", book, "10:00", "t1", 0, "first", 1);
        db.insertChapter("Ch2", book, "05:00", "t2", 1, "second", 1);
        return db.getBookId(book);
    }

    /**
     * Counts rows straight through SQLite rather than through a helper query, so a test can check
     * tables that have no count method of their own.
     */
    private long rows(String table) {
        return DatabaseUtils.queryNumEntries(db.getReadableDatabase(), table);
    }

    @Test
    public void booksAreFoundByNameAndId() {
        db.insertBook("Book", "Author", new byte[]{1}, "Intro", 1);
        int bookId = db.getBookId("Book");

        assertTrue(db.bookExists("Book"));
        // The name lookup is case-sensitive, so "book" does not find "Book".
        assertFalse(db.bookExists("book"));
        assertEquals("Book", db.getBookName(bookId));
        assertNotNull(db.getBook("Book"));
        assertEquals(-1, db.getBookId("Other"));
    }

    @Test
    public void chaptersOfABookAreFoundByNameIdAndStatus() {
        int bookId = bookWithChapters("Book");
        Chapter ch2 = db.getChapter("Ch2", "Book");

        // chapterExists matches its second argument against the last insertChapter argument, not
        // the status: Ch1 has status 0 yet exists with 1.
        assertTrue(db.chapterExists("Ch1", 1));
        assertFalse(db.chapterExists("Ch1", 0));
        assertEquals("t2", ch2.getFileName());
        assertEquals(Integer.valueOf(bookId), ch2.getBookId());
        assertEquals("Ch2", db.getChapterName(ch2.getId()));
        assertEquals(2, db.getChaptersOfBook("Book").length);
        // Only Ch2 was stored with status 1, so filtering on 1 leaves that single chapter.
        Chapter[] upToDate = db.getChaptersWithStatus("Book", 1);
        assertEquals(1, upToDate.length);
        assertEquals("Ch2", upToDate[0].getName());
        assertEquals(1, db.getChapterStatus(ch2.getId()));
        assertEquals(1, db.getChapterIndex(ch2.getId(), bookId));
    }

    @Test
    public void markingAChapterUpToDateRaisesTheCount() {
        bookWithChapters("Book");
        assertEquals(Integer.valueOf(1), db.getUpToDateChapterCount("Book"));

        // The update reports true only when a row of the named book changed; a book that does not
        // exist gives false and changes nothing.
        assertTrue(db.markChapterUpToDate("Ch1", "Book"));
        assertFalse(db.markChapterUpToDate("Ch1", "Other"));

        // The count goes from 1 (Ch2 alone) to 2, because Ch1 now has status 1 as well.
        assertEquals(Integer.valueOf(2), db.getUpToDateChapterCount("Book"));
        assertEquals(1, db.getChapter("Ch1", "Book").getStatus().intValue());
    }

    @Test
    public void deletingABookDeletesAllItsRows() {
        // Both books get the same chapter names and rows of every kind, so the assertions show
        // that the delete matches by book and leaves the other book's bookmarks, highlights,
        // chapters and images alone.
        int gone = bookWithChapters("Gone");
        int kept = bookWithChapters("Kept");
        int goneChapter = db.getChapter("Ch1", "Gone").getId();
        int keptChapter = db.getChapter("Ch1", "Kept").getId();
        db.insertBookmark(goneChapter, 1000, "b", gone, 1);
        db.insertBookmark(keptChapter, 1000, "b", kept, 1);
        db.insertHighlight(goneChapter, gone, 0, 1000, 1);
        db.insertHighlight(keptChapter, kept, 0, 1000, 1);
        db.insertImages(new ArrayList<>(Arrays.asList(
                new BookItem("Gone", "Ch1", "g.png", "g", "0", "1"),
                new BookItem("Kept", "Ch1", "k.png", "k", "0", "1"))));

        db.deleteBook("Gone");

        assertFalse(db.bookExists("Gone"));
        assertNull(db.getChaptersOfBook("Gone"));
        assertFalse(db.hasImages("Gone"));
        assertEquals(Integer.valueOf(1), db.getBookmarkCount());
        assertEquals(Integer.valueOf(1), db.getHighlightCount());
        assertEquals("Kept", db.getAllBookmarks()[0].getBookName());
        assertEquals("Kept", db.getAllHighlights()[0].getBookName());
        assertEquals(2, db.getChaptersOfBook("Kept").length);
        assertTrue(db.hasImages("Kept"));
    }

    @Test
    public void bookmarksAreStoredListedCountedAndDeleted() {
        int bookId = bookWithChapters("Book");
        int chapterId = db.getChapter("Ch1", "Book").getId();

        // 3723000 ms is 1 h (3600000) + 2 min (120000) + 3 s (3000). It is stored as milliseconds
        // and read back formatted as "01:02:03".
        assertTrue(db.insertBookmark(chapterId, 3723000, "Mark", bookId, 1));

        assertTrue(db.bookmarkExists(chapterId, 3723000));
        assertFalse(db.bookmarkExists(chapterId, 1000));
        Bookmark all = db.getAllBookmarks()[0];
        assertEquals("Book", all.getBookName());
        assertEquals("Mark", all.getTitle());
        assertEquals("01:02:03", all.getPoint());
        Bookmark[] ofBook = db.getBookmarksOfBook("Book");
        assertEquals(1, ofBook.length);
        assertEquals("01:02:03", ofBook[0].getPoint());
        assertEquals(Integer.valueOf(1), db.getBookmarkCount());

        // deleteBookmark takes a row id, and 1 is correct only because the table starts empty in
        // each test.
        db.deleteBookmark(1); // the first row of a new table
        assertEquals(Integer.valueOf(0), db.getBookmarkCount());
    }

    @Test
    public void highlightsAreStoredListedCountedAndDeleted() {
        int bookId = bookWithChapters("Book");
        int chapterId = db.getChapter("Ch2", "Book").getId();

        // 61000 ms reads back as "00:01:01" and 3725000 ms as "01:02:05" (1 h + 2 min + 5 s).
        assertTrue(db.insertHighlight(chapterId, bookId, 61000, 3725000, 1));

        Highlight all = db.getAllHighlights()[0];
        assertEquals("Ch2", all.getChapterName());
        assertEquals("Book", all.getBookName());
        assertEquals("00:01:01", all.getStartPoint());
        assertEquals("01:02:05", all.getStopPoint());
        Highlight ofBook = db.getHighlightsOfBook("Book")[0];
        assertEquals("Ch2", ofBook.getChapterName());
        assertEquals("01:02:05", ofBook.getStopPoint());
        assertEquals(Integer.valueOf(1), db.getHighlightCount());

        db.deleteHighlight(1); // the first row of a new table
        assertEquals(Integer.valueOf(0), db.getHighlightCount());
    }

    @Test
    public void eventsComeNewestFirstAndAreDeletedTogether() {
        // Both events have identical date and time fields, so the newest-first order can come only
        // from insertion order.
        db.insertEvent("older", "d", "u", "date", "venue", "time");
        db.insertEvent("newer", "d", "u", "date", "venue", "time");

        EventItem[] events = db.getEvents();
        assertEquals(2, events.length);
        assertEquals("newer", events[0].getTitle());
        assertEquals("older", events[1].getTitle());

        db.deleteEvents();
        assertNull(db.getEvents());
    }

    @Test
    public void savingAPurchaseAgainUpdatesTheOneRow() {
        db.savePurchase("user", false);
        assertFalse(db.isPurchased("user"));

        // Saving the same user again updates the existing row instead of adding one, as the single
        // row counted below shows.
        db.savePurchase("user", true);
        assertTrue(db.isPurchased("user"));
        assertEquals(1, rows("tbInAppPurchase"));

        assertTrue(db.updatePurchase("user", false));
        assertFalse(db.isPurchased("user"));
        // updatePurchase gives false when no row has that user.
        assertFalse(db.updatePurchase("nobody", true));
    }

    @Test
    public void imagesAreFoundByBookAndChapterAndDeleted() {
        db.insertImages(new ArrayList<>(Arrays.asList(
                new BookItem("Book", "Ch1", "a.png", "A", "00:00:01", "00:00:05"),
                new BookItem("Book", "Ch2", "b.png", "B", "00:00:02", "00:00:06"))));

        // getImages filters on both book and chapter, while getImagesOfBook filters on the book
        // alone, which is why it counts 2.
        ArrayList<BookItem> ch1 = db.getImages("Book", "Ch1");
        assertEquals(1, ch1.size());
        BookItem a = ch1.get(0);
        assertEquals(Arrays.asList("Book", "Ch1", "a.png", "A", "00:00:01", "00:00:05"),
                Arrays.asList(a.getBookName(), a.getChapterName(), a.getImageFileName(), a.getImageDescription(),
                        a.getBeginTime(), a.getEndTime()));
        assertEquals(2, db.getImagesOfBook("Book").size());
        assertTrue(db.hasImages("Book"));

        db.deleteImages("Book");
        assertFalse(db.hasImages("Book"));
    }

    @Test
    public void upgradeFromVersion2RebuildsTheTables() {
        // Opens the same database file at version 2 with an older one-table schema and one row,
        // then closes it. The helper then opens a file that is already at version 2 and has to
        // upgrade it.
        SQLiteOpenHelper old = new SQLiteOpenHelper(context, "dbAudioBookApp", null, 2) {
            @Override public void onCreate(SQLiteDatabase d) {
                d.execSQL("CREATE TABLE tbBook (bookId INTEGER PRIMARY KEY, bookName TEXT)");
            }
            @Override public void onUpgrade(SQLiteDatabase d, int from, int to) { }
        };
        old.getWritableDatabase().execSQL("INSERT INTO tbBook (bookName) VALUES ('Old')");
        old.close();

        // Opening through the helper moves the file to version 3 and drops the old row.
        assertEquals(3, db.getReadableDatabase().getVersion());
        assertFalse(db.bookExists("Old"));
        for (String table : new String[]{"tbBook", "tbChapter", "tbBookmark", "tbHighlight",
                "tbEventList", "tbInAppPurchase", "tbImages"}) {
            // queryNumEntries fails on a missing table, so a count of 0 here also shows that each
            // table was recreated.
            assertEquals(table, 0, rows(table));
        }
        // The insert succeeds only if the rebuilt tbBook has the helper's full set of columns.
        db.insertBook("New", "Author", new byte[0], "Intro", 1);
        assertNotNull(db.getBook("New"));
    }

    @Test
    public void duplicatedNamesGiveNullOrTheLastRow() {
        // Book and chapter names are not unique, so both inserts store a row.
        db.insertBook("Dup", "First", new byte[0], "Intro", 1);
        db.insertBook("Dup", "Second", new byte[0], "Intro", 1);
        db.insertChapter("Ch", "Dup", "1", "t", 0, "info", 1);
        db.insertChapter("Ch", "Dup", "1", "t", 0, "info", 1);

        // With two matching rows, getBook and getChapter give null, while getBookId returns the
        // last id, 2.
        assertNull(db.getBook("Dup"));
        assertEquals(2, db.getBookId("Dup"));
        assertNull(db.getChapter("Ch", "Dup"));
    }

    @Test
    public void unknownIdsAndUsersGiveDefaults() {
        int bookId = bookWithChapters("Book");

        // Id 99 matches no row, so status and index fall back to 0 and the name lookups to null.
        assertEquals(0, db.getChapterStatus(99));
        assertEquals(0, db.getChapterIndex(99, bookId));
        assertNull(db.getBookName(99));
        assertNull(db.getChapterName(99));
        assertFalse(db.isPurchased("nobody"));
    }

    @Test
    public void emptyQueriesGiveNullNotEmpty() {
        // Each of these queries gives null when nothing matches, so callers must check for null
        // before they use length or size.
        assertNull(db.getBook("None"));
        assertNull(db.getChapter("Ch", "None"));
        assertNull(db.getChaptersOfBook("None"));
        assertNull(db.getChaptersWithStatus("None", 0));
        assertNull(db.getAllBookmarks());
        assertNull(db.getBookmarksOfBook("None"));
        assertNull(db.getAllHighlights());
        assertNull(db.getHighlightsOfBook("None"));
        assertNull(db.getEvents());
        assertNull(db.getImages("None", "Ch"));
        assertNull(db.getImagesOfBook("None"));
    }
}
