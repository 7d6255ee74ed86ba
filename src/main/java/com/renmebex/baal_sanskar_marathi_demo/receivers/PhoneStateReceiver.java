/*
 * Starts MusicPlayerService with calledFrom "PhoneStateReceiver" and pauseAudio true. This happens
 * when the broadcast is an outgoing call, or when its phone state is ringing or off-hook.
 */
package com.renmebex.baal_sanskar_marathi_demo.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import com.renmebex.baal_sanskar_marathi_demo.musicplayer.MusicPlayerService;

/** Pauses the music service when a call comes in or goes out. */
public class PhoneStateReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String state = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
        // An idle state or any other broadcast does nothing. A null state simply fails both equals
        // checks.
        if (Intent.ACTION_NEW_OUTGOING_CALL.equals(intent.getAction())
                || TelephonyManager.EXTRA_STATE_RINGING.equals(state)
                || TelephonyManager.EXTRA_STATE_OFFHOOK.equals(state)) {
            context.startService(new Intent(context, MusicPlayerService.class)
                    .putExtra("calledFrom", "PhoneStateReceiver")
                    .putExtra("pauseAudio", true));
        }
    }
}
