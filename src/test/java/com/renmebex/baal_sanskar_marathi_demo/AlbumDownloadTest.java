/*
 * Follows the album download from MainActivity's button to its end. DownloadManagerActivity
 * fetches the album information and finishes; it then starts DownloadManagerNewActivity, which
 * runs one task per track. Each test starts the app afresh through AppHost and waits on static
 * fields of the download screens, then checks files, database rows, per-track progress
 * notifications and the stored link. tearDown clears the remoteConfig.url property, so the
 * missing-config case cannot leak into later tests.
 */
package com.renmebex.baal_sanskar_marathi_demo;

import android.content.Intent;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import unnamed.Chapter;
import unnamed.Constants;
import unnamed.DatabaseHelper;
import unnamed.PrefsHelper;

import static com.renmebex.baal_sanskar_marathi_demo.Downloads.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The album download from MainActivity's button, in modes "Download" and "Update". */
@RunWith(RobolectricTestRunner.class)
public class AlbumDownloadTest {
    private MainActivity main;
    private DatabaseHelper db;

    @Before
    public void setUp() {
        main = AppHost.start();
        db = new DatabaseHelper(main);
    }

    @After
    public void tearDown() {
        System.clearProperty("remoteConfig.url");
    }

    /** Taps the album's button and follows the download to its end. */
    private void download(String mode) throws Exception {
        main.findViewById(R.id.main_download_baal_sanskar).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(mode, intent.getStringExtra("DOWNLOAD_MODE"));
        DownloadManagerActivity dma = Robolectric.buildActivity(DownloadManagerActivity.class, intent).setup().get();
        // The static albumInfoTask returns to null once the information fetch is over; that is the
        // signal to go on.
        await(() -> DownloadManagerActivity.albumInfoTask == null);
        assertTrue(dma.isFinishing());
        ActivityController<DownloadManagerNewActivity> c = Robolectric.buildActivity(
                DownloadManagerNewActivity.class, shadowOf(dma).getNextStartedActivity()).create();
        assertEquals(3, DownloadManagerNewActivity.runningCount);
        c.start().resume().visible();
        // runningCount falls to 0 only after every track task has ended.
        await(() -> DownloadManagerNewActivity.runningCount == 0);
    }

    private String progress(int item) {
        // Each track's notification is tagged with its index as text (item 1 is tag "1") under id
        // 3, so the three tracks do not replace one another.
        return text(shadowOf(manager()).getNotification("" + item, 3));
    }

    @Test
    public void downloadFetchesInformationAndConfigThenEveryTrack() throws Exception {
        download("Download");
        Chapter[] chapters = db.getChaptersOfBook(ALBUM);
        assertEquals(3, chapters.length);
        assertEquals(Integer.valueOf(3), db.getUpToDateChapterCount(ALBUM));
        for (int i = 0; i < 3; i++) {
            assertEquals(chapters[i].getName() + " downloaded", progress(i));
            // The saved track must match the served file byte for byte in length, which catches a
            // partial write.
            assertEquals(served(chapters[i].getFileName() + ".sof").length(), new File(albumDir(ALBUM), chapters[i].getFileName() + ".sof").length());
        }
        // The link is stored after the tracks have finished, from a separate fetch, so the test
        // waits for it rather than reading it at once.
        await(() -> new PrefsHelper().getStringPref(main, Constants.primaryLinkKey) != null);
        assertEquals("http://127.0.0.1:8765/albums/", new PrefsHelper().getStringPref(main, Constants.primaryLinkKey));
        // Spaces are removed so the check does not depend on how the status text is spaced.
        assertEquals("Completed:3Due:0", text(status()).replace(" ", ""));

        DownloadManagerNewActivity screen = tap(status(), DownloadManagerNewActivity.class);
        assertEquals("Download Manager", ((TextView) screen.findViewById(R.id.toolbar_title)).getText().toString());
        screen.findViewById(R.id.close_button).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void updateClearsTheAlbumFilesAndRowsThenDownloadsAgain() throws Exception {
        download("Download");
        // An extra row and a stray file that the Update run must remove; afterwards only the
        // served 3 chapters remain.
        db.insertChapter("Extra", ALBUM, "00:00:01", "extra", 1, "", 0);
        File stray = new File(albumDir(ALBUM), "old.sof");
        assertTrue(stray.createNewFile());

        download("Update");
        assertFalse(stray.exists());
        assertEquals(3, db.getChaptersOfBook(ALBUM).length);
        assertEquals(Integer.valueOf(3), db.getUpToDateChapterCount(ALBUM));
        for (int i = 0; i < 3; i++) assertTrue(progress(i).endsWith(" downloaded"));
    }

    @Test
    public void downloadButtonWhileTheTrackQueueRunsOpensTheQueue() throws Exception {
        main.findViewById(R.id.main_download_baal_sanskar).performClick();
        DownloadManagerActivity dma = Robolectric.buildActivity(DownloadManagerActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        await(() -> DownloadManagerActivity.albumInfoTask == null);
        Robolectric.buildActivity(DownloadManagerNewActivity.class, shadowOf(dma).getNextStartedActivity()).create();
        assertEquals(3, DownloadManagerNewActivity.runningCount);

        // A second tap while runningCount is above 0 opens the running queue instead of starting
        // another information fetch.
        main.findViewById(R.id.main_download_baal_sanskar).performClick();
        DownloadManagerNewActivity queue = next(main, DownloadManagerNewActivity.class);
        await(() -> DownloadManagerNewActivity.runningCount == 0);
        assertFalse(queue.isFinishing());
        assertEquals(Integer.valueOf(3), db.getUpToDateChapterCount(ALBUM));
        for (Chapter chapter : db.getChaptersOfBook(ALBUM)) {
            assertTrue(new File(albumDir(ALBUM), chapter.getFileName() + ".sof").isFile());
        }
        assertEquals("Completed:3Due:0", text(status()).replace(" ", ""));
    }

    @Test
    public void failedConfigFetchIsToldOnTheMainThread() throws Exception {
        // Points the config fetch at a path the server lacks, so the fetch fails while the
        // download itself goes ahead.
        System.setProperty("remoteConfig.url", "http://127.0.0.1:8765/missing.properties");
        download("Download");
        // The failure appears as a toast, which is only seen once the main looper runs.
        await(() -> "Fetch Failed".equals(ShadowToast.getTextOfLatestToast()));
        // A failed fetch leaves no link stored.
        assertNull(new PrefsHelper().getStringPref(main, Constants.primaryLinkKey));
    }
}
