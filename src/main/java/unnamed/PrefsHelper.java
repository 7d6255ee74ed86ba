/*
 * Gathers helpers used by activities: toolbar setup with a back arrow, string and boolean access
 * to the default SharedPreferences, image loading with a placeholder, a connectivity check and
 * update detection. checkForUpdates ties these together: it compares incoming version codes with
 * those stored under preference keys and, through NotificationHelper, posts an alert when the
 * first or second dot-separated part differs. Writes use commit, so they block the calling thread
 * until stored.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import com.renmebex.baal_sanskar_marathi_demo.R;

public class PrefsHelper {

    /**
     * The activity must contain a Toolbar with this id; it becomes the support action bar first,
     * since getSupportActionBar is used right after.
     */
    public Toolbar setupToolbar(final BaseActivity activity, int toolbarId) {
        Toolbar toolbar = activity.findViewById(toolbarId);
        activity.setSupportActionBar(toolbar);
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        activity.getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setContentInsetStartWithNavigation(0);
        // The navigation arrow simply finishes the activity rather than navigating to a parent
        // screen.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.finish();
            }
        });

        toolbar.setVisibility(View.VISIBLE);
        return toolbar;
    }

    public String getStringPref(Context context, String prefKey) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Returns null for a key never written; checkForUpdates treats that null as a first run.
        return prefs.getString(prefKey, null);
    }

    public void loadImage(Context context, ImageView imageView, String imagePath) {
        // The book placeholder drawable is passed for both the loading and the error case.
        ImageLoader
                .with(context)
                .load(imagePath)
                .placeholder(R.drawable.ic_book_no_preview)
                .error(R.drawable.ic_book_no_preview)
                .into(imageView);
    }

    public void putStringPref(Context context, String prefKey, String prefValue) {
        // commit writes synchronously on the calling thread and its boolean result is ignored.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        SharedPreferences.Editor edit = prefs.edit();
        edit.putString(prefKey, prefValue);
        edit.commit();
    }

    public void checkForUpdates(
            Context context,
            String newDemoVerCode,
            String newFullVerCode,
            String newImgVerCode,
            boolean isCheckImages
    ) {
        NotificationHelper notificationHelper = new NotificationHelper(context);

        // Set updateCheck status
        putBooleanPref(context, Constants.UPDATE_CHECK_KEY, isCheckImages);

        // Check if newly downloaded Demo version is available
        if(!newDemoVerCode.isEmpty()) {
            // All three version strings must be non-null. A different first part means "replace",
            // otherwise a different second part means "update"; for example stored 2.3 against new
            // 2.4 gives update, against 3.0 gives replace, and 2.3 against 2.3 posts nothing.
            String updateType = null;
            String currentDemoVerCode = getStringPref(context, Constants.DEMO_VERSION_KEY);
            if (currentDemoVerCode != null) {
                String[] currentVer = currentDemoVerCode.split("\\.");
                String[] newVer = newDemoVerCode.split("\\.");
                // When the first parts match, both codes need a second part or the [1] lookup
                // throws ArrayIndexOutOfBoundsException.
                if (!currentVer[0].equalsIgnoreCase(newVer[0])) updateType = "replace";
                else if (!currentVer[1].equalsIgnoreCase(newVer[1])) updateType = "update";
                // The demo alert uses notification id 0 and version "0", the same 0 that
                // XmlImporter.importBooks stores for demo data.
                if (updateType != null)
                    notificationHelper.showUpdateNotification(
                            "Demo Version - Data Update Available",
                            updateType,
                            "0",
                            null,
                            null,
                            true,
                            0
                    );
            } else {
                // With nothing stored, the new code is recorded and no alert is posted; this
                // method writes the key only when it is absent.
                putStringPref(context, Constants.DEMO_VERSION_KEY, newDemoVerCode);
            }
        }

        // Check if newly downloaded version is available
        if(!newFullVerCode.isEmpty()) {
            // Same comparison for the full data, posted under id 1 with version "1".
            String updateType = null;
            String currentFullVerCode = getStringPref(context, Constants.FULL_VERSION_KEY);
            if (currentFullVerCode != null) {
                String[] currentVer = currentFullVerCode.split("\\.");
                String[] newVer = newFullVerCode.split("\\.");
                if (!currentVer[0].equalsIgnoreCase(newVer[0])) updateType = "replace";
                else if (!currentVer[1].equalsIgnoreCase(newVer[1])) updateType = "update";
                if (updateType != null)
                    notificationHelper.showUpdateNotification(
                        "Data Update Available",
                        updateType,
                        "1",
                        null,
                        null,
                        true,
                        1
                    );
            } else {
                putStringPref(context, Constants.FULL_VERSION_KEY, newFullVerCode);
            }
        }

        // Check if newly downloaded Images version is available
        if(isCheckImages && !newImgVerCode.isEmpty()) {
            // Reached only when isCheckImages is true, the value just stored under
            // UPDATE_CHECK_KEY.
            String updateType = null;
            String currentImgVerCode = getStringPref(context, Constants.IMAGE_VERSION_KEY);
            if (currentImgVerCode != null) {
                String[] currentVer = currentImgVerCode.split("\\.");
                String[] newVer = newImgVerCode.split("\\.");
                // For images either part differing yields the same "images" type, and the alert
                // carries its own title and question for the splash screen.
                if (!currentVer[0].equalsIgnoreCase(newVer[0])) updateType = "images";
                else if (!currentVer[1].equalsIgnoreCase(newVer[1])) updateType = "images";
                if (updateType != null)
                    notificationHelper.showUpdateNotification(
                        "New update for images is available",
                        updateType,
                        "1",
                        "New update for images is available",
                        "Do you want to update images?",
                        true,
                        3
                    );
            } else {
                putStringPref(context, Constants.IMAGE_VERSION_KEY, newImgVerCode);
            }
        }
    }

    public void putBooleanPref(Context context, String prefKey, boolean prefValue) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        SharedPreferences.Editor edit = prefs.edit();
        edit.putBoolean(prefKey, prefValue);
        edit.commit();
    }

    public boolean isNetworkConnected(Context context) {
        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // No active network, or one not yet connected, counts as offline.
        return (activeNetwork != null && activeNetwork.isConnected());
    }

    public boolean getBooleanPref(Context context, String prefKey) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // A missing key reads as false.
        return prefs.getBoolean(prefKey, false);
    }
}
