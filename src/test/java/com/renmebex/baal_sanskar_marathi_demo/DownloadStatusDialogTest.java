/*
 * Tests the dialog DownloadManagerActivity shows when opened with TAG "NotificationHelper" and a
 * "progressStatus" extra, as a tapped status notification opens it. openStatus only creates the
 * activity, and buttons() reads the texts of btOK, btCancel and btNo in that order, with "-" for a
 * hidden one. The other tests press those buttons and check the task cancelled, the activity
 * started, the value left in DownloadManagerActivity.albumName and the notification posted.
 */
package com.renmebex.baal_sanskar_marathi_demo;

import android.content.Intent;
import android.os.AsyncTask;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import unnamed.Constants.ExtraKeys;
import unnamed.DatabaseHelper;

import static com.renmebex.baal_sanskar_marathi_demo.Downloads.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The dialog a tapped download notification opens: its buttons for each status, and what they do. */
@RunWith(RobolectricTestRunner.class)
public class DownloadStatusDialogTest {
    private MainActivity main;

    @Before
    public void setUp() {
        main = AppHost.start();
    }

    @Test
    public void eachStatusGetsItsButtons() {
        // Each row pairs a progressStatus with its expected buttons, such as "Retry|-|Cancel" for
        // a failed track.
        String[][] cases = {
                {"DOWNLOADING ALBUM-INFORMATION", "-|Minimize|Stop"},
                {"ALBUM-INFORMATION DOWNLOAD FAILED", "Retry|-|Stop"},
                {"ALBUM-INFORMATION DOWNLOADED", "Continue|-|Let's do it Later"},
                {"DOWNLOADING TRACK", "Minimize|-|Stop"},
                {"TRACK DOWNLOAD FAILED", "Retry|-|Cancel"},
                {"TRACK DOWNLOADED", "Play Now|Download Other|Close"},
                {"MainActivity-DownloadInProgress", "Minimize|-|Stop"},
        };
        for (String[] c : cases) {
            openStatus(c[0], "");
            // The status serves as the assertion message, so a failure names the status that got
            // the wrong buttons.
            assertEquals(c[0], c[1], buttons());
        }
        // With track 3 current and one track downloaded, DOWNLOADING TRACK also shows a middle
        // "play" button.
        DownloadManagerActivity.currentTrackNumber = 3;
        DownloadManagerActivity.downloadedCount = 1;
        openStatus("DOWNLOADING TRACK", "");
        assertEquals("Minimize|play|Stop", buttons());
        openStatus("ALBUM DOWNLOAD FINISHED", "");
        // "Play(3)" carries currentTrackNumber, set to 3 above.
        assertEquals("Play(3)|-|Close", buttons());
        assertEquals("Album Download Finished", dialogText(R.id.dlgTitle));
    }

    @Test
    public void retryOfAFailedAlbumTrackDownloadsTheRestAndTheFinishedDialogCountsThem() throws Exception {
        importAlbum(ALBUM);
        DownloadManagerActivity.albumName = ALBUM;
        openStatus("TRACK DOWNLOAD FAILED", "");
        // For TRACK DOWNLOAD FAILED the OK button is Retry, which with albumName set downloads the
        // album's tracks, 3 of 3.
        click(R.id.btOK);
        await(() -> DownloadManagerActivity.tracksTask == null);
        assertEquals("Download Completed Successfully.", title(status()));
        assertEquals(Integer.valueOf(3), new DatabaseHelper(main).getUpToDateChapterCount(ALBUM));

        tap(status(), DownloadManagerActivity.class);
        assertEquals("3 of 3 Tracks downloaded.", dialogText(R.id.dlgText));
    }

    @Test
    public void minimizeCloseAndDownloadOtherDoWhatTheySay() {
        DownloadManagerActivity.albumName = ALBUM;
        DownloadManagerActivity minimized = openStatus("DOWNLOADING TRACK", "");
        // Minimize hides the dialog and finishes the activity but keeps albumName.
        click(R.id.btOK);
        assertFalse(dialog().isShowing());
        assertTrue(minimized.isFinishing());
        assertEquals(ALBUM, DownloadManagerActivity.albumName);

        DownloadManagerActivity other = openStatus("TRACK DOWNLOADED", "Ganpati Stotra");
        // "Download Other" opens ChapterListActivity and keeps albumName for it.
        click(R.id.btCancel);
        assertTrue(other.isFinishing());
        assertEquals(ChapterListActivity.class.getName(), shadowOf(other).getNextStartedActivity().getComponent().getClassName());
        assertEquals(ALBUM, DownloadManagerActivity.albumName);

        DownloadManagerActivity closed = openStatus("TRACK DOWNLOADED", "Ganpati Stotra");
        // Close starts nothing and clears albumName to "".
        click(R.id.btNo);
        assertTrue(closed.isFinishing());
        assertNull(shadowOf(closed).getNextStartedActivity());
        assertEquals("", DownloadManagerActivity.albumName);
    }

    @Test
    public void stopCancelsTheRunningDownload() throws Exception {
        main.findViewById(R.id.main_download_baal_sanskar).performClick();
        // Creating the activity from the start-screen intent starts albumInfoTask and shows the
        // downloading dialog.
        DownloadManagerActivity dma = Robolectric.buildActivity(DownloadManagerActivity.class,
                shadowOf(main).getNextStartedActivity()).create().get();
        assertEquals("Downloading Album-information", dialogText(R.id.dlgTitle));
        AsyncTask<?, ?, ?> info = DownloadManagerActivity.albumInfoTask;
        // Stop cancels the task, clears the field and finishes; once the task has ended it has
        // started nothing and imported no album.
        click(R.id.btNo);
        assertTrue(info.isCancelled());
        assertNull(DownloadManagerActivity.albumInfoTask);
        assertTrue(dma.isFinishing());
        await(() -> info.getStatus() == AsyncTask.Status.FINISHED);
        assertNull(shadowOf(dma).getNextStartedActivity());
        assertFalse(new DatabaseHelper(main).bookExists(ALBUM));

        importAlbum(ALBUM);
        Intent track = new Intent(main, DownloadManagerActivity.class).putExtra("TAG", "ChapterListActivity")
                .putExtra(ExtraKeys.albumNameKey, ALBUM);
        // The track TAG starts tracksTask, and a second activity opened on DOWNLOADING TRACK is
        // what stops it.
        Robolectric.buildActivity(DownloadManagerActivity.class, track).create();
        AsyncTask<?, ?, ?> tracks = DownloadManagerActivity.tracksTask;
        openStatus("DOWNLOADING TRACK", "");
        click(R.id.btNo);
        assertTrue(tracks.isCancelled());
        assertNull(DownloadManagerActivity.tracksTask);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Downloading cancelled"));
        await(() -> tracks.getStatus() == AsyncTask.Status.FINISHED);
    }
}
