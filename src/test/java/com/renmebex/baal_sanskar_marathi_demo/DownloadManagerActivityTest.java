/*
 * Tests, under Robolectric, the one-shot downloads that DownloadManagerActivity runs from an
 * intent carrying a caller "TAG", an album name, a "DOWNLOAD_MODE" and a chapter position. Each
 * test builds the activity, which must already be finishing after setup, then runs the main looper
 * through Downloads.await until the static albumInfoTask and tracksTask fields are null again. The
 * outcome is read from the status notification: the "progressStatus" extra of its content intent,
 * its title and its text. Tapping that notification reopens DownloadManagerActivity with a dialog
 * whose buttons lead on to the chapter list, the music player or a retry, while the database and
 * album directory show what was saved.
 */
package com.renmebex.baal_sanskar_marathi_demo;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.app.ListFragment;

import com.renmebex.baal_sanskar_marathi_demo.musicplayer.MusicPlayerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import unnamed.Constants.ExtraKeys;
import unnamed.DatabaseHelper;

import static com.renmebex.baal_sanskar_marathi_demo.Downloads.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** DownloadManagerActivity's own downloads: album information only (from the start screen), one track, and their failures. */
@RunWith(RobolectricTestRunner.class)
public class DownloadManagerActivityTest {
    /**
     * The activity AppHost.start returns, used as the context for intents, DatabaseHelper and the
     * connectivity service.
     */
    private MainActivity main;

    @Before
    public void setUp() {
        main = AppHost.start();
    }

    /** Starts a download with the given caller TAG and waits for it to end. */
    private void start(String tag, String album, int chapter) throws Exception {
        // These are the extras the start screen's album buttons send, as the first test asserts
        // for "TAG" and "DOWNLOAD_MODE".
        Intent intent = new Intent(main, DownloadManagerActivity.class).putExtra("TAG", tag)
                .putExtra(ExtraKeys.albumNameKey, album).putExtra("DOWNLOAD_MODE", "Download").putExtra("chapterPosition", chapter);
        // The activity only starts a task and finishes, so isFinishing is already true after setup
        // while the work goes on in the static task fields.
        assertTrue(Robolectric.buildActivity(DownloadManagerActivity.class, intent).setup().get().isFinishing());
        // Both fields are checked because this helper serves album-information and track starts
        // alike, and the tests count both being null as the download having ended.
        await(() -> DownloadManagerActivity.albumInfoTask == null && DownloadManagerActivity.tracksTask == null);
    }

    /**
     * Reads the status word the notification would hand back when tapped, from the intent saved in
     * its PendingIntent, for example "TRACK DOWNLOADED".
     */
    private static String statusOf(Notification n) {
        return shadowOf(n.contentIntent).getSavedIntent().getStringExtra("progressStatus");
    }

    @Test
    public void albumInformationOnlyFromTheStartScreenThenContinueAndATrackTap() throws Exception {
        // The arrays run in parallel by i: an album, its start-screen button, and a track name
        // expected at adapter position 2 with the file expected after tapping list position 1.
        String[] albums = {ALBUM, "Baal Asha Marathi Demo"};
        int[] buttons = {R.id.main_album_info_baal_sanskar, R.id.main_album_info_baal_asha};
        String[][] tracks = {{"Sakal Prarthana", "bsm_02.sof"}, {"Chandoba Gosht", "bam_02.sof"}};
        DatabaseHelper db = new DatabaseHelper(main);
        for (int i = 0; i < 2; i++) {
            main.findViewById(buttons[i]).performClick();
            Intent intent = shadowOf(main).getNextStartedActivity();
            assertEquals(ExtraKeys.albumInfoTag, intent.getStringExtra("TAG"));
            assertEquals("Download", intent.getStringExtra("DOWNLOAD_MODE"));
            assertTrue(Robolectric.buildActivity(DownloadManagerActivity.class, intent).setup().get().isFinishing());
            await(() -> DownloadManagerActivity.albumInfoTask == null);
            assertEquals("ALBUM-INFORMATION DOWNLOADED", statusOf(status()));
            assertEquals("Now Download Tracks from TrackList.", text(status()));
            // Album information alone marks no chapter as up to date, so the count stays 0 until a
            // track arrives.
            assertEquals(Integer.valueOf(0), db.getUpToDateChapterCount(albums[i]));

            // Tapping opens a new DownloadManagerActivity whose dialog offers Continue, which
            // leads on to ChapterListActivity.
            DownloadManagerActivity dialogHost = tap(status(), DownloadManagerActivity.class);
            assertEquals("Album-information Downloaded", dialogText(R.id.dlgTitle));
            assertEquals("Continue", dialogText(R.id.btOK));
            click(R.id.btOK);
            assertTrue(dialogHost.isFinishing());
            ChapterListActivity list = next(dialogHost, ChapterListActivity.class);
            // The 3 adapter entries are the chapters imported with the album information.
            assertEquals(3, ChapterListActivity.chapterAdapter.getCount());
            assertEquals(tracks[i][0], ChapterListActivity.chapterAdapter.getItem(2).getName());
            ((ListFragment) list.getSupportFragmentManager().getFragments().get(0)).getListView().performItemClick(null, 1, 1);
            next(list, DownloadManagerNewActivity.class);
            // runningCount back at 0 means the queue has no download left running.
            await(() -> DownloadManagerNewActivity.runningCount == 0);
            assertTrue(new File(albumDir(albums[i]), tracks[i][1]).isFile());
            assertEquals(Integer.valueOf(1), db.getUpToDateChapterCount(albums[i]));
        }
        // After the loop the first album has its information and one track, so its button now
        // opens the manager in "Update" mode rather than "Download".
        main.findViewById(buttons[0]).performClick();
        assertEquals("Update", shadowOf(main).getNextStartedActivity().getStringExtra("DOWNLOAD_MODE"));
    }

    @Test
    public void singleTrackDownloadsThenPlayLoadsTheAlbum() throws Exception {
        // A track download needs the album's chapters in the database, which importAlbum writes as
        // the information download does.
        importAlbum(ALBUM);
        // A "ChapterListActivity" TAG with chapter 1 fetches only that track, the album's second
        // chapter.
        start("ChapterListActivity", ALBUM, 1);
        assertEquals("TRACK DOWNLOADED", statusOf(status()));
        assertEquals("Track Downloaded.", title(status()));
        assertEquals("Ganpati Stotra", text(status()));
        assertTrue(new File(albumDir(ALBUM), "bsm_02.sof").isFile());
        assertEquals(Integer.valueOf(1), new DatabaseHelper(main).getUpToDateChapterCount(ALBUM));

        DownloadManagerActivity dialogHost = tap(status(), DownloadManagerActivity.class);
        assertEquals("Track 'Ganpati Stotra' downloaded successfully.", dialogText(R.id.dlgText));
        // For TRACK DOWNLOADED the OK button is "Play Now": it starts MusicPlayerActivity at the
        // chapter index and loads the album into the music service.
        click(R.id.btOK);
        Intent player = shadowOf(dialogHost).getNextStartedActivity();
        assertEquals(MusicPlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals(1, player.getIntExtra(ExtraKeys.chapterIndexKey, -1));
        String[] playlist = MainActivity.musicService.getNowPlaying();
        assertEquals("Ganpati Stotra", playlist[1]);
        assertEquals(ALBUM, playlist[2]);
    }

    @Test
    public void missingAlbumTellsItsReasonAndRetryTriesAgain() throws Exception {
        // No album of this name is served, so the information download fails and the notification
        // text carries the reason.
        start(ExtraKeys.albumInfoTag, "Missing Album", 0);
        assertEquals("ALBUM-INFORMATION DOWNLOAD FAILED", statusOf(status()));
        assertTrue(text(status()).contains("temporarily unavailable"));

        DownloadManagerActivity dialogHost = tap(status(), DownloadManagerActivity.class);
        assertTrue(dialogText(R.id.dlgText).contains("temporarily unavailable"));
        // Clearing the notifications before Retry makes the await below pass only when the retried
        // download posts a new status, not on the old one.
        manager().cancelAll();
        click(R.id.btOK);
        assertTrue(dialogHost.isFinishing());
        await(() -> DownloadManagerActivity.albumInfoTask == null && status() != null);
        assertTrue(text(status()).contains("temporarily unavailable"));
    }

    @Test
    public void noNetworkIsTheReasonShown() throws Exception {
        // With no active network both downloads fail before fetching anything, and "No internet
        // connection" is the text shown.
        shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        start(ExtraKeys.albumInfoTag, ALBUM, 0);
        assertEquals("ALBUM-INFORMATION DOWNLOAD FAILED", statusOf(status()));
        assertEquals("No internet connection", text(status()));

        // The failed information download left nothing in the database, so the album is imported
        // for the track attempt, which fails for the same reason.
        importAlbum(ALBUM);
        start("ChapterListActivity", ALBUM, 0);
        assertEquals("TRACK DOWNLOAD FAILED", statusOf(status()));
        assertEquals("No internet connection", text(status()));
        tap(status(), DownloadManagerActivity.class);
        // The dialog puts the reason after a "Details:" line.
        assertTrue(dialogText(R.id.dlgText).endsWith("Details:\nNo internet connection"));
    }
}
