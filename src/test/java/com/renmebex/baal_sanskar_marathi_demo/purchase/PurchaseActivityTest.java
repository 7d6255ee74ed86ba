/*
 * Robolectric tests of the premium purchase screen reached from MainActivity's upgrade button.
 * open() launches the app and taps the button only on the first call, keeps the recorded intent,
 * and builds a new PurchaseActivity from it on every call. Several activities in one test
 * therefore share one request. Tests set connectivity, stored purchases and owned products, then
 * check the screen's message, button visibility, finishing, result and database rows. Owned
 * products are kept in a static OwnedPurchases store, which is cleared after each test.
 */
package com.renmebex.baal_sanskar_marathi_demo.purchase;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.renmebex.baal_sanskar_marathi_demo.AppHost;
import com.renmebex.baal_sanskar_marathi_demo.MainActivity;
import com.renmebex.baal_sanskar_marathi_demo.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import unnamed.DatabaseHelper;
import unnamed.IabResult;
import unnamed.OwnedPurchases;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PurchaseActivityTest {

    /**
     * Account name the activity is expected to find; the database checks use it as the key.
     */
    private static final String ACCOUNT = "reader@gmail.com";
    /**
     * Exact developer payload expected from encodeGoogleId for ACCOUNT, followed by the package
     * name.
     */
    private static final String PAYLOAD = "11410197100101r#676D61696C@011000110110111101101101 com.renmebex.baal_sanskar_marathi_demo";

    private Intent request;

    @After
    public void clearOwned() {
        // OwnedPurchases is static, so products owned in one test would otherwise leak into the
        // next.
        OwnedPurchases.clear();
    }

    /** Taps MainActivity's upgrade button and opens the PurchaseActivity it asks for. */
    private PurchaseActivity open() {
        // The request intent is cached so that later calls in the same test reuse it instead of
        // launching MainActivity again.
        if (request == null) {
            MainActivity main = AppHost.start();
            main.findViewById(R.id.main_upgrade).performClick();
            ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
            // A non-negative request code shows that the button used startActivityForResult.
            assertTrue(started.requestCode >= 0);
            request = started.intent;
        }
        PurchaseActivity activity = Robolectric.buildActivity(PurchaseActivity.class, request).setup().get();
        // Idling lets the inventory query and the work posted from setup finish, so the screen's
        // final state can be asserted.
        AppHost.idle();
        return activity;
    }

    private static DatabaseHelper db() {
        return new DatabaseHelper(RuntimeEnvironment.getApplication());
    }

    private static void offline() {
        Context app = RuntimeEnvironment.getApplication();
        // A null active network makes the device look offline, so the screen decides from the
        // stored purchase state.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    private static String message(Activity activity) {
        return ((TextView) activity.findViewById(R.id.messages)).getText().toString();
    }

    private static boolean shown(Activity activity, int id) {
        // isShown is false if the view or any ancestor is hidden, so it checks real visibility
        // rather than one view's flag.
        return activity.findViewById(id).isShown();
    }

    @Test
    public void onlineNotPremiumPurchaseFlowEndsUnpaid() {
        PurchaseActivity activity = open();
        assertTrue(shown(activity, R.id.upgrade_to_premium));
        // Opening the screen creates a user row for the account but does not mark it purchased.
        assertNotNull(db().getPurchaseUserId(ACCOUNT));
        assertFalse(db().isPurchased(ACCOUNT));

        activity.findViewById(R.id.upgrade_to_premium).performClick();
        AppHost.idle();
        // A purchase that fails shows the error message, hides the upgrade button and relabels the
        // exit button, while the screen stays open.
        assertEquals("Error Occure during purchase ", message(activity));
        assertFalse(shown(activity, R.id.upgrade_to_premium));
        assertEquals("Exit", ((Button) activity.findViewById(R.id.exit_purchase)).getText().toString());
        assertFalse(db().isPurchased(ACCOUNT));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void offlineTheStoredStateDecides() {
        offline();
        PurchaseActivity notPremium = open();
        assertTrue(shown(notPremium, R.id.upgrade_to_premium));
        assertFalse(notPremium.isFinishing());

        db().savePurchase(ACCOUNT, true);
        PurchaseActivity premium = open();
        // Offline with a stored purchase, the screen finishes at once. It returns RESULT_CANCELED
        // and sets purchaseValidate to true.
        assertTrue(premium.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(premium).getResultCode());
        assertTrue(shadowOf(premium).getResultIntent().getBooleanExtra("purchaseValidate", false));
    }

    @Test
    public void backAndCancelReturnOkToTheCaller() {
        PurchaseActivity back = open();
        back.onBackPressed();
        PurchaseActivity cancel = open();
        cancel.findViewById(R.id.exit_purchase).performClick();
        // Both ways out finish with RESULT_OK and name PurchaseActivity as the caller.
        for (PurchaseActivity activity : new PurchaseActivity[] {back, cancel}) {
            assertTrue(activity.isFinishing());
            assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
            assertEquals("PurchaseActivity", shadowOf(activity).getResultIntent().getStringExtra("callingActivity"));
        }
    }

    @Test
    public void developerPayloadMustBeTheEncodedGoogleId() {
        String product = RuntimeEnvironment.getApplication().getString(R.string.premium_product_id);
        // An owned premium product with a different payload is refused: the upgrade button stays
        // and nothing is stored.
        OwnedPurchases.own(product, "someone else's payload");
        PurchaseActivity refused = open();
        assertTrue(shown(refused, R.id.upgrade_to_premium));
        assertFalse(refused.isFinishing());
        assertFalse(db().isPurchased(ACCOUNT));

        OwnedPurchases.own(product, PAYLOAD);
        PurchaseActivity accepted = open();
        assertTrue(accepted.isFinishing());
        assertTrue(db().isPurchased(ACCOUNT));
    }

    @Test
    public void inventoryErrorsAreToldByTheirResponseText() {
        // Each row holds a response code, its response text and the message expected on screen.
        String[][] cases = {
                {"-1003", "Purchase signature verification failed", "Purchase verification failed"},
                {"7", "Item Already Owned", "You are already in premium mode"},
                {"4", "Item unavailable", "Product is not available for purchase"},
                {"6", "Error", "Unkonwn error is occure during pruchase please try after some time"}};
        for (String[] c : cases) {
            PurchaseActivity activity = open();
            // The inventory listener is called directly with a null inventory, so only the
            // result's code and text shape the message.
            activity.mGotInventoryListener.onQueryInventoryFinished(new IabResult(Integer.parseInt(c[0]), c[1]), null);
            assertEquals(c[2], message(activity));
            assertEquals(View.GONE, activity.findViewById(R.id.upgrade_to_premium).getVisibility());
            // Only code 7, already owned, finishes the screen; the other codes leave it open with
            // the button hidden.
            assertEquals(c[0].equals("7"), activity.isFinishing());
        }
    }

    @Test
    public void encodeGoogleIdRewritesTheAccountName() {
        assertEquals(PAYLOAD, new PurchaseActivity().encodeGoogleId(ACCOUNT));
    }
}
