/*
 * Builds and posts the app's status-bar notifications through the system NotificationManager: a
 * blank ongoing app entry, a music player entry, download status and progress entries, and
 * data-update alerts. Notification ids act as slots: id 1 is shared by the app entry and both
 * download entries, so they replace one another, id 2 holds the player, and update alerts use the
 * id the caller passes. The static isNotificationShowing flag is raised by the download methods
 * and cleared by the dismiss and cancel methods, which act only while it is set. On Android O and
 * later each builder first re-creates one shared channel id, passing the current text as its name.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.RemoteException;
import android.support.v4.app.NotificationCompat;
import android.widget.Toast;

import com.renmebex.baal_sanskar_marathi_demo.DownloadManagerActivity;
import com.renmebex.baal_sanskar_marathi_demo.DownloadManagerNewActivity;
import com.renmebex.baal_sanskar_marathi_demo.MainActivity;
import com.renmebex.baal_sanskar_marathi_demo.R;
import com.renmebex.baal_sanskar_marathi_demo.SplashScreenActivity;
import com.renmebex.baal_sanskar_marathi_demo.musicplayer.MusicPlayerActivity;

import unnamed.Constants.ExtraKeys;

public class NotificationHelper {

    /**
     * Used for resources, system services and as the source of every PendingIntent.
     */
    private Context context;
    private NotificationManager notificationManager;
    /**
     * Static, so one flag is shared by all instances; showDownloadStatus and showDownloadProgress
     * set it, and dismissNotification, resetNotifications and cancelAllNotifications clear it.
     */
    public static boolean isNotificationShowing = false;
    /**
     * Static and reassigned by each constructor from the accent colour resource; every builder
     * reads it for setColor.
     */
    public static int accentColor;
    /**
     * One channel id for every notification kind; on O and later the channel carries whatever name
     * the most recent caller passed when re-creating it.
     */
    String channelId = "notificationChannelID";

    /**
     * Constructor takes the calling class object
     * Sets up the notificationManager and gets the accent color
     * @param context
     */
    public NotificationHelper(Context context) {
        this.context = context;
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        accentColor = context.getResources().getColor(R.color.colorAccent);
    }

    // Obtain the app icon for the status bar
    private int getSmallIconResId() {
        // Lollipop and later get the dedicated status-bar drawable; earlier releases fall back to
        // the launcher mipmap.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return R.drawable.ic_status_bar_notif_small;
        } else {
            return R.mipmap.app_icon_orig;
        }
    }

    /**
     * Method to add an infinite app notification to the status bar
     * Notification is not deletable by user
     */
    public void showAppNotification() {
        Intent resultIntent = new Intent(context, MainActivity.class);
        // Request code 0 with FLAG_CANCEL_CURRENT replaces any earlier matching pending intent, so
        // a tap opens MainActivity.
        PendingIntent resultPIntent = PendingIntent.getActivity(context, 0, resultIntent, PendingIntent.FLAG_CANCEL_CURRENT);
        Notification notification = new NotificationCompat.Builder(context)
                .setContentTitle("")
                .setOngoing(true)
                .setContentIntent(resultPIntent)
                .setSmallIcon(R.drawable.ic_empty)
                .build();
        // Posted in slot 1, the slot the download notifications also use, so it replaces any
        // download entry; the showing flag is not changed here.
        notificationManager.notify(1, notification);
    }

    /**
     * Method to dismiss app notification which is set to be undeleted by user
     */
    public void dismissNotification(String caller) {
        // The caller argument does not affect the outcome; since only the download methods raise
        // the flag, slot 1 is cancelled here only after one of them has posted.
        if (isNotificationShowing) {
            notificationManager.cancel(1);
            isNotificationShowing = false;
        }
    }

    /**
     * Method to display running player notification
     * Info to be provided:
     *
     * @param title   Notification title
     * @param details Play info
     */
    public void showPlayerNotification(String title, String details) {
        // Taken from the static field on MainActivity; a RemoteException from the calls below is
        // logged and the notification is still posted.
        MusicPlayerInterface musicService = MainActivity.musicService;
        Bitmap largeIcon = BitmapFactory.decodeResource(context.getResources(),
                R.drawable.ic_notification);
        Intent resultIntent = new Intent(context, MusicPlayerActivity.class);
        try {
            if (musicService.isPlaylistReady()) {
                // Indices read: 0 is a chapter index that must parse as an int, 2 the album name,
                // 3 the song title, 4 the song album; index 1 is unused. A non-numeric index 0
                // throws NumberFormatException, which the RemoteException handler does not catch.
                String[] nowPlaying = musicService.getNowPlaying();
                if (nowPlaying != null) {
                    resultIntent.putExtra(ExtraKeys.chapterIndexKey, Integer.parseInt(nowPlaying[0]));
                    resultIntent.putExtra(ExtraKeys.albumNameKey, nowPlaying[2]);
                    resultIntent.putExtra(ExtraKeys.SONG_TITLE, nowPlaying[3]);
                    resultIntent.putExtra(ExtraKeys.SONG_ALBUM, nowPlaying[4]);
                    resultIntent.putExtra(ExtraKeys.EXTRA_STATE, ExtraKeys.STATE_PLAYING);
                }
            } else {
                // With no playlist ready the user gets a toast, yet the notification is still
                // built and posted, opening MusicPlayerActivity without extras.
                Toast.makeText(context, "No Track is playing", Toast.LENGTH_SHORT).show();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        // CLEAR_TOP brings an existing MusicPlayerActivity forward instead of stacking a new copy
        // above it.
        resultIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 2 with FLAG_UPDATE_CURRENT keeps the pending intent and swaps in the fresh
        // now-playing extras on each call.
        PendingIntent resultPIntent = PendingIntent.getActivity(context, 2, resultIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder playerNotificationBuilder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel;
            // The details text becomes the channel name, so on O and later the channel is renamed
            // to the latest player text.
            channel = new NotificationChannel(channelId, details, NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
            playerNotificationBuilder = new NotificationCompat.Builder(context, channel.getId());
        } else {
            playerNotificationBuilder = new NotificationCompat.Builder(context);
        }

        playerNotificationBuilder
                .setContentTitle(title)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(details))
                .setContentText(details)
                .setOngoing(false)
                .setContentIntent(resultPIntent)
                .setLargeIcon(largeIcon)
                .setSmallIcon(getSmallIconResId())
                .setColor(accentColor)
                .build();

        Notification notification = playerNotificationBuilder.build();
        // OR-ing keeps the builder's flags and adds FLAG_NO_CLEAR, so clearing all notifications
        // does not remove the player even though it is not ongoing.
        notification.flags |= Notification.FLAG_NO_CLEAR;
        // Slot 2 is reserved for the player; cancelPlayerNotification removes it.
        notificationManager.notify(2, notification);
    }

    /**
     * Method to display notification about current downloading process
     *
     * @param title           Title for the notification
     * @param details         Details about the process
     * @param progressStatus  Current status of the downloading process
     */
    public void showDownloadStatus(
            String title,
            String details,
            String progressStatus
    ) {
        int smallIcon;
        // The status phrase is matched case-insensitively to choose the icon: downloading phrases
        // get the download arrow, finished ones the done icon, failures the error icon, anything
        // else the app icon. progressStatus must be non-null here, because equalsIgnoreCase is
        // called on it before the later null check.
        if (progressStatus.equalsIgnoreCase("DOWNLOADING ALBUM-INFORMATION") ||
                progressStatus.equalsIgnoreCase("DOWNLOADING TRACK"))
            smallIcon = android.R.drawable.stat_sys_download;
        else if (progressStatus.equalsIgnoreCase("ALBUM-INFORMATION DOWNLOADED") ||
                progressStatus.equalsIgnoreCase("TRACK DOWNLOADED"))
            smallIcon = android.R.drawable.stat_sys_download_done;
        else if (progressStatus.equalsIgnoreCase("ALBUM-INFORMATION DOWNLOAD FAILED") ||
                progressStatus.equalsIgnoreCase("TRACK DOWNLOAD FAILED"))
            smallIcon = android.R.drawable.stat_notify_error;
        else smallIcon = getSmallIconResId();

        Intent resultIntent;
        // The tap target follows the download screen with live work in its static fields: album or
        // track tasks of DownloadManagerActivity first, then the task pool or running count of
        // DownloadManagerNewActivity, otherwise an Intent naming no component.
        if (DownloadManagerActivity.albumInfoTask != null || DownloadManagerActivity.tracksTask != null) {
            resultIntent = new Intent(context, DownloadManagerActivity.class);
            resultIntent.putExtra(ExtraKeys.albumNameKey, DownloadManagerActivity.albumName);
        } else if (DownloadManagerNewActivity.taskPool != null || DownloadManagerNewActivity.runningCount > 0) {
            resultIntent = new Intent(context, DownloadManagerNewActivity.class);
        } else {
            resultIntent = new Intent();
        }
        // The opened screen receives the origin tag and the latest status text; a null status or
        // details is simply left out.
        resultIntent.putExtra("TAG", "NotificationHelper");
        if(progressStatus != null) resultIntent.putExtra("progressStatus", progressStatus);
        if(details != null) resultIntent.putExtra("details", details);
        // Request code 1 with FLAG_CANCEL_CURRENT cancels the previous download pending intent, so
        // an old target or old extras are not reused.
        PendingIntent resultPIntent = PendingIntent.getActivity(context, 1, resultIntent, PendingIntent.FLAG_CANCEL_CURRENT);

        NotificationCompat.Builder downloadStatusNotificationBuilder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel;
            channel = new NotificationChannel(channelId, details, NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
            downloadStatusNotificationBuilder = new NotificationCompat.Builder(context, channel.getId());
        } else {
            downloadStatusNotificationBuilder = new NotificationCompat.Builder(context);
        }

        downloadStatusNotificationBuilder
                .setContentTitle(title)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(details))
                .setContentText(details)
                .setOngoing(true)
                .setContentIntent(resultPIntent)
                .setSmallIcon(smallIcon)
                .setColor(accentColor)
                .build();
        Notification notification = downloadStatusNotificationBuilder.build();

        // Plain assignment, unlike the |= used for the player, leaves FLAG_AUTO_CANCEL as the only
        // flag on the posted notification, so a tap dismisses it.
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        // Slot 1 is shared with the progress and app entries, so status and progress updates
        // overwrite each other in a single entry.
        notificationManager.notify(1, notification);
        isNotificationShowing = true;
    }

    /**
     * Method to display a progress trigger for downloading process
     *
     * @param progressValue
     * @param title
     * @param details
     * @param downloadStatus
     */
    public void showDownloadProgress(
            String progressValue,
            String title,
            String details,
            String downloadStatus
    ) {
        // Here a tap opens DownloadManagerActivity with its current album name, whichever download
        // screen is running.
        Intent resultIntent = new Intent(context, DownloadManagerActivity.class);
        resultIntent.putExtra(ExtraKeys.albumNameKey, DownloadManagerActivity.albumName);
        PendingIntent resultPIntent = PendingIntent.getActivity(context, 1, resultIntent, PendingIntent.FLAG_CANCEL_CURRENT);

        // Example: progressValue "45" and details "Chapter 3" give the text 45% "Chapter 3"; the
        // percent sign is added here, so callers pass the bare number.
        String contentText = progressValue
                + "% " + "\"" + details + "\"";
        NotificationCompat.Builder downloadProgressNotificationBuilder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel;
            channel = new NotificationChannel(channelId, details, NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
            downloadProgressNotificationBuilder = new NotificationCompat.Builder(context, channel.getId());
        } else {
            downloadProgressNotificationBuilder = new NotificationCompat.Builder(context);
        }

        downloadProgressNotificationBuilder
                .setContentTitle(title)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(contentText))
                .setContentText(contentText)
                .setOngoing(true)
                .setContentIntent(resultPIntent)
                .setSmallIcon(android.R.drawable.stat_sys_download)
                .setColor(accentColor)
                .build();
        Notification notification = downloadProgressNotificationBuilder.build();

        // As in showDownloadStatus, auto-cancel becomes the only flag, and slot 1 makes each
        // progress tick replace the previous entry.
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        notificationManager.notify(1, notification);
        isNotificationShowing = true;
    }

    /**
     * Posts a notification that opens the splash screen with the update details
     */
    public void showUpdateNotification(
            String contentText,
            String updateType,
            String appVersion,
            String alertTitle,
            String alertMessage,
            boolean highPriority,
            int notificationId
    ) {
        // The splash screen receives the update type, version code and optional alert texts;
        // PrefsHelper passes "replace", "update" or "images" as the type.
        Intent resultIntent = new Intent(context, SplashScreenActivity.class);
        resultIntent.putExtra("action", updateType);
        resultIntent.putExtra("version", appVersion);
        resultIntent.putExtra("alertTitle", alertTitle);
        resultIntent.putExtra("alertMessage", alertMessage);
        resultIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Using notificationId as the request code gives each alert kind its own pending intent,
        // and FLAG_ONE_SHOT lets each be sent once.
        PendingIntent resultPIntent = PendingIntent.getActivity(context, notificationId, resultIntent, PendingIntent.FLAG_ONE_SHOT);

        // setSound takes effect before O; on O and later the channel's settings decide the sound.
        Uri sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        BitmapFactory.decodeResource(context.getResources(),
                R.mipmap.app_icon_orig);

        NotificationCompat.Builder versionNotificationBuilder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel;
            channel = new NotificationChannel(channelId, contentText, NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
            versionNotificationBuilder = new NotificationCompat.Builder(context, channel.getId());
        } else {
            versionNotificationBuilder = new NotificationCompat.Builder(context);
        }
        versionNotificationBuilder.setSmallIcon(R.drawable.ic_version_check)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(contentText)
                .setOngoing(true)
                .setSound(sound)
                .setContentIntent(resultPIntent)
                .setColor(accentColor);
        // Raised only on request; all three PrefsHelper callers pass true.
        if (highPriority) versionNotificationBuilder.setPriority(NotificationCompat.PRIORITY_HIGH);

        // PrefsHelper uses ids 0, 1 and 3, so these alerts can coexist; id 1 is also the download
        // and app slot, so a full-data alert and those entries replace one another.
        notificationManager.notify(notificationId, versionNotificationBuilder.build());
    }


    /**
     * Builds the app notification without posting it
     */
    public Notification buildAppNotification(
            String title
    ) {
        // Builds the same style of entry as the player but returns it unposted, leaving the caller
        // to show it; the fixed tagline doubles as channel name and body text, and a tap reopens
        // MainActivity through request code 2.
        Bitmap largeIcon = BitmapFactory.decodeResource(context.getResources(),
                R.drawable.ic_notification);
        Intent resultIntent = new Intent(context, MainActivity.class);
        resultIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent resultPIntent = PendingIntent.getActivity(context, 2, resultIntent,
                PendingIntent.FLAG_CANCEL_CURRENT);

        NotificationCompat.Builder appNotificationBuilder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel;
            channel = new NotificationChannel(channelId, "A unique Audio Album App by Example Labs", NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
            appNotificationBuilder = new NotificationCompat.Builder(context, channel.getId());
        } else {
            appNotificationBuilder = new NotificationCompat.Builder(context);
        }
        appNotificationBuilder
                .setContentTitle(title)
                .setStyle(new NotificationCompat.BigTextStyle().bigText("A unique Audio Album App by Example Labs"))
                .setContentText("A unique Audio Album App by Example Labs")
                .setOngoing(false)
                .setContentIntent(resultPIntent)
                .setLargeIcon(largeIcon)
                .setSmallIcon(getSmallIconResId())
                .setColor(accentColor)
                .build();

        return appNotificationBuilder.build();
    }

    /**
     * Acts only while the flag is set: it posts the blank app entry in slot 1, then cancelAll
     * removes every notification this app shows, that entry and the player included.
     */
    public void resetNotifications() {
        if (isNotificationShowing) {
            showAppNotification();
            notificationManager.cancelAll();
            isNotificationShowing = false;
        }
    }

    /**
     * Same guard as resetNotifications without reposting; while the flag is clear, player and
     * update notifications stay.
     */
    public void cancelAllNotifications() {
        if (isNotificationShowing) {
            notificationManager.cancelAll();
            isNotificationShowing = false;
        }
    }

    /**
     * Runs regardless of the flag, because showPlayerNotification does not set it.
     */
    public void cancelPlayerNotification() {
        notificationManager.cancel(2);
    }
}
