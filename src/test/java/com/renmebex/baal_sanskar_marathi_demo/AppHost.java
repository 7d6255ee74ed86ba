package com.renmebex.baal_sanskar_marathi_demo;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import com.renmebex.baal_sanskar_marathi_demo.musicplayer.MusicPlayerService;
import com.renmebex.baal_sanskar_marathi_demo.musicplayer.PlayerState;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import unnamed.ContentServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app under Robolectric as a device would: a new process (no download or playlist state left
 * from an earlier start), the stand-in content server, mounted
 * external storage, a media player that can play any track file, and MainActivity launched with
 * MusicPlayerService started and bound to it.
 */
public final class AppHost {
    public static ServiceController<MusicPlayerService> service;

    private AppHost() {
    }

    public static MainActivity start() {
        Downloads.endTasks();
        Downloads.reset();
        PlayerState.reset();
        ContentServer.start();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(5000, 0));
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(AccountManager.get(app)).addAccount(new Account("reader@gmail.com", "com.google"));
        service = Robolectric.buildService(MusicPlayerService.class).create();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, MusicPlayerService.class), service.get().onBind(null));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent started = shadowOf(app).getNextStartedService();
        if (started != null) service.withIntent(started).startCommand(0, 1);
        idle();
        return activity;
    }

    /** Runs what the main thread has queued. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
