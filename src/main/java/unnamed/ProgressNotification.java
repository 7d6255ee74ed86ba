package unnamed;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.renmebex.baal_sanskar_marathi_demo.R;

/** The progress notification of one queued download; its tag tells it from the others. */
public class ProgressNotification {
    private static final int NOTIFICATION_ID = 3;
    private static final String CHANNEL_ID = "downloadProgressChannel";
    private final NotificationManager notificationManager;
    private final NotificationCompat.Builder builder;
    private String tag;

    public ProgressNotification(Context context, int smallIconRes) {
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.download_manger_title), NotificationManager.IMPORTANCE_LOW));
            builder = new NotificationCompat.Builder(context, CHANNEL_ID);
        } else {
            builder = new NotificationCompat.Builder(context);
        }
        builder.setSmallIcon(smallIconRes).setOngoing(true).setOnlyAlertOnce(true);
    }

    public void setTitle(String title) {
        builder.setContentTitle(title);
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setText(String text) {
        builder.setContentText(text);
    }

    /** percent runs from 0 to 100; posts the notification with it and the text set last. */
    public void setProgress(int percent) {
        builder.setProgress(100, percent, false);
        show();
    }

    /** The download is done: the bar goes away. */
    public void markComplete() {
        builder.setProgress(0, 0, false);
    }

    /** The user may swipe the notification away. */
    public void stopOngoing() {
        builder.setOngoing(false).setAutoCancel(true);
    }

    public void show() {
        notificationManager.notify(tag, NOTIFICATION_ID, builder.build());
    }

    public void update() {
        show();
    }
}
