/*
 * Tests the DownloadManagerNewActivity download queue through its static state: items for the
 * queued chapters, taskPool with one AsyncTask per item, runningCount, completedCount and
 * maxConcurrent. Each test queues an album by creating the activity with keepOpenKey false and the
 * album name, then checks each item's progress notification, the files in the album directory and
 * the chapter status in the database. setUp imports the demo album so its three chapters exist
 * before anything is queued, and await runs the main looper so task results are delivered and
 * waiting items get their turn.
 */
package com.renmebex.baal_sanskar_marathi_demo;

import android.content.Intent;
import android.os.AsyncTask;
import android.support.v4.app.ListFragment;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.ThreadPoolExecutor;

import unnamed.Constants.ExtraKeys;
import unnamed.DatabaseHelper;

import static com.renmebex.baal_sanskar_marathi_demo.Downloads.*;
import static com.renmebex.baal_sanskar_marathi_demo.DownloadManagerNewActivity.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The download queue: one tapped track, its limits, skips and Cancel all. */
@RunWith(RobolectricTestRunner.class)
public class DownloadManagerNewActivityTest {
    private MainActivity main;
    private DatabaseHelper db;

    @Before
    public void setUp() throws Exception {
        main = AppHost.start();
        db = new DatabaseHelper(main);
        // Every test starts with the demo album's three chapters in the database.
        importAlbum(ALBUM);
    }

    /** Queues the album as DownloadManagerActivity.prepareDownloadIntent asks, without running the looper. */
    private DownloadManagerNewActivity queue(String album) {
        Intent intent = new Intent(main, DownloadManagerNewActivity.class)
                .putExtra(ExtraKeys.keepOpenKey, false).putExtra(ExtraKeys.albumNameKey, album);
        // Only create is run, so runningCount and the running tasks can be read right after
        // queuing, before any task result is delivered.
        return Robolectric.buildActivity(DownloadManagerNewActivity.class, intent).create().get();
    }

    /**
     * Counts taskPool entries in the given status; taskPool is only read after something has been
     * queued.
     */
    private static int tasks(AsyncTask.Status status) {
        int n = 0;
        for (AsyncTask<?, ?, ?> task : taskPool) if (task.getStatus() == status) n++;
        return n;
    }

    private String progress(int item) {
        // Each queued item has its own notification, tagged with its index as a string under id 3,
        // so item 0 is tag "0".
        return text(shadowOf(manager()).getNotification("" + item, 3));
    }

    @Test
    public void chapterTappedInTheListIsQueuedAlone() throws Exception {
        // ChapterListActivity takes its album from DownloadManagerActivity.albumName.
        DownloadManagerActivity.albumName = ALBUM;
        ChapterListActivity list = Robolectric.buildActivity(ChapterListActivity.class).setup().get();
        ListView view = ((ListFragment) list.getSupportFragmentManager().getFragments().get(0)).getListView();
        // Tapping row 1 starts the queue for that chapter alone, so items ends with one entry.
        view.performItemClick(null, 1, 1);
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals("ChapterListActivity", intent.getStringExtra(ExtraKeys.callerKey));
        Robolectric.buildActivity(DownloadManagerNewActivity.class, intent).setup();
        await(() -> runningCount == 0);
        assertEquals(1, items.size());
        assertEquals("Ganpati Stotra downloaded", progress(0));
        assertTrue(new File(albumDir(ALBUM), "bsm_02.sof").isFile());
        // Status 1 is what a downloaded chapter reads, here the second chapter of the album.
        assertEquals(1, db.getChapterStatus(db.getChaptersOfBook(ALBUM)[1].getId()));
        assertEquals(Integer.valueOf(1), db.getUpToDateChapterCount(ALBUM));
    }

    @Test
    public void neverMoreThanMaxConcurrentRunAtOnce() throws Exception {
        importAlbum("Baal Asha Marathi Demo");
        queue(ALBUM);
        queue("Baal Asha Marathi Demo");
        // Two albums of three chapters each give 6 items in the one shared list.
        assertEquals(6, items.size());
        // Only maxConcurrent downloads start at once and the rest wait in items.
        assertEquals(maxConcurrent, runningCount);
        assertEquals(maxConcurrent, tasks(AsyncTask.Status.RUNNING));
        // The check inside the callable runs on every poll, so any moment with more than
        // maxConcurrent running fails the test, not only the end state.
        await(() -> {
            assertTrue(tasks(AsyncTask.Status.RUNNING) <= maxConcurrent);
            return completedCount == 6;
        });
        assertEquals(6, tasks(AsyncTask.Status.FINISHED));
    }

    @Test
    public void fileOfTheServedLengthIsSkippedAndNotCountedAndAMissingOneFails() throws Exception {
        // A fourth chapter whose file "bsm_09" is not served, so item 3 fails.
        db.insertChapter("Lost Track", ALBUM, "00:00:01", "bsm_09", 0, "", 0);
        // An exact copy of the served file has the served length, so item 0 is skipped and not
        // counted.
        Files.copy(served("bsm_01.sof").toPath(), new File(albumDir(ALBUM), "bsm_01.sof").toPath());
        // A one-byte file differs in length from the served one, so item 1 is downloaded again
        // over it.
        Files.write(new File(albumDir(ALBUM), "bsm_02.sof").toPath(), new byte[]{1});
        queue(ALBUM);
        await(() -> tasks(AsyncTask.Status.FINISHED) == 4);
        assertEquals("Lost Track could not be fetched", progress(3));
        assertEquals("Shubham Karoti is up to date, skipped", progress(0));
        assertEquals("Ganpati Stotra downloaded", progress(1));
        assertEquals(served("bsm_02.sof").length(), new File(albumDir(ALBUM), "bsm_02.sof").length());
        // Of the four items, item 0 was skipped and item 3 failed, so completedCount is 2, while 3
        // chapters count as up to date: the skipped one and the two downloaded.
        assertEquals(2, completedCount);
        assertEquals(Integer.valueOf(3), db.getUpToDateChapterCount(ALBUM));
    }

    @Test
    public void queueOpenedAgainWhileItRunsAddsOnlyWhatWasCancelled() throws Exception {
        DownloadManagerNewActivity screen = queue(ALBUM);
        // Queuing the same album while all three run adds nothing, so items stays at 3.
        queue(ALBUM);
        assertEquals(3, items.size());
        assertEquals(3, runningCount);

        screen.cancelTask(1);
        // The tasks' background work ends first (their results wait on the main looper), so the
        // cancelled one removes no partial file under the new one.
        ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        // The loop gives up after 200 waits of 50 ms, 10 s at most.
        for (int i = 0; i < 200 && pool.getActiveCount() > 0; i++) Thread.sleep(50);
        queue(ALBUM);
        // Only the cancelled chapter is queued again, making 4 items, and runningCount stays 3
        // with the new task in the cancelled one's place.
        assertEquals(4, items.size());
        assertEquals(3, runningCount);
        await(() -> tasks(AsyncTask.Status.FINISHED) == 4);
        // Item 1 is the cancelled chapter, finished as downloaded by its re-queued copy.
        assertEquals(1, db.getChapterStatus(items.get(1).getId()));
        assertEquals(served("bsm_02.sof").length(), new File(albumDir(ALBUM), "bsm_02.sof").length());
    }

    @Test
    public void cancelAllStopsEveryRunningDownload() throws Exception {
        DownloadManagerNewActivity screen = queue(ALBUM);
        // Cancel all drops runningCount to 0 at once and posts "All downloads cancelled" on the
        // status notification.
        screen.findViewById(R.id.cancel_button).performClick();
        assertEquals(0, runningCount);
        assertEquals("All downloads cancelled", title(status()));
        await(() -> tasks(AsyncTask.Status.FINISHED) == 3);
        // Each of the three items' notifications ends " cancelled", and none counts as completed.
        for (int i = 0; i < 3; i++) assertTrue(progress(i).endsWith(" cancelled"));
        assertEquals(0, completedCount);

        // The status notification opens the queue screen, and its toolbar navigation button
        // finishes it.
        DownloadManagerNewActivity opened = tap(status(), DownloadManagerNewActivity.class);
        opened.findViewById(R.id.toolbar_btn_navigation).performClick();
        assertTrue(opened.isFinishing());
    }
}
