/*
 * Listens for headset-plug broadcasts, and when one reports the headset removed it starts
 * MusicPlayerService with a pause request.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.renmebex.baal_sanskar_marathi_demo.musicplayer.MusicPlayerService;

/** Pauses the music service when the headset is unplugged. */
public class HeadsetReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // The state extra is 0 on unplug; the default of -1 means an intent lacking the extra
        // never triggers a pause.
        if (Intent.ACTION_HEADSET_PLUG.equals(intent.getAction()) && intent.getIntExtra("state", -1) == 0) {
            // calledFrom names the sender and pauseAudio=true tells the service what to do;
            // startService delivers both to a service that is already running.
            context.startService(new Intent(context, MusicPlayerService.class)
                    .putExtra("calledFrom", "HeadPhoneIntentReceive")
                    .putExtra("pauseAudio", true));
        }
    }
}
