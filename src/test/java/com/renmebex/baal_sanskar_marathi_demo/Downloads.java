package com.renmebex.baal_sanskar_marathi_demo;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.locks.LockSupport;
import java.util.concurrent.Callable;

import unnamed.Constants;
import unnamed.NotificationHelper;
import unnamed.XmlImporter;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Shared steps of the download tests: static state reset, waiting, notifications, dialogs. */
final class Downloads {
    static final String ALBUM = "Baal Sanskar Marathi Demo";

    private Downloads() {
    }

    /**
     * Ends the download tasks that an earlier start left running (and every other task of the
     * AsyncTask pool), and runs the messages they post, while the state they read is still there.
     */
    @SuppressWarnings("rawtypes")
    static void endTasks() {
        List<AsyncTask> tasks = new ArrayList<>();
        if (DownloadManagerNewActivity.taskPool != null) tasks.addAll(DownloadManagerNewActivity.taskPool);
        tasks.add(DownloadManagerActivity.albumInfoTask);
        tasks.add(DownloadManagerActivity.tracksTask);
        for (AsyncTask task : tasks) {
            if (task != null) task.cancel(true);
        }
        ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        for (int i = 0; i < 200 && (pool.getActiveCount() > 0 || !pool.getQueue().isEmpty()); i++) {
            LockSupport.parkNanos(50_000_000L);
            AppHost.idle();
        }
        AppHost.idle();
    }

    /** Clears the download state that the app keeps in static fields. */
    static void reset() {
        DownloadManagerActivity.albumInfoTask = null;
        DownloadManagerActivity.tracksTask = null;
        DownloadManagerActivity.currentTrackNumber = 0;
        DownloadManagerActivity.totalTracks = 0;
        DownloadManagerActivity.downloadedCount = 0;
        DownloadManagerActivity.currentIndex = 0;
        DownloadManagerNewActivity.taskPool = null;
        DownloadManagerNewActivity.items = null;
        DownloadManagerNewActivity.progressMap = null;
        DownloadManagerNewActivity.nextIndex = 0;
        DownloadManagerNewActivity.runningCount = 0;
        DownloadManagerNewActivity.completedCount = 0;
        DownloadManagerActivity.downloadMode = "Download";
        Constants.trackMode = false;
        Constants.albumInfoOnly = false;
        NotificationHelper.isNotificationShowing = false;
    }

    /** Runs the main looper until done holds (10 s at most). */
    static void await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 200 && !done.call(); i++) {
            Thread.sleep(50);
            AppHost.idle();
        }
        assertTrue(done.call());
        AppHost.idle();
    }

    static NotificationManager manager() {
        return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** The download status notification (id 1). */
    static Notification status() {
        return shadowOf(manager()).getNotification(1);
    }

    static String title(Notification n) {
        return shadowOf(n).getContentTitle().toString();
    }

    static String text(Notification n) {
        return shadowOf(n).getContentText().toString();
    }

    /** Opens the activity the notification's content intent names. */
    static <T extends Activity> T tap(Notification n, Class<T> type) {
        Intent intent = shadowOf(n.contentIntent).getSavedIntent();
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Opens the activity that from started last. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue(intent.getComponent().getClassName().endsWith(type.getSimpleName()));
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    static String dialogText(int id) {
        return ((TextView) dialog().findViewById(id)).getText().toString();
    }

    static void click(int id) {
        dialog().findViewById(id).performClick();
        AppHost.idle();
    }

    static File albumDir(String album) {
        return RuntimeEnvironment.getApplication().getExternalFilesDir(".system data/SO/android/secured/" + album);
    }

    /** Puts the album's information into the database as its download does (XmlImporter). */
    static void importAlbum(String album) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        File xml = new File(albumDir(album), album + ".xml");
        xml.delete();
        Files.copy(served(album + ".sox").toPath(), xml.toPath());
        assertTrue(new XmlImporter(app).importBooks(app, album));
    }

    /** A file of the stand-in content server. */
    static File served(String name) {
        return new File(System.getProperty("user.dir"), "stubs/content-server/albums/" + name);
    }

    /** Opens the download manager on the intent a tapped status notification sends (looper not run). */
    static DownloadManagerActivity openStatus(String status, String details) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DownloadManagerActivity.class)
                .putExtra("TAG", "NotificationHelper").putExtra("progressStatus", status).putExtra("details", details);
        return Robolectric.buildActivity(DownloadManagerActivity.class, intent).create().get();
    }

    /** The texts of the dialog's three buttons, "-" for a hidden one. */
    static String buttons() {
        StringBuilder texts = new StringBuilder();
        for (int id : new int[]{R.id.btOK, R.id.btCancel, R.id.btNo}) {
            TextView b = dialog().findViewById(id);
            texts.append(texts.length() > 0 ? "|" : "").append(b.getVisibility() == View.VISIBLE ? b.getText() : "-");
        }
        return texts.toString();
    }
}
