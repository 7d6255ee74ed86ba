/*
 * Covers the book screen reached from MainActivity's buttons: its two tabs, the images fetched by
 * the update prompt, the chapter list, and the toolbar menu with its dialogs. Each test starts the
 * app afresh through AppHost and moves from screen to screen by taking the next started intent and
 * building its activity by hand. Work that runs off the main thread is waited for with await,
 * which keeps running the main looper. Helper steps come first, then whole tasks, then single
 * rules.
 */
package com.renmebex.baal_sanskar_marathi_demo;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.renmebex.baal_sanskar_marathi_demo.images.ImageXmlDownloaderActivity;
import com.renmebex.baal_sanskar_marathi_demo.musicplayer.MusicPlayerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.concurrent.Callable;

import unnamed.ChapterListFragment;
import unnamed.Constants.ExtraKeys;
import unnamed.DatabaseHelper;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The book screen, opened from MainActivity's buttons: tabs, images, chapters and the book menu. */
@RunWith(RobolectricTestRunner.class)
public class BookScreenTest {
    /**
     * The book whose images the update prompt fetches; the same name is used for the rows, the
     * folder and the prompt.
     */
    private static final String ASHA = "Baal Asha Marathi Demo";
    /**
     * The same folder prefix that ImagesFragment uses to build image paths.
     */
    private static final String SECURED = ".system data/SO/android/secured/";

    private MainActivity main;
    private Context app;
    private DatabaseHelper db;

    @Before
    public void setUp() {
        main = AppHost.start();
        app = RuntimeEnvironment.getApplication();
        db = new DatabaseHelper(app);
    }

    // ---- steps ----

    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Polls up to 100 times, 50 ms apart, running the main looper each time: about 5 seconds in
     * all. The final assert fails if the condition still does not hold.
     */
    private static void await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 100 && !done.call(); i++) {
            Thread.sleep(50);
            AppHost.idle();
        }
        assertTrue(done.call());
    }

    /** MainActivity's download button fetches and imports the album; gives the track queue it opens next. */
    private Intent downloadAlbum() throws Exception {
        main.findViewById(R.id.main_download_baal_asha).performClick();
        Robolectric.buildActivity(DownloadManagerActivity.class, next()).setup();
        await(() -> DownloadManagerActivity.albumInfoTask == null);
        return next();
    }

    /**
     * Each button starts the book screen with its own album name in the intent.
     */
    private ChapterListTabActivity open(int button) {
        main.findViewById(button).performClick();
        return Robolectric.buildActivity(ChapterListTabActivity.class, next()).setup().get();
    }

    /** OK on the update prompt: the downloader fetches the images and closes. */
    private void fetchImages() throws Exception {
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok_button).performClick();
        ImageXmlDownloaderActivity downloader =
                Robolectric.buildActivity(ImageXmlDownloaderActivity.class, next()).setup().get();
        await(downloader::isFinishing);
    }

    /**
     * Runs the item's action directly through the toolbar's menu, without opening the menu.
     */
    private static void menu(Activity screen, int item) {
        ((Toolbar) screen.findViewById(R.id.toolbar_inner)).getMenu().performIdentifierAction(item, 0);
    }

    private static String text(Dialog dialog, int view) {
        return ((TextView) dialog.findViewById(view)).getText().toString();
    }

    /**
     * A negative child means the group row. Passing no convertView makes the adapter build a fresh
     * view, which is expected to be a TextView.
     */
    private static String row(ExpandableListView list, int group, int child) {
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        View view = child < 0 ? adapter.getGroupView(group, false, null, list) : adapter.getChildView(group, child, false, null, list);
        return ((TextView) view).getText().toString();
    }

    /**
     * The single images.xml shared by all books, kept under the images folder.
     */
    private File xml() {
        return new File(app.getExternalFilesDir(SECURED + "images/"), "images.xml");
    }

    // ---- jobs ----

    @Test
    public void bookScreenTabsMoveThePagerAndTheContentTabListsTheChapters() throws Exception {
        downloadAlbum();
        ChapterListTabActivity screen = open(R.id.main_open_baal_asha);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.toolbar_inner).getVisibility());
        TabLayout tabs = screen.findViewById(R.id.tabLayout);
        ViewPager pager = screen.findViewById(R.id.pager);
        assertEquals("Images", tabs.getTabAt(0).getText());
        assertEquals("Contents", tabs.getTabAt(1).getText());

        // Selecting a tab moves the pager, and moving the pager selects the tab, so the two stay
        // in step both ways.
        tabs.getTabAt(1).select();
        assertEquals(1, pager.getCurrentItem());
        pager.setCurrentItem(0);
        assertEquals(0, tabs.getSelectedTabPosition());

        // The chapter fragment is found by type, since the pager's fragments are not kept by
        // position.
        ChapterListFragment chapters = null;
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof ChapterListFragment) chapters = (ChapterListFragment) f;
        }
        // The 3 downloaded chapters are listed in the served order, first to last.
        assertEquals(3, chapters.adapter.getCount());
        assertEquals("Navi Pahat", chapters.adapter.getItem(0).getName());
        assertEquals("Chandoba Gosht", chapters.adapter.getItem(2).getName());
    }

    @Test
    public void updatePromptFetchesTheImagesWhichTheImageTabPagesThrough() throws Exception {
        // No images are stored yet, so opening the book shows the update prompt.
        open(R.id.main_open_baal_asha);
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertEquals("Update images", text(prompt, R.id.dialog_title));
        assertEquals("Update", text(prompt, R.id.dialog_ok_button));
        prompt.findViewById(R.id.dialog_ok_button).performClick();
        assertFalse(prompt.isShowing());
        // Peeked rather than taken, so that next() still returns this intent for building the
        // downloader.
        Intent update = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        assertEquals("updateImages", update.getStringExtra("intentAction"));
        assertEquals(ASHA, update.getStringExtra("selectedBookName"));
        ImageXmlDownloaderActivity downloader = Robolectric.buildActivity(ImageXmlDownloaderActivity.class, next()).setup().get();
        await(downloader::isFinishing);

        assertTrue(xml().isFile());
        // The XML lists 4 images for this book; each becomes a row and a file in the book's
        // folder.
        assertEquals(4, db.getImagesOfBook(ASHA).size());
        assertTrue(new File(app.getExternalFilesDir(SECURED + ASHA), "bam_02_b.png").isFile());

        ChapterListTabActivity screen = open(R.id.main_open_baal_asha);
        // The same dialog object as before means that no new prompt opened once the images were
        // present.
        assertSame(prompt, ShadowDialog.getLatestDialog()); // no second prompt
        ViewPager images = screen.findViewById(R.id.image_pager);
        assertEquals(4, images.getAdapter().getCount());
        // 32 px is the fetched file's width, telling it apart from the 96 px placeholder.
        assertEquals(32, ((ImageView) images.getChildAt(0)).getDrawable().getIntrinsicWidth()); // the file, not the 96 px placeholder
        // 0.75 is DepthPageTransformer's scale for the page beside the current one.
        assertEquals(0.75f, images.getChildAt(1).getScaleX(), 0.01f); // the next page, shrunk by DepthPageTransformer
        images.setCurrentItem(3);
        assertEquals(3, images.getCurrentItem());
    }

    @Test
    public void anImageTheServerLacksIsSkippedAndTheOthersArrive() throws Exception {
        // The served file is moved aside, and put back in finally even if a step fails, so later
        // tests find it.
        File lacking = Downloads.served("bam_01_b.png");
        File away = new File(lacking.getPath() + ".away");
        assertTrue(lacking.renameTo(away));
        try {
            open(R.id.main_open_baal_asha);
            fetchImages();
        } finally {
            assertTrue(away.renameTo(lacking));
        }
        File dir = app.getExternalFilesDir(SECURED + ASHA);
        // The missing image is simply absent; the other three still arrive.
        assertFalse(new File(dir, "bam_01_b.png").exists());
        for (String image : new String[]{"bam_01_a.png", "bam_02_a.png", "bam_02_b.png"}) {
            assertTrue(image, new File(dir, image).isFile());
        }
    }

    @Test
    public void menuOpensHighlightsBookmarksThePlayerAndTheMainMenu() throws Exception {
        downloadAlbum();
        // Times in ms: the highlight 1000 to 2000 shows as "00:00:01 - 00:00:02", and the bookmark
        // at 3000 shows as "00:00:03".
        int chapterId = db.getChapter("Navi Pahat", ASHA).getId();
        db.insertHighlight(chapterId, db.getBookId(ASHA), 1000, 2000, 0);
        db.insertBookmark(chapterId, 3000, "Birds", db.getBookId(ASHA), 0);
        ChapterListTabActivity screen = open(R.id.main_open_baal_asha);

        menu(screen, R.id.action_inner_highlight_list);
        ExpandableListView list = Robolectric.buildActivity(ExpandableHighlightListActivity.class, next()).setup().get()
                .findViewById(R.id.expandable_list);
        assertEquals(ASHA, row(list, 0, -1));
        assertEquals("Navi Pahat (00:00:01 - 00:00:02)", row(list, 0, 0));

        menu(screen, R.id.action_inner_bookmaark_list);
        list = Robolectric.buildActivity(ExpandableBookmarkListActivity.class, next()).setup().get()
                .findViewById(R.id.expandable_list);
        assertEquals(ASHA, row(list, 0, -1));
        assertEquals("Birds (00:00:03)", row(list, 0, 0));

        menu(screen, R.id.action_inner_song_player);
        // With no playlist loaded, the player item only shows a toast and starts nothing.
        assertEquals("No song is playing", ShadowToast.getTextOfLatestToast());
        assertNull(next());
        // Loads a playlist through the static service binding; the player item then opens the
        // player on that chapter, marked with the player caller.
        MainActivity.musicService.loadPlaylist(ASHA, "Aai Chi Maya", 0L, 0L, 0, 0);
        menu(screen, R.id.action_inner_song_player);
        Intent player = next();
        assertEquals(ExtraKeys.PLAYER_CALLER, player.getStringExtra(ExtraKeys.callerKey));
        MusicPlayerActivity playerScreen = Robolectric.buildActivity(MusicPlayerActivity.class, player).setup().get();
        assertEquals("Aai Chi Maya", ((TextView) playerScreen.findViewById(R.id.player_chapter_title)).getText().toString());

        menu(screen, R.id.action_back_to_main_menu);
        Intent back = next();
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        // The back intent carries CLEAR_TOP so that the existing MainActivity is reused, and the
        // book screen finishes.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void clearImagesConfirmsThenDeletesTheXmlAndTheImageRows() throws Exception {
        // No album download is needed: the image prompt works on its own.
        ChapterListTabActivity screen = open(R.id.main_open_baal_asha);
        fetchImages();
        assertTrue(xml().isFile());

        menu(screen, R.id.action_inner_clear_images);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("Do you want to delete all images ?", text(confirm, R.id.dialog_list_layout));
        confirm.findViewById(R.id.dialog_ok_button).performClick();
        Intent clear = next();
        assertEquals("clearImages", clear.getStringExtra("intentAction"));
        // The downloader started with clearImages finishes during setup.
        assertTrue(Robolectric.buildActivity(ImageXmlDownloaderActivity.class, clear).setup().get().isFinishing());

        assertFalse(xml().exists());
        // After clearing, the lookup gives null rather than an empty list.
        assertNull(db.getImagesOfBook(ASHA));
    }

    @Test
    public void deleteImagesRemovesFilesRowsDownloadsAndWithTheBoxTheXml() throws Exception {
        // The track queue intent is kept so its downloads can run during the delete.
        Intent trackQueue = downloadAlbum();
        ChapterListTabActivity screen = open(R.id.main_open_baal_asha);
        fetchImages();
        File image = new File(app.getExternalFilesDir(SECURED + ASHA), "bam_01_a.png");

        menu(screen, R.id.action_inner_delete_images);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Cancel has no action of its own here, so the image survives.
        dialog.findViewById(R.id.dialog_cancel_button).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(image.exists());

        // the album's tracks start downloading, with their notifications (the looper is not run, so they keep running)
        Robolectric.buildActivity(DownloadManagerNewActivity.class, trackQueue).create();
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertFalse(shadowOf(notifications).getAllNotifications().isEmpty());
        menu(screen, R.id.action_inner_delete_images);
        dialog = ShadowDialog.getLatestDialog();
        assertEquals("Delete the downloaded images of Baal Asha Marathi?", text(dialog, R.id.dialog_list_layout));
        ((CheckBox) dialog.findViewById(R.id.dialog_checkbox)).setChecked(true);
        dialog.findViewById(R.id.dialog_ok_button).performClick();

        assertFalse(image.exists());
        assertNull(db.getImagesOfBook(ASHA));
        // The delete cancels all 3 track tasks and removes every notification while they run.
        assertEquals(3, DownloadManagerNewActivity.taskPool.size());
        for (AsyncTask<?, ?, ?> task : DownloadManagerNewActivity.taskPool) assertTrue(task.isCancelled());
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
        assertEquals("clearImages", next().getStringExtra("intentAction"));
        assertEquals("Images deleted", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
    }

    // ---- rules ----

    @Test
    public void theBookMenuShowsExceptForTheNoMenuCaller() {
        // The normal menu has 6 items; the same intent with NO_MENU_CALLER added gives a book
        // screen with none.
        main.findViewById(R.id.main_open_baal_asha).performClick();
        Intent intent = next();
        Menu menu = ((Toolbar) Robolectric.buildActivity(ChapterListTabActivity.class, intent).setup().get()
                .findViewById(R.id.toolbar_inner)).getMenu();
        assertEquals(6, menu.size());
        intent.putExtra(ExtraKeys.callerKey, ExtraKeys.NO_MENU_CALLER);
        menu = ((Toolbar) Robolectric.buildActivity(ChapterListTabActivity.class, intent).setup().get()
                .findViewById(R.id.toolbar_inner)).getMenu();
        assertEquals(0, menu.size());
    }

    @Test
    public void dialogsCancelWithoutActingAndDeleteWithoutTheBoxKeepsTheXmlAndFollowsTheScreensBook() throws Exception {
        ChapterListTabActivity screen = open(R.id.main_open_baal_sanskar);
        fetchImages(); // the prompt asks for Baal Asha's images on either screen
        menu(screen, R.id.action_inner_clear_images);
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The clear confirmation hides its neutral button and its checkbox, since it sets neither.
        assertEquals(View.GONE, confirm.findViewById(R.id.dialog_new_list_button).getVisibility());
        assertEquals(View.GONE, confirm.findViewById(R.id.dialog_checkbox).getVisibility());
        confirm.findViewById(R.id.dialog_cancel_button).performClick(); // no listener: it only closes
        assertFalse(confirm.isShowing());
        assertNull(next());

        // A track file in this book's folder shows that deleting follows the screen's own book
        // rather than the prompt's book.
        File track = new File(app.getExternalFilesDir(SECURED + "Baal Sanskar Marathi Demo"), "bsm_01.sof");
        assertTrue(track.createNewFile());
        menu(screen, R.id.action_inner_delete_images);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Delete the downloaded images of Baal Sanskar Marathi?", text(dialog, R.id.dialog_list_layout));
        // Without the box, nothing is started afterwards and the XML stays in place.
        dialog.findViewById(R.id.dialog_ok_button).performClick();
        assertFalse(track.exists());
        assertNull(next());
        assertTrue(xml().isFile());
        assertEquals(4, db.getImagesOfBook(ASHA).size()); // the other book's rows stay
    }

    @Test
    public void listsGroupTheRowsByBookAndShowNothingWhenNoneAreStored() {
        // With no rows stored, the list has no groups at all.
        ExpandableListView list = Robolectric.buildActivity(ExpandableHighlightListActivity.class).setup().get()
                .findViewById(R.id.expandable_list);
        assertEquals(0, list.getExpandableListAdapter().getGroupCount());

        // Books are inserted first so that getBookId finds ids for the bookmarks to point to.
        db.insertBook("B1", "a", new byte[0], "i", 0);
        db.insertBook("B2", "a", new byte[0], "i", 0);
        db.insertBookmark(1, 1000, "one", db.getBookId("B1"), 0);
        db.insertBookmark(2, 2000, "two", db.getBookId("B2"), 0);
        db.insertBookmark(3, 3000, "three", db.getBookId("B1"), 0);
        list = Robolectric.buildActivity(ExpandableBookmarkListActivity.class).setup().get()
                .findViewById(R.id.expandable_list);
        // Rows are grouped by book: B1 holds "one" and "three" in insertion order, so "three" is
        // child 1, and B2 holds a single row.
        assertEquals(2, list.getExpandableListAdapter().getGroupCount());
        assertEquals("B1", row(list, 0, -1));
        assertEquals("three (00:00:03)", row(list, 0, 1));
        assertEquals("B2", row(list, 1, -1));
        assertEquals(1, list.getExpandableListAdapter().getChildrenCount(1));
    }
}
