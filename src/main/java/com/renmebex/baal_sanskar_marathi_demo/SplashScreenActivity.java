package com.renmebex.baal_sanskar_marathi_demo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/** Opened by the update notification; goes on to the start screen. */
public class SplashScreenActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
