/*
 * Robolectric tests of the music player screen and the music service behind
 * MainActivity.musicService. setUp starts the app through AppHost, copies one album's XML and its
 * three tracks into the external folder the importer reads, and imports the book. Each test then
 * drives the player screen or calls the service directly. Tests advance the main looper's clock to
 * let playback and its scheduled work run. The chapter order the assertions rely on is Navi Pahat,
 * Aai Chi Maya, Chandoba Gosht at indexes 0 to 2. Static state is shared between the screens and
 * the service: MainActivity.musicService and DownloadManagerActivity.albumName.
 */
package com.renmebex.baal_sanskar_marathi_demo.musicplayer;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.ListFragment;
import android.support.v7.widget.Toolbar;
import android.telephony.TelephonyManager;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.renmebex.baal_sanskar_marathi_demo.AppHost;
import com.renmebex.baal_sanskar_marathi_demo.ChapterListActivity;
import com.renmebex.baal_sanskar_marathi_demo.ChapterListTabActivity;
import com.renmebex.baal_sanskar_marathi_demo.DownloadManagerActivity;
import com.renmebex.baal_sanskar_marathi_demo.ExpandableBookmarkListActivity;
import com.renmebex.baal_sanskar_marathi_demo.ExpandableHighlightListActivity;
import com.renmebex.baal_sanskar_marathi_demo.MainActivity;
import com.renmebex.baal_sanskar_marathi_demo.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import unnamed.BookItem;
import unnamed.Constants.ExtraKeys;
import unnamed.DatabaseHelper;
import unnamed.MusicPlayerInterface;
import unnamed.XmlImporter;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MusicPlayerTest {
    /**
     * Book name used three ways: as the album folder's name, as the base name of its XML file, and
     * as the argument to importBooks.
     */
    static final String ALBUM = "Baal Asha Marathi Demo";
    Application app;
    MainActivity main;
    /**
     * Album folder filled in setUp; tests copy images into it or delete tracks from it to change
     * what the service finds on disk.
     */
    File dir;

    @Before
    public void setUp() throws Exception {
        // AppHost.start runs first so that the service is bound before any test reaches
        // MainActivity.musicService.
        main = AppHost.start();
        app = RuntimeEnvironment.getApplication();
        // Clears services started during launch, so getNextStartedService in deliverStartedIntent
        // returns only intents that a receiver started during the test.
        shadowOf(app).clearStartedServices();
        // The album as its download leaves it: its information and its tracks in the album folder.
        dir = app.getExternalFilesDir(".system data/SO/android/secured/" + ALBUM);
        // The fixture stores the album information with a .sox extension; it is copied under the
        // .xml name that the importer looks for.
        copy(ALBUM + ".sox", new File(dir, ALBUM + ".xml"));
        for (String track : new String[]{"bam_01.sof", "bam_02.sof", "bam_03.sof"}) copy(track, new File(dir, track));
        // The import reads the folder just filled, so the copies must come first; a failed import
        // stops every test here.
        assertTrue(new XmlImporter(app).importBooks(app, ALBUM));
    }

    /**
     * Copies a fixture from stubs/content-server/albums, resolved against the working directory.
     * Files.copy without options throws if the target exists, so each file can be copied only once
     * per test.
     */
    static void copy(String name, File to) throws Exception {
        Files.copy(new File("stubs/content-server/albums", name).toPath(), to.toPath());
    }

    MusicPlayerActivity open(Intent intent) {
        // setup runs create, start and resume; the idle that follows lets work the activity posted
        // on the main looper finish before assertions read its views.
        MusicPlayerActivity player = Robolectric.buildActivity(MusicPlayerActivity.class, intent).setup().get();
        AppHost.idle();
        return player;
    }

    static String text(MusicPlayerActivity player, int id) {
        return ((TextView) player.findViewById(id)).getText().toString();
    }

    /** From MainActivity, the book's Contents tab: a tap on the chapter at index plays it on the player screen. */
    MusicPlayerActivity playFromList(int index) {
        // Robolectric records started activities instead of launching them, so each next screen is
        // built from the intent the app shadow recorded.
        main.findViewById(R.id.main_open_baal_asha).performClick();
        ChapterListTabActivity screen = Robolectric.buildActivity(ChapterListTabActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        // populateItems is needed before performItemClick because the ListView has no child rows
        // until they are populated. index counts rows in the Contents list, and only ListFragments
        // are clicked.
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof ListFragment) {
                shadowOf(((ListFragment) f).getListView()).populateItems();
                shadowOf(((ListFragment) f).getListView()).performItemClick(index);
            }
        }
        return open(shadowOf(app).getNextStartedActivity());
    }

    /**
     * Advances the paused main looper's clock by millis, running playback progress and any
     * callbacks scheduled within that time.
     */
    static void play(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Reads the top-left pixel of the shown image; the images used differ there, so the value
     * tells which image the player shows.
     */
    static int pixel(MusicPlayerActivity player) {
        ImageView image = player.findViewById(R.id.player_image);
        return ((BitmapDrawable) image.getDrawable()).getBitmap().getPixel(0, 0);
    }

    /** Opens the Baal Asha book screen from MainActivity, then the list that its menu item opens. */
    ExpandableListView bookMenuList(int item, Class<? extends android.app.Activity> type) {
        main.findViewById(R.id.main_open_baal_asha).performClick();
        ChapterListTabActivity screen = Robolectric.buildActivity(ChapterListTabActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        ((Toolbar) screen.findViewById(R.id.toolbar_inner)).getMenu().performIdentifierAction(item, 0);
        // The menu action starts the list activity of the given type, which is then built from the
        // recorded intent.
        ExpandableListView list = Robolectric.buildActivity(type, shadowOf(app).getNextStartedActivity())
                .setup().get().findViewById(R.id.expandable_list);
        // Group 0 is expanded so that its children exist and, in flat positions, position 0 is the
        // group and position 1 its first child.
        list.expandGroup(0);
        return list;
    }

    static String row(ExpandableListView list, int child) {
        // getChildView with no view to reuse builds a fresh row from the adapter, so a row's text
        // can be read without layout.
        return ((TextView) list.getExpandableListAdapter().getChildView(0, child, false, null, list)).getText().toString();
    }

    @Test
    public void tapOnADownloadedChapterPlaysItOnThePlayerScreen() throws Exception {
        // ChapterListActivity is built without an intent and takes its album from this static
        // field, so the field has to be set before the build.
        DownloadManagerActivity.albumName = ALBUM;
        ChapterListActivity list = Robolectric.buildActivity(ChapterListActivity.class).setup().get();
        ListView view = list.findViewById(android.R.id.list);
        shadowOf(view).populateItems();
        // Row 1 is the second chapter, which the player then shows as Aai Chi Maya.
        shadowOf(view).performItemClick(1);
        MusicPlayerActivity player = open(shadowOf(list).getNextStartedActivity());
        assertEquals("Aai Chi Maya", text(player, R.id.player_chapter_title));
        assertTrue(MainActivity.musicService.isPlaying());
        // DownloadManagerActivity.playTrack's intent plays the index it names.
        player = open(new Intent(app, MusicPlayerActivity.class).putExtra(ExtraKeys.chapterIndexKey, 2)
                .putExtra(ExtraKeys.albumNameKey, ALBUM).putExtra(ExtraKeys.callerKey, "DownloadManagerActivity"));
        // Index 2 in the extras selects the third chapter, Chandoba Gosht, both in the service and
        // on the screen.
        assertEquals("Chandoba Gosht", MainActivity.musicService.getChapterName());
        assertEquals("Chandoba Gosht", text(player, R.id.player_chapter_title));
    }

    @Test
    public void playerScreenButtonsWorkThroughTheBinderAndItShowsChapterAndImage() throws Exception {
        // The images XML of the book as imported: bam_01_a.png for the first 2 s of Navi Pahat.
        new DatabaseHelper(app).insertImages(new ArrayList<>(Arrays.asList(
                new BookItem(0, ALBUM, "Navi Pahat", "bam_01_a.png", "Sunrise", "00:00:00", "00:00:02"))));
        // The image file is copied before the player opens, because the screen loads the image
        // named in the database row for the current time.
        copy("bam_01_a.png", new File(dir, "bam_01_a.png"));
        // Loads the playlist at Navi Pahat without starting it; the player opened with the
        // ChapterListActivity caller and no index shows the loaded chapter.
        MainActivity.musicService.loadPlaylist(ALBUM, "Navi Pahat", 0, 0, 0, 0);
        MusicPlayerActivity player = open(new Intent(app, MusicPlayerActivity.class)
                .putExtra(ExtraKeys.callerKey, "ChapterListActivity"));
        assertEquals("Navi Pahat", text(player, R.id.player_chapter_title));
        ImageView image = player.findViewById(R.id.player_image);
        assertEquals(0xFFFFAA00, ((BitmapDrawable) image.getDrawable()).getBitmap().getPixel(0, 0));

        // Two taps check the toggle in both directions: the first pauses and the second resumes.
        player.findViewById(R.id.player_play_pause).performClick();
        assertFalse(MainActivity.musicService.isPlaying());
        player.findViewById(R.id.player_play_pause).performClick();
        assertTrue(MainActivity.musicService.isPlaying());

        player.findViewById(R.id.player_bookmark).performClick();
        assertEquals(1, new DatabaseHelper(app).getAllBookmarks().length);

        // One tap from repeat mode 0 moves to the next mode, whose label is Repeat all.
        player.findViewById(R.id.player_repeat).performClick();
        assertEquals("Repeat all", text(player, R.id.player_repeat));

        // Next moves one chapter forward and previous moves one back, so the title returns to
        // where it started.
        player.findViewById(R.id.player_next).performClick();
        assertEquals("Aai Chi Maya", text(player, R.id.player_chapter_title));
        player.findViewById(R.id.player_previous).performClick();
        assertEquals("Navi Pahat", text(player, R.id.player_chapter_title));
    }

    @Test
    public void playerScreenFollowsPlaybackAndShowsTheStatusWhenOpenedFromTheMenu() throws Exception {
        // The book's images as the image update leaves them: bam_01_a.png for 0-2 s of Navi Pahat, bam_01_b.png for 3-5 s.
        File xml = app.getExternalFilesDir(".system data/SO/android/secured/images/");
        copy("images.xml", new File(xml, "images.xml"));
        for (String image : new String[]{"bam_01_a.png", "bam_01_b.png"}) copy(image, new File(dir, image));
        // importImages reads images.xml from the images folder; the PNG files must already sit in
        // the album folder.
        assertTrue(new XmlImporter(app).importImages(app));
        MusicPlayerActivity player = playFromList(0);
        assertEquals(0xFFFFAA00, pixel(player));
        // 3.2 s of playback falls in the 3 to 5 s span, so the image changes to bam_01_b.png with
        // no user action.
        play(3200);
        assertEquals(0xFF4696E6, pixel(player)); // with no tap

        // Reopened with PLAYER_CALLER, the screen shows what is already playing rather than
        // loading a chapter, including the track's downloaded status.
        player = open(new Intent(app, MusicPlayerActivity.class).putExtra(ExtraKeys.callerKey, ExtraKeys.PLAYER_CALLER));
        assertEquals("Navi Pahat", text(player, R.id.player_chapter_title));
        assertEquals("Track downloaded", text(player, R.id.player_chapter_status));
    }

    @Test
    public void highlightsMadeInTwoChaptersShowInTheBookMenuList() throws Exception {
        MusicPlayerActivity player = playFromList(0);
        // Taps at 1 s and 2 s mark the start and end of the first highlight; the second tap saves
        // it.
        play(1000);
        player.findViewById(R.id.player_highlight).performClick();
        play(1000);
        player.findViewById(R.id.player_highlight).performClick();
        assertEquals("Highlight saved", ShadowToast.getTextOfLatestToast());
        player.findViewById(R.id.player_next).performClick();
        // In the next chapter the taps fall at 2 s and 3 s, giving the second row's span.
        play(2000);
        player.findViewById(R.id.player_highlight).performClick();
        play(1000);
        player.findViewById(R.id.player_highlight).performClick();

        ExpandableListView list = bookMenuList(R.id.action_inner_highlight_list, ExpandableHighlightListActivity.class);
        // Both highlights appear as children of group 0 in saving order, each labelled with its
        // chapter name and its start and end times.
        assertEquals("Navi Pahat (00:00:01 - 00:00:02)", row(list, 0));
        assertEquals("Aai Chi Maya (00:00:02 - 00:00:03)", row(list, 1));
    }

    @Test
    public void aBookmarkOrAHighlightTappedInItsListPlaysItsChapterFromItsPoint() throws Exception {
        // Starts Aai Chi Maya. At 2 s it saves a bookmark and marks a highlight start; at 3 s it
        // ends the highlight. It then moves to Chandoba Gosht, so each list tap must switch
        // chapter.
        MusicPlayerActivity player = playFromList(1);
        play(2000);
        player.findViewById(R.id.player_bookmark).performClick();
        player.findViewById(R.id.player_highlight).performClick();
        play(1000);
        player.findViewById(R.id.player_highlight).performClick();
        player.findViewById(R.id.player_next).performClick();
        MusicPlayerInterface service = MainActivity.musicService;
        assertEquals("Chandoba Gosht", service.getChapterName());

        // Flat position 1 is the first child of the expanded group, the bookmark just saved.
        bookMenuList(R.id.action_inner_bookmaark_list, ExpandableBookmarkListActivity.class).performItemClick(null, 1, 0);
        assertEquals("Playing Bookmark : Aai Chi Maya", ShadowToast.getTextOfLatestToast());
        player = open(shadowOf(app).getNextStartedActivity());
        assertEquals("Aai Chi Maya", text(player, R.id.player_chapter_title));
        // Playback resumes at the bookmark's 2000 ms, within a 200 ms tolerance.
        assertEquals(2000, service.getPosition(), 200);

        // Playback moves past the highlight's start, so the next check shows that the highlight
        // tap seeks back to 2000 ms rather than staying at 3.5 s.
        play(1500); // on to 3.5 s
        bookMenuList(R.id.action_inner_highlight_list, ExpandableHighlightListActivity.class).performItemClick(null, 1, 0);
        player = open(shadowOf(app).getNextStartedActivity());
        assertEquals("Aai Chi Maya", text(player, R.id.player_chapter_title));
        assertEquals(2000, service.getPosition(), 200);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification 2 is the service's foreground notification, so its title also reflects the
        // highlight being played.
        assertEquals("Aai Chi Maya - HighLight", shadowOf(manager).getNotification(2).extras.getString(Notification.EXTRA_TITLE));
    }

    @Test
    public void highlightTapsSaveOnlyAMarkedSpanOfAPlayingChapter() throws Exception {
        MusicPlayerActivity player = playFromList(0);
        // The first tap marks a start at 0 s; the tap after 1 s saves the span.
        player.findViewById(R.id.player_highlight).performClick();
        play(1000);
        player.findViewById(R.id.player_highlight).performClick();
        // The third tap finds no open start, so it only marks one and saves nothing.
        player.findViewById(R.id.player_highlight).performClick(); // no start marked: it marks one
        assertEquals("Highlight start marked: tap again at its end", ShadowToast.getTextOfLatestToast());
        assertEquals(1, new DatabaseHelper(app).getAllHighlights().length);

        // After moving to the next chapter, the start marked in the previous chapter cannot be
        // closed here, so the count stays at 1.
        player.findViewById(R.id.player_next).performClick(); // the end would lie in another chapter
        player.findViewById(R.id.player_highlight).performClick();
        assertEquals(1, new DatabaseHelper(app).getAllHighlights().length);

        // With playback stopped, a tap neither saves nor shows the saved message.
        MainActivity.musicService.stop(); // stopped
        player.findViewById(R.id.player_highlight).performClick();
        assertEquals(1, new DatabaseHelper(app).getAllHighlights().length);
        assertNotEquals("Highlight saved", ShadowToast.getTextOfLatestToast());
    }

    /** The started intent a receiver sent, delivered to the service as the OS would. */
    static void deliverStartedIntent(Application app) {
        // Receivers start the service with an intent that Robolectric records but does not
        // deliver. This passes the intent to the service controller's startCommand with flags 0
        // and start id 2.
        AppHost.service.withIntent(shadowOf(app).getNextStartedService()).startCommand(0, 2);
    }

    @Test
    public void serviceNotifiesMovesOnSavesHighlightsAndPausesOnUnplugOrCall() throws Exception {
        // Starting the app already put the service in the foreground under notification id 2, the
        // id later tests read.
        assertEquals(2, shadowOf(AppHost.service.get()).getLastForegroundNotificationId());
        MusicPlayerInterface service = MainActivity.musicService;
        service.loadPlaylist(ALBUM, "Navi Pahat", 0, 0, 0, 0);
        service.playChapterAt(0);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals("Navi Pahat", shadowOf(manager).getNotification(2).extras.getString(Notification.EXTRA_TITLE));

        // Six seconds runs past the end of the first track; with repeat mode 0 the service moves
        // on to the next chapter and keeps playing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6)); // the track ends
        assertEquals("Aai Chi Maya", service.getChapterName());
        assertTrue(service.isPlaying());

        assertTrue(service.addHighlight(1000, 2000, 1));
        assertEquals(1, new DatabaseHelper(app).getAllHighlights().length);

        // A headset plug broadcast with state 0 is the unplug case. The idle lets the receiver run
        // and start the service; delivering that intent pauses playback.
        app.sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 0));
        AppHost.idle();
        deliverStartedIntent(app);
        assertFalse(service.isPlaying());

        service.resume(); // plays on
        assertTrue(service.isPlaying());
        app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_RINGING));
        AppHost.idle();
        deliverStartedIntent(app);
        assertFalse(service.isPlaying());
    }

    /** Plays the chapter at index with the given repeat mode set, then ends its track. */
    static void playToEnd(int index, int repeatMode) throws Exception {
        MusicPlayerInterface service = MainActivity.musicService;
        // Reloads the playlist on each call, so the chapter index and playing state from the
        // previous call do not carry over.
        service.loadPlaylist(ALBUM, "Navi Pahat", 0, 0, 0, 0);
        while (service.getRepeatMode() != repeatMode) service.cycleRepeatMode();
        service.playChapterAt(index);
        // Five seconds of looper time lets the chapter's track end and the end-of-track rule run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    }

    @Test
    public void endOfTrackFollowsTheRepeatMode() throws Exception {
        MusicPlayerInterface service = MainActivity.musicService;
        // Mode 0 moves to the next chapter and stops after the last one. Mode 1 wraps from the
        // last chapter to the first. Mode 2 replays the current chapter.
        playToEnd(0, 0);
        assertEquals(1, service.getChapterIndex());
        playToEnd(2, 0);
        assertEquals(2, service.getChapterIndex()); // stops after the last
        assertFalse(service.isPlaying());
        playToEnd(2, 1);
        assertEquals(0, service.getChapterIndex()); // wraps to the first
        assertTrue(service.isPlaying());
        playToEnd(1, 2);
        assertEquals(1, service.getChapterIndex()); // replays the current one
        assertTrue(service.isPlaying());
    }

    @Test
    public void aMissingTrackFileIsSkippedInTheDirectionOfTheMove() throws Exception {
        // With the second track removed, next from index 0 skips to index 2 and previous from
        // index 2 skips back to index 0.
        new File(dir, "bam_02.sof").delete();
        MusicPlayerInterface service = MainActivity.musicService;
        service.loadPlaylist(ALBUM, "Navi Pahat", 0, 0, 0, 0);
        service.playChapterAt(0);
        service.next();
        assertEquals("Chandoba Gosht", service.getChapterName());
        service.previous();
        assertEquals("Navi Pahat", service.getChapterName());
        assertTrue(service.isPlaying());

        new File(dir, "bam_01.sof").delete();
        new File(dir, "bam_03.sof").delete();
        // With all three tracks gone and wrapping enabled, the skip goes round the list once. It
        // then stops playback and shows the missing-file toast instead of looping.
        service.cycleRepeatMode(); // repeat mode 1: the skipping wraps round, once
        service.previous();
        assertFalse(service.isPlaying());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Track file missing."));
    }

    @Test
    public void aBookmarkPlaysItsOwnChapterFromItsPointAndASeekBeforeItHolds() throws Exception {
        MusicPlayerInterface service = MainActivity.musicService;
        service.loadPlaylist(ALBUM, "Navi Pahat", 0, 0, 0, 0);
        service.playChapterAt(2);
        // Loading a named chapter with a position returns true and makes that chapter current
        // while chapter 2 is playing.
        assertTrue(service.loadPlaylist(ALBUM, "Aai Chi Maya", 2000, 0, 0, 0));
        assertEquals("Aai Chi Maya", service.getChapterName());
        service.playChapterAt(0);
        AppHost.idle();
        // playChapterAt(0) starts at the loaded 2000 ms, not at 0.
        assertEquals(2000, service.getPosition(), 200);
        // A seek to a point before the bookmark stays there instead of being pulled back to 2000
        // ms.
        service.seekTo(500); // a seek in the track
        AppHost.idle();
        assertEquals(500, service.getPosition(), 200);
    }

    @Test
    public void aBookmarkOpenedWhileAnotherChapterOrBookIsLoadedPlaysItsChapter() throws Exception {
        String other = "Baal Sanskar Marathi Demo";
        File otherDir = app.getExternalFilesDir(".system data/SO/android/secured/" + other);
        copy(other + ".sox", new File(otherDir, other + ".xml"));
        // The second book gets only its one track file, enough to play the bookmarked Ganpati
        // Stotra.
        copy("bsm_02.sof", new File(otherDir, "bsm_02.sof"));
        assertTrue(new XmlImporter(app).importBooks(app, other));
        MusicPlayerInterface service = MainActivity.musicService;
        service.loadPlaylist(ALBUM, "Navi Pahat", 0, 0, 0, 0);
        service.playChapterAt(1);
        // The bookmark's chapter is already in the loaded playlist, so only a switch and a seek to
        // 1500 ms are needed.
        assertTrue(service.playBookmark(ALBUM, "Aai Chi Maya", 1500)); // the loaded chapter
        AppHost.idle();
        assertEquals("Aai Chi Maya", service.getChapterName());
        assertEquals(1500, service.getPosition(), 200);

        // This bookmark belongs to the other book, so playBookmark has to load that book's
        // playlist before it can seek to 2500 ms.
        assertTrue(service.playBookmark(other, "Ganpati Stotra", 2500));
        AppHost.idle();
        assertEquals("Ganpati Stotra", service.getChapterName());
        assertEquals(2500, service.getPosition(), 200);
    }

    @Test
    public void aDestroyedServiceReleasesItsPlayer() throws Exception {
        MainActivity.musicService.loadPlaylist(ALBUM, "Navi Pahat", 0, 0, 0, 0);
        MainActivity.musicService.playChapterAt(0);
        AppHost.service.destroy();
        // END is the MediaPlayer state after release, reached through the service's destroy.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(AppHost.service.get().mediaPlayer).getState());
    }

    @Test
    public void aBookmarkThatExistsIsNotSavedTwice() throws Exception {
        MusicPlayerInterface service = MainActivity.musicService;
        service.loadPlaylist(ALBUM, "Navi Pahat", 0, 0, 0, 0);
        service.playChapterAt(0);
        // A second call with the same two arguments returns false and adds no row; changing the
        // second argument makes a new bookmark, giving two rows.
        assertTrue(service.addBookmark(1500, 0));
        assertFalse(service.addBookmark(1500, 0));
        assertTrue(service.addBookmark(1500, 1));
        assertEquals(2, new DatabaseHelper(app).getAllBookmarks().length);
    }
}
