/*
 * Tests how the preferences helper handles update checks. checkForUpdates compares offered demo,
 * full and image version strings with those stored in preferences. With nothing stored it saves
 * the offered versions and posts no notification. With newer versions it posts notifications under
 * ids 0, 1 and 3, whose tap intents carry "replace", "update" and "images" as their action extras.
 * Opening the splash screen with such an intent then starts the main activity.
 */
package unnamed;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.renmebex.baal_sanskar_marathi_demo.MainActivity;
import com.renmebex.baal_sanskar_marathi_demo.SplashScreenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PrefsHelperTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final PrefsHelper prefs = new PrefsHelper();
    /**
     * Records the notifications posted in the test, so they can be fetched by id.
     */
    private final ShadowNotificationManager notifications =
            shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));

    /** The update notification's intent: what a tap on notification id opens. */
    private Intent tapped(int id) {
        Notification notification = notifications.getNotification(id);
        // getNotification gives null for an id that was never posted, so a null here means no
        // notification. Otherwise the pending intent's saved Intent is what a tap would deliver.
        return notification == null ? null : shadowOf(notification.contentIntent).getSavedIntent();
    }

    /**
     * Sets the versions as already stored, so the next check has something to compare against.
     */
    private void stored(String demo, String full, String images) {
        prefs.putStringPref(app, Constants.DEMO_VERSION_KEY, demo);
        prefs.putStringPref(app, Constants.FULL_VERSION_KEY, full);
        prefs.putStringPref(app, Constants.IMAGE_VERSION_KEY, images);
    }

    @Test
    public void newerVersionsPostUpdateNotificationsWhoseTapOpensSplashThenMain() {
        prefs.checkForUpdates(app, "1.0", "1.0", "1.0", true);
        for (String key : new String[]{Constants.DEMO_VERSION_KEY, Constants.FULL_VERSION_KEY, Constants.IMAGE_VERSION_KEY}) {
            assertEquals("1.0", prefs.getStringPref(app, key)); // none stored: the new code is stored
        }
        assertEquals(0, notifications.size());

        stored("1.0", "1.0", "1.0");
        // Every offered version is newer than the stored one here, so ids 0, 1 and 3 each get a
        // notification.
        prefs.checkForUpdates(app, "2.0", "1.1", "1.1", true);
        assertEquals("replace", tapped(0).getStringExtra("action"));
        assertEquals("update", tapped(1).getStringExtra("action"));
        assertEquals("images", tapped(3).getStringExtra("action"));

        // Builds the splash activity from the tapped intent and runs it through setup, then reads
        // which activity it started next.
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class, tapped(1)).setup().get();
        assertEquals(MainActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void majorDifferenceWinsAndEqualVersionsPostNothing() {
        stored("1.0", "1.2", "3.4");
        // Only the demo version differs, 1.0 against 2.1, so only id 0 is posted; the equal full
        // and image versions post nothing.
        prefs.checkForUpdates(app, "2.1", "1.2", "3.4", true);
        assertEquals("replace", tapped(0).getStringExtra("action"));
        assertNull(tapped(1));
        assertNull(tapped(3));
    }
}
