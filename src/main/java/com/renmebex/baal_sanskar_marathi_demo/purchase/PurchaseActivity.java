package com.renmebex.baal_sanskar_marathi_demo.purchase;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.renmebex.baal_sanskar_marathi_demo.AppVersionActivity;
import com.renmebex.baal_sanskar_marathi_demo.MainActivity;
import com.renmebex.baal_sanskar_marathi_demo.R;

import unnamed.DatabaseHelper;
import unnamed.PrefsHelper;
import unnamed.IabHelper;
import unnamed.IabResult;
import unnamed.Inventory;
import unnamed.Purchase;


public class PurchaseActivity extends Activity {
	private static final String TAG = "PurchaseActivity";

	// Request code for the purchase flow
	static final int RC_REQUEST = 10001;

	IabHelper iabHelper;
	Button purchaseButton;
	Button exitButton;
	TextView messageView;
	
	TextView infoView; 
	LinearLayout mainLayout;
	RelativeLayout loadingLayout;
	
	String callingActivity;
	boolean premium = false;
	String googleId = "";
	DatabaseHelper premiumStore;

	public String encodeGoogleId(String str)//To Encode Google ID 
	{
		String temp="";
		String z="";
		
		for (int i = 0; i < 5; i++) {
			temp += ""+str.charAt(i);
			z += ((int)str.charAt(i));
		}
		str = str.replaceFirst(temp, z);
		str = str.replaceAll("@", "#");
		str = str.replaceAll("\\.", "@");
		str = str.replaceAll("gmail", "676D61696C");
		str = str.replaceAll("com", "011000110110111101101101 ");
		str=str+getAppPackage();
		str= str.trim();
		return str;
	}
	
	/** Called when the activity is first created. */
	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.purchase_activity);
		
		purchaseButton       = (Button) findViewById(R.id.upgrade_to_premium);
		messageView          = (TextView) findViewById(R.id.messages);
		mainLayout           = (LinearLayout)findViewById(R.id.main_layout);
		loadingLayout        =(RelativeLayout)findViewById(R.id.loading_layout);
		
		premiumStore         = new DatabaseHelper(getApplicationContext());
		 
		exitButton           =(Button)findViewById(R.id.exit_purchase);
		
		infoView 			 =(TextView)findViewById(R.id.giveInformation);
		
		callingActivity      = getIntent().getStringExtra("callingActivity");
		googleId             =  getIntent().getStringExtra("googleID");
		 
		// base64-encoded RSA public key used to verify purchase signatures
		String androidBase64EncodedPublicKey = getString(R.string.base64_public_key);
		
		// Create the helper, passing it our context and the public key to verify signatures with
		Log.d(TAG, "Creating IAB helper.");

		iabHelper  = new IabHelper(this, androidBase64EncodedPublicKey);
		
		// enable debug logging (for a production application, you should set this to
		// false).
		iabHelper.enableDebugLogging(true);
	
		
		// Start setup. This is asynchronous and the specified listener
		// will be called once setup completes.
		Log.d(TAG, "Starting setup.");
		
		if (new PrefsHelper().isNetworkConnected(this)) {
			iabHelper.startSetup(new  IabHelper.OnIabSetupFinishedListener() {
				@Override
				public void onIabSetupFinished(IabResult result) {
					Log.d(TAG, "Setup finished.");
	
					showMainLayout();  
					
					if (!result.isSuccess()) {
						// Oh noes, there was a problem.
						showError("Problem setting up in-app billing: " + result);
						return;
					}
					
					// Have we been disposed of in the meantime? If so, quit.
					if (iabHelper == null) return;
					
					// IAB is fully set up. Now, let's get an inventory of stuff we own.
					Log.d(TAG, "Setup successful. Querying inventory.");
					iabHelper.queryInventoryAsync(mGotInventoryListener);
				}
			});	
		}
		else {

			// Offline: fall back to the locally stored purchase state
			boolean isPremium = premiumStore.isPurchased(googleId);
			
			showLoadingLayout();
			
			if(isPremium){
			hidePurchaseButton();
			
			returnToCaller();
			exitButton.setText("Exit");
			}else{
				
				showPurchaseButton();
			}
			
		}
	}

	/** Called when the activity is destroyed */
	@Override
	public void onDestroy() {
		super.onDestroy();
		
		// very important:
		Log.d(TAG, "Destroying helper.");
		if (iabHelper != null) {
			iabHelper.dispose();
			iabHelper = null;
		}
	}

	// Listener that's called when we finish querying the items and subscriptions we own
	IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new   IabHelper.QueryInventoryFinishedListener() {
		@Override
		public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
			Log.d(TAG, "Query inventory finished.");

			showLoadingLayout();
			
			// Have we been disposed of in the meantime? If so, quit.
			if (iabHelper == null) return;
			
			// Is it a failure?
			if (result.isFailure()) {
				exitButton.setText("Exit");
				String error=result.toString();
				if(error.contains("1003:Purchase signature verification failed")) {
					showError( "Purchase verification failed" );
					hidePurchaseButton();
				}else if(error.contains("7:Item Already Owned")) {
				
					showError( "You are already in premium mode" );
					hidePurchaseButton();
					returnToCaller();
				}
				else if(error.contains("4:Item unavailable")) {
					
					showError( "Product is not available for purchase" );
					hidePurchaseButton();
				
				}					
				 else {
					showError( "Unkonwn error is occure during pruchase please try after some time" );
					hidePurchaseButton();
				}
			
				return;
			}

			Log.d(TAG, "Query inventory was successful.");
			/*
			 * Check for items we own. Notice that for each purchase, we check
			 * the developer payload to see if it's correct! See
			 * verifyPurchase().
			 */
			
			// Do we have the premium upgrade?
			Purchase premiumPurchase = inventory.getPurchase(getString(R.string.premium_product_id));
			
			premium = (premiumPurchase != null && verifyPurchase(premiumPurchase));
			Log.d(TAG, "User is " + (premium ? "PREMIUM" : "NOT PREMIUM"));
			 
			String premiumID=googleId;
			boolean premiumStatus=premium;
			premiumStore.savePurchase(premiumID,premiumStatus);
			updatePurchaseButton();
			if(premium){
				returnToCaller();
			}
			
			setLoadingState(false);
			Log.d(TAG, "Initial inventory query finished; enabling main UI.");
		}
	};

	// Callback for when a purchase is finished
	IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new   IabHelper.OnIabPurchaseFinishedListener() {
		@Override
		public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
			Log.d(TAG, "Purchase finished: " + result + ", purchase: " + purchase);

			// if we were disposed of in the meantime, quit.
			if (iabHelper == null) return;

			if (result.isFailure()) {
				showError("Error Occure during purchase ");

				Log.d(TAG, "Error purchasing: " + result);
				setLoadingState(false);
			 	hidePurchaseButton(); 
			 	exitButton.setText("Exit");
				return;
			}
			if (!verifyPurchase(purchase)) {
				showError("Error purchasing. Authenticity verification failed.");
				setLoadingState(false);
			 	hidePurchaseButton(); 
			 	exitButton.setText("Exit");
				return;
			}

			Log.d(TAG, "Purchase successful.");

			if (purchase.getSku().equals(getString(R.string.premium_product_id))) {
				Log.d(TAG, "Purchase is premium upgrade. Congratulating user.");
				
				showAlert("Thank you for upgrading to premium.");
				premium = true;
				updatePurchaseButton();
				returnToCaller();
				setLoadingState(false);
			}
		}
	};


	// updates UI to reflect model	
	public void showMainLayout(){
		mainLayout.setVisibility(View.VISIBLE);
		loadingLayout.setVisibility(View.GONE);
	}

	
	public void showLoadingLayout(){
		mainLayout.setVisibility(View.GONE);
		loadingLayout.setVisibility(View.VISIBLE);
	}
	
	// Enables or disables the "please wait" screen.
	void setLoadingState(boolean loadingStatus) {
		findViewById(R.id.loading_layout).setVisibility(loadingStatus ? View.GONE : View.VISIBLE);
		findViewById(R.id.main_layout).setVisibility(loadingStatus ? View.VISIBLE : View.GONE);
	}

	/**
	 * Verifies the developer payload of a purchase.
	 */
	boolean verifyPurchase(Purchase p) {
		String conformation=encodeGoogleId(googleId);
		if(p.getDeveloperPayload().equals(conformation))
		{
			return true;	
		}
		return false;
	}

	void showAlert(final String message) {
		AlertDialog.Builder bld = new AlertDialog.Builder(this);
		bld.setMessage(message);
		bld.setNeutralButton("OK", null);
		Log.d(TAG, "Showing alert dialog: " + message);
		bld.create().show();
	}

	public void showPurchaseButton(){
	 	purchaseButton.setVisibility(View.VISIBLE);
	 	messageView.setText("Click Purchase button to upgrate to premium version");
	}
	public void hidePurchaseButton(){
		purchaseButton.setVisibility(View.GONE);
	 	
	}


	public void updatePurchaseButton(){
	 	if(premium)
	 	{
	 		hidePurchaseButton();
	 	}
	 	else
	 	{
	 		showPurchaseButton();
	 	}
	}

	public void returnToCaller(){
		
		if(callingActivity!=null && (callingActivity.equalsIgnoreCase("MainActivity") 
				|| callingActivity.equalsIgnoreCase("AppVersionActivity")))
		{
			Intent intent=null;
			if(callingActivity.equalsIgnoreCase("MainActivity")){
				intent = new Intent(getApplicationContext(), MainActivity.class);
			} else if(callingActivity.equalsIgnoreCase("AppVersionActivity")){
				intent = new Intent(getApplicationContext(), AppVersionActivity.class);
			}
			

			intent.putExtra("appVersion", 1);
			intent.putExtra("callingActivity", "PurchaseActivity");
			intent.putExtra("purchaseValidate",true);
			setResult(RESULT_CANCELED, intent);
			finish();
		
		}
		else
		{
			showError("You have already purchased full Version.");
			Toast.makeText(getApplicationContext(),"You have already purchased full Version.", Toast.LENGTH_SHORT).show();
			finish();
		}
	}

	void showError(final String message) {
		Log.e(TAG, "**** TrivialDrive Error: " + message);
		messageView.setText(message);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.d(TAG, "onActivityResult(" + requestCode + "," + resultCode + "," + data);

		// Pass on the activity result to the helper for handling
		if (iabHelper != null) {
		if(!iabHelper.handleActivityResult(requestCode, resultCode, data)) {
			// not handled, so handle it ourselves (here's where you'd
			// perform any handling of activity results not related to in-app
			// billing...
			  super.onActivityResult(requestCode, resultCode, data);
		} else {
			Log.d(TAG, "onActivityResult handled by IABUtil.");
		}
		}
		
	}
	
	public void onUpgradeToPremiumVersionButtonClicked(View view) {
		Log.d(TAG, "Upgrade button clicked; launching purchase flow for upgrade.");
		setLoadingState(true);

		String payload=encodeGoogleId(googleId);

		if (new PrefsHelper().isNetworkConnected(this)){
			iabHelper.launchPurchaseFlow(this, getString(R.string.premium_product_id), RC_REQUEST, mPurchaseFinishedListener, payload);

		}else{
			showError("Internet Connection is Not available");
			 
	 		boolean isPremiumUpdated = premiumStore.isPurchased(googleId);
			
			showLoadingLayout();
			
			if(isPremiumUpdated){
			hidePurchaseButton();
			
			returnToCaller();
			}else{
				showPurchaseButton();
			}
		}
	}
	
	public String getAppPackage() {
	    return "com.renmebex.baal_sanskar_marathi_demo";
	}

	@Override
	public void onBackPressed(){
		if("MainActivity".equals(callingActivity)) {
			Intent intent = new Intent(getApplicationContext(), MainActivity.class);
			intent.putExtra("callingActivity", "PurchaseActivity");
			setResult(RESULT_OK, intent);
		}
		if("AppVersionActivity".equals(callingActivity)) {
			Intent intent = new Intent(getApplicationContext(), AppVersionActivity.class);
			intent.putExtra("callingActivity", "PurchaseActivity");
			setResult(RESULT_OK, intent);
		}
		finish();
		
	}
	
	public void onCancelButtonClick(View v){
		if("MainActivity".equals(callingActivity)) {
			Intent intent = new Intent(getApplicationContext(), MainActivity.class);
			intent.putExtra("callingActivity", "PurchaseActivity");
			setResult(RESULT_OK, intent);
		}
		if("AppVersionActivity".equals(callingActivity)) {
			Intent intent = new Intent(getApplicationContext(), AppVersionActivity.class);
			intent.putExtra("callingActivity", "PurchaseActivity");
			setResult(RESULT_OK, intent);
		}
		finish();
	}
}
