package com.renmebex.baal_sanskar_marathi_demo;

import android.accounts.AccountManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;

import com.renmebex.baal_sanskar_marathi_demo.musicplayer.MusicPlayerService;
import com.renmebex.baal_sanskar_marathi_demo.purchase.PurchaseActivity;

import unnamed.BaseActivity;
import unnamed.Constants.ActionKeys;
import unnamed.Constants.ExtraKeys;
import unnamed.DatabaseHelper;
import unnamed.MusicPlayerInterface;

/** The launcher: starts and binds the music service and opens the albums. */
public class MainActivity extends BaseActivity {
    /** The music service's binder; every screen reads the service through it. */
    public static MusicPlayerInterface musicService;

    private final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            musicService = MusicPlayerInterface.Stub.asInterface(binder);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            musicService = null;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Intent serviceIntent = new Intent(this, MusicPlayerService.class);
        startService(serviceIntent);
        bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    protected void onDestroy() {
        unbindService(serviceConnection);
        super.onDestroy();
    }

    public void onDownloadBaalSanskarClick(View view) {
        downloadAlbum(getString(R.string.baal_sanskar_marathi_title), ExtraKeys.albumDownloadTag);
    }

    public void onDownloadBaalAshaClick(View view) {
        downloadAlbum(getString(R.string.baal_asha_marathi_title), ExtraKeys.albumDownloadTag);
    }

    public void onAlbumInfoBaalSanskarClick(View view) {
        downloadAlbum(getString(R.string.baal_sanskar_marathi_title), ExtraKeys.albumInfoTag);
    }

    public void onAlbumInfoBaalAshaClick(View view) {
        downloadAlbum(getString(R.string.baal_asha_marathi_title), ExtraKeys.albumInfoTag);
    }

    public void onOpenBaalSanskarClick(View view) {
        openBook(0, getString(R.string.baal_sanskar_marathi_title));
    }

    public void onOpenBaalAshaClick(View view) {
        openBook(1, getString(R.string.baal_asha_marathi_title));
    }

    /** Opens the book screen: its images and its chapters, with the book menu. */
    private void openBook(int bookIndex, String bookName) {
        startActivity(new Intent(this, ChapterListTabActivity.class).putExtra(ExtraKeys.TAB_TYPE, bookIndex)
                .putExtra(ExtraKeys.albumNameKey, bookName).putExtra(ExtraKeys.callerKey, "MainActivity"));
    }

    /** Opens the purchase screen for the device's first Google account. */
    public void onUpgradeClick(View view) {
        Intent intent = new Intent(this, PurchaseActivity.class);
        intent.putExtra("callingActivity", "MainActivity");
        intent.putExtra("googleID", AccountManager.get(this).getAccountsByType("com.google")[0].name);
        startActivityForResult(intent, 1);
    }

    /**
     * Opens the album download (tag albumDownloadTag) or its information only (albumInfoTag), in
     * mode "Update" when the album is already in the database; while a download runs it opens that
     * download's status instead, and while the track queue runs, the queue.
     */
    private void downloadAlbum(String albumName, String tag) {
        Intent intent = new Intent(this, DownloadManagerActivity.class);
        if (DownloadManagerActivity.albumInfoTask != null || DownloadManagerActivity.tracksTask != null) {
            intent.putExtra("TAG", "MainActivity-DownloadInProgress");
        } else if (DownloadManagerNewActivity.runningCount > 0) {
            intent = new Intent(this, DownloadManagerNewActivity.class);
        } else {
            intent.putExtra("TAG", tag)
                    .putExtra(ExtraKeys.albumNameKey, albumName)
                    .putExtra("DOWNLOAD_MODE", new DatabaseHelper(this).bookExists(albumName) ? ActionKeys.modeUpdate : "Download");
        }
        startActivity(intent);
    }
}
