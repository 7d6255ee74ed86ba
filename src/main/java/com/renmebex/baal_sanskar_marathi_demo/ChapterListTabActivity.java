/*
 * Shows a two-tab chapter view for one of two books, chosen by an int intent extra. Its options
 * menu opens the highlight, bookmark and player screens or removes a book's images. onCreate must
 * run first: it reads the caller and book index from the intent and derives bookName, which both
 * image-removal paths use. Clearing hands the work to ImageXmlDownloaderActivity with a
 * "clearImages" action, while the delete dialog stops the shared music service, empties the image
 * directory, deletes database rows and then finishes the activity. activeDialog keeps the delete
 * dialog so onDestroy can dismiss it.
 */
package com.renmebex.baal_sanskar_marathi_demo;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.renmebex.baal_sanskar_marathi_demo.images.ImageXmlDownloaderActivity;
import com.renmebex.baal_sanskar_marathi_demo.musicplayer.MusicPlayerActivity;

import java.io.File;

import unnamed.BaseActivity;
import unnamed.Constants;
import unnamed.DatabaseHelper;
import unnamed.DialogManager;
import unnamed.MusicPlayerInterface;
import unnamed.TabPagerAdapter;

public class ChapterListTabActivity extends BaseActivity
{
    /**
     * Replaced in onCreate by the intent's caller extra; onCreateOptionsMenu compares it with
     * NO_MENU_CALLER to decide whether a menu appears at all.
     */
    private String callerName = "";
    /**
     * 0 selects the baal sanskar title for bookName and any other value the baal asha title, while
     * the delete dialog sets a message only for 0 and 1.
     */
    int bookIndex;
    /**
     * Takes the reference held by MainActivity.musicService when this instance is constructed; the
     * player menu item reads the static field again at click time instead.
     */
    private MusicPlayerInterface musicService = MainActivity.musicService;
    private DatabaseHelper databaseHelper = new DatabaseHelper (ChapterListTabActivity.this);
    /**
     * Set lazily from bookName in showDeleteImagesDialog and then kept, so later calls reuse the
     * first directory.
     */
    File imageDirectory;
    String bookName;
    /**
     * Only the delete dialog is recorded here; the update and clear-confirmation dialogs are not
     * tracked for dismissal in onDestroy.
     */
    Dialog activeDialog;

    /**
     * prompts to update the images of the given book if the database has no entry for it
     * @param selectedBook book whose images are updated
     */
    private void promptImageUpdate(final String selectedBook){
        // The prompt appears only when the database returns null for this book; any non-null
        // result, even an empty one, suppresses it.
        if(databaseHelper.getImagesOfBook(selectedBook)==null){
            DialogManager dialog_manager_image_update = new DialogManager(ChapterListTabActivity.this);
            final Dialog imageUpdateDialog = new Dialog(ChapterListTabActivity.this);
            // The OK listener launches the downloader with action "updateImages" and the given
            // book name, then dismisses the same Dialog instance that was passed as the last
            // argument.
            dialog_manager_image_update.showDialog(getResources().getString(R.string.image_upd_ui_title), getResources().getString(R.string.image_upd_ui_msg), getResources().getString(R.string.image_upd_ui_okbtn), null , null,
                    new View.OnClickListener()
                    {

                        @Override
                        public void onClick(View v)
                        {
                            ChapterListTabActivity.this.startActivity(new Intent(getApplicationContext(), ImageXmlDownloaderActivity.class).putExtra("intentAction", "updateImages").putExtra("selectedBookName", selectedBook));
                            imageUpdateDialog.dismiss();
                        }
                    },
                    null,null, imageUpdateDialog);
        }
    }
    /**
     * Asks for confirmation, then on Okay hands removal to ImageXmlDownloaderActivity with action
     * "clearImages" and the current bookName, rather than deleting files here.
     */
    private void confirmClearImages(){
        DialogManager dialog_manager_confirm_clear_images = new DialogManager(ChapterListTabActivity.this);
        final Dialog dialog_clear_images = new Dialog(ChapterListTabActivity.this);
        dialog_manager_confirm_clear_images.showDialog("Confirm Action", "Do you want to delete all images ?", "Okay", null, "Cancel",
                new View.OnClickListener()
                {

                    @Override
                    public void onClick(View v)
                    {
                        ChapterListTabActivity.this.startActivity(new Intent(getApplicationContext(), ImageXmlDownloaderActivity.class).putExtra("intentAction", "clearImages").putExtra("selectedBookName", bookName));
                        dialog_clear_images.dismiss();
                    }
                },
                null,null, dialog_clear_images);
    }
    /**
     * Builds the delete dialog by hand from dialog_template instead of DialogManager, because it
     * needs the checkbox and a third button that it hides.
     */
    public void showDeleteImagesDialog()
    {

        final Dialog dialog_delete_images = new Dialog(ChapterListTabActivity.this);
        dialog_delete_images.getWindow();
        // Android requires window features to be requested before setContentView, so this order
        // must stay.
        dialog_delete_images.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog_delete_images.setContentView(R.layout.dialog_template);
        dialog_delete_images.setCancelable(true);
        // bookName is set in onCreate from the book index, so the directory path follows the book
        // the caller chose.
        if (imageDirectory == null)
            imageDirectory = getExternalFilesDir(".system data/SO/android/secured/"+bookName);

        TextView txtTitle = dialog_delete_images.findViewById(R.id.dialog_title);
        TextView txtMsg = dialog_delete_images.findViewById(R.id.dialog_list_layout);
        // Its checked state is read only when Delete is pressed, and it decides whether the
        // downloader is also started to clear the book's XML image data.
        final CheckBox checkBox_delete_xml_also= dialog_delete_images.findViewById(R.id.dialog_checkbox);
        checkBox_delete_xml_also.setVisibility(View.VISIBLE);
        txtTitle.setText(R.string.menu_clear_images_title);

        // A bookIndex other than 0 or 1 leaves the message text from the layout unchanged.
        if(bookIndex==0)
            txtMsg.setText(R.string.menu_clear_baal_sanskar_image_description);
        if(bookIndex==1)
            txtMsg.setText(R.string.menu_clear_baal_asha_image_description);

        Button btnOK = dialog_delete_images.findViewById(R.id.dialog_ok_button);
        Button btnNewList = dialog_delete_images.findViewById(R.id.dialog_new_list_button);
        Button btnCancel = dialog_delete_images.findViewById(R.id.dialog_cancel_button);
        btnOK.setText(R.string.delete);
        // Hides the template's middle button, leaving only Delete and Cancel.
        btnNewList.setVisibility(View.GONE);
        btnCancel.setText(R.string.cancel);
        btnOK.setOnClickListener(new Button.OnClickListener()
        {

            public void onClick(final View view)
            {

                //clear images
                if (imageDirectory == null) {
                    imageDirectory = getExternalFilesDir(".system data/SO/android/secured/" + bookName);
                }
                // Playback is stopped and the service exited only when its playlist is ready; any
                // exception from the service is printed and deletion goes on.
                try{
                    if(musicService!=null){
                        if(musicService.isPlaylistReady()){
                            musicService.stop();
                            musicService.exit();
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                // Only direct children are removed: File.delete fails on a non-empty subdirectory,
                // so such a child and its contents stay on disk.
                if (imageDirectory.isDirectory()) {
                    String[] children = imageDirectory.list();
                    for (int i = 0; i < children.length; i++) {
                        new File(imageDirectory, children[i]).delete();
                    }
                }
                //clear database
                databaseHelper.deleteImages(bookName);
                DownloadManagerNewActivity downloadManager = new DownloadManagerNewActivity();
                downloadManager.cancelAll();
                downloadManager.clearNotification();
                //delete corresponding xml imagedata file

                if(checkBox_delete_xml_also.isChecked())
                    ChapterListTabActivity.this.startActivity(new Intent(getApplicationContext(), ImageXmlDownloaderActivity.class).putExtra("intentAction", "clearImages").putExtra("selectedBookName", bookName));

                Toast.makeText(getApplicationContext(),
                        R.string.menu_clear_images_deleted, Toast.LENGTH_SHORT)
                        .show();
                // Finishes the whole activity rather than dismissing the dialog; onDestroy then
                // dismisses the still-showing dialog through activeDialog.
                finish();

            }
        });

        btnCancel.setOnClickListener(new Button.OnClickListener()
        {
            public void onClick(final View view)
            {
                dialog_delete_images.dismiss();
            }

        });

        dialog_delete_images.show();
        // Stored after show so onDestroy can dismiss it; a second call replaces the reference with
        // the newer dialog.
        activeDialog = dialog_delete_images;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chapterlisttabbed);
        //toolbar
        Toolbar toolbar = findViewById(R.id.toolbar_inner);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setContentInsetStartWithNavigation(0);
        // Navigation clicks finish this activity rather than starting a parent screen.
        toolbar.setNavigationOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                finish();
            }
        });
        toolbar.setVisibility(View.VISIBLE);
        getSupportActionBar().setElevation(0.0F);
        callerName = getIntent().getStringExtra(Constants.ExtraKeys.callerKey);
        // The index defaults to 0 when the extra is absent, so bookName falls back to the baal
        // sanskar title; an index of 1 or 5 both give the baal asha title.
        bookIndex = getIntent().getIntExtra(Constants.ExtraKeys.TAB_TYPE, 0);
        if (bookIndex == 0)
            bookName = getResources().getString(R.string.baal_sanskar_marathi_title);
        else
            bookName = getResources().getString(R.string.baal_asha_marathi_title);

        // The prompt always checks the baal_asha title, whatever bookIndex is, and appears only
        // while the database has no image-update entry for that title.
        promptImageUpdate(getResources().getString(R.string.baal_asha_marathi_title));

        // Initialize the ViewPager and set an adapter
        final TabLayout tabLayout = findViewById(R.id.tabLayout);
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.imageview)));
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.contentview)));
        final ViewPager viewPager = findViewById(R.id.pager);
        // The adapter receives the tab count, 2 at this point, so both tabs must be added before
        // this line for the page count to match.
        viewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount()));
        // Swipes update the selected tab, and the tab listener below does the reverse by moving
        // the pager to the tapped tab's position.
        viewPager.setOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener()
        {
            @Override
            public void onTabSelected(TabLayout.Tab tab)
            {
                viewPager.setCurrentItem(tab.getPosition());
            }
            @Override
            public void onTabUnselected(TabLayout.Tab tab)
            { }
            @Override
            public void onTabReselected(TabLayout.Tab tab)
            { }
        });

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        //inflate menu
        boolean result;
        // Returning false tells Android not to show the menu, so a NO_MENU_CALLER caller gets no
        // toolbar actions.
        if (callerName.equals(Constants.ExtraKeys.NO_MENU_CALLER))
        {
            result = false;
        } else
        {
            // Inflate the menu; this adds items to the action bar if it is present.
            getMenuInflater().inflate(R.menu.activity_chapter_list_tab_menu, menu);
            result = true;
        }
        return result;
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Dismissing a dialog that is still showing keeps its window from outliving the destroyed
        // activity.
        if (activeDialog != null && activeDialog.isShowing())
        {
            activeDialog.dismiss();
        }
    }


    @Override
    public boolean onOptionsItemSelected(final MenuItem item)
    {
        boolean result;
        int id = item.getItemId();

        switch (id)
        {
            case R.id.action_inner_highlight_list:{
                // The caller key tells the highlight list that it was opened from this screen.
                final Intent myIntent = new Intent(getApplicationContext(), ExpandableHighlightListActivity.class).putExtra(Constants.ExtraKeys.albumNameKey, Constants.ActionKeys.HIGHLIGHT_LIST).putExtra(Constants.ExtraKeys.callerKey, "ChapterListTabActivity");
                startActivity(myIntent);
                break;
            }
            case R.id.action_inner_song_player:{
                try{
                    // Reads MainActivity.musicService directly rather than the field; the player
                    // opens only while the service reports its playlist ready.
                    if(MainActivity.musicService.isPlaylistReady()){
                        // A null now-playing array starts nothing and shows no toast, even though
                        // the playlist was reported ready.
                        String[] nowPlaying = MainActivity.musicService.getNowPlaying();
                        if(nowPlaying!=null){
                            // The now-playing array is read at positions 0, 2, 3 and 4; position 0
                            // must hold the chapter index as a decimal string, e.g. "3".
                            final Intent intent = new Intent(getApplicationContext(), MusicPlayerActivity.class)
                                    .putExtra(Constants.ExtraKeys.chapterIndexKey,Integer.parseInt(nowPlaying[0]))
                                    .putExtra(Constants.ExtraKeys.albumNameKey,nowPlaying[2])
                                    .putExtra(Constants.ExtraKeys.SONG_TITLE,nowPlaying[3])
                                    .putExtra(Constants.ExtraKeys.SONG_ALBUM,nowPlaying[4])
                                    .putExtra(Constants.ExtraKeys.callerKey,Constants.ExtraKeys.PLAYER_CALLER);
                            startActivity(intent);
                        }
                    }
                    else
                        Toast.makeText(getApplicationContext(),R.string.no_song_is_playing,Toast.LENGTH_SHORT).show();
                }catch(RemoteException e){e.printStackTrace();}
                // A RemoteException from the service is printed and the menu click still counts as
                // handled.
                break;
            }
            case R.id.action_inner_bookmaark_list:{
                final Intent myIntent = new Intent(getApplicationContext(), ExpandableBookmarkListActivity.class).putExtra(Constants.ExtraKeys.callerKey, "ChapterListTabActivity");

                startActivity(myIntent);
                break;
            }
            case R.id.action_inner_clear_images:
                // Confirms first and then delegates clearing, unlike the delete item below, which
                // removes files and database rows itself.
                confirmClearImages();
                break;
            case R.id.action_inner_delete_images:
                showDeleteImagesDialog();
                break;
            case R.id.action_back_to_main_menu:
                final Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                // CLEAR_TOP brings an existing MainActivity to the front and closes the activities
                // above it; finish also closes this one.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
                break;
            default:
                // Unhandled ids go to the superclass and its result is returned directly, while
                // every handled case falls through to return true.
                result = super.onOptionsItemSelected(item);
                return result;

        }

        result = true;
        return result;
    }
}
