// Stand-in for the app store's in-app billing service: there is no store here. Setup succeeds, the
// inventory owns nothing (Inventory), and every purchase flow ends unpaid. The public key is not used.
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/** Answers on the main thread, after the call returns, as the store's asynchronous calls do. */
public class IabHelper {

    private static final String TAG = "IabHelper";

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inventory);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase purchase);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean debugLogging;

    public IabHelper(Context context, String base64PublicKey) {
    }

    public void enableDebugLogging(boolean enable) {
        debugLogging = enable;
    }

    public void startSetup(final OnIabSetupFinishedListener listener) {
        log("Starting in-app billing setup.");
        handler.post(() -> listener.onIabSetupFinished(new IabResult(0, "Setup successful.")));
    }

    public void queryInventoryAsync(final QueryInventoryFinishedListener listener) {
        log("Querying inventory.");
        handler.post(() -> listener.onQueryInventoryFinished(new IabResult(0, "Inventory refresh successful."), new Inventory()));
    }

    public void launchPurchaseFlow(Activity activity, String sku, int requestCode,
                                   final OnIabPurchaseFinishedListener listener, String developerPayload) {
        log("Purchase flow for " + sku + ": no store to pay in.");
        handler.post(() -> listener.onIabPurchaseFinished(new IabResult(1, "User canceled"), null));
    }

    /** No store activity is ever started, so no result is ours. */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public void dispose() {
        log("Disposing.");
        handler.removeCallbacksAndMessages(null);
    }

    private void log(String message) {
        if (debugLogging) Log.d(TAG, message);
    }
}
