package com.renmebex.baal_sanskar_marathi_demo;

import android.os.Bundle;

import unnamed.BaseActivity;

/** The launcher: the start screen of the app. */
public class MainActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }
}
