/*
 * Launches MainActivity through Robolectric's full create, start and resume setup, then checks
 * that the view with id main_title shows the demo's title text, so the launcher screen's layout
 * inflated.
 */
package com.renmebex.baal_sanskar_marathi_demo;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launcherStartsWithItsScreen() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("Baal Sanskar Marathi Demo",
                ((TextView) activity.findViewById(R.id.main_title)).getText().toString());
    }
}
