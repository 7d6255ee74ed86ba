package com.renmebex.baal_sanskar_marathi_demo;

import android.app.Activity;

/** Named only as a caller in PurchaseActivity's result intent; shows nothing. */
public class AppVersionActivity extends Activity {
}
