/*
 * Drives playback through the bound service in MainActivity.musicService. Each button calls one
 * service method, and most then redraw with updatePlayerUi, which reads name, status, play state,
 * repeat mode and current image from the service. onCreate stores the views in static fields,
 * starts the requested chapter unless the caller is absent or PLAYER_CALLER, and draws once.
 * onResume starts a one-second refresh loop that onPause stops, and onDestroy clears the static
 * views. A highlight takes two taps on the same chapter index.
 */
package com.renmebex.baal_sanskar_marathi_demo.musicplayer;

import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.renmebex.baal_sanskar_marathi_demo.MainActivity;
import com.renmebex.baal_sanskar_marathi_demo.R;

import unnamed.BaseActivity;
import unnamed.Constants.ExtraKeys;
import unnamed.MusicPlayerInterface;
import unnamed.PrefsHelper;

/**
 * The player screen. The music service calls it on an instance of its own, so the views are
 * static; with no screen open they are null and the updates do nothing.
 */
public class MusicPlayerActivity extends BaseActivity {
    public static ImageButton playPauseButton;
    static TextView chapterTitle, chapterStatus;
    static ImageView chapterImage;
    static Button repeatButton;
    /** The span a first tap on the highlight button starts: its position and playlist index. */
    long highlightStart = -1;
    int highlightIndex;
    /**
     * Created on the main thread during construction, so the refresh runnable runs on the UI
     * thread where views may be changed.
     */
    private final Handler refreshHandler = new Handler();
    /** While the screen is shown, it follows playback: the image changes at its time with no tap. */
    private final Runnable refresh = new Runnable() {
        @Override
        public void run() {
            updatePlayerUi();
            // Reposts itself each second until onPause removes it.
            refreshHandler.postDelayed(this, 1000);
        }
    };

    /** Shows whether the loaded chapter's track is downloaded (status 1) or not. */
    public void updateChapterStatus(int status) {
        if (chapterStatus != null) {
            // Any status other than 1 shows the missing text.
            chapterStatus.setText(status == 1 ? R.string.player_status_downloaded : R.string.player_status_missing);
        }
    }

    /**
     * Shows the playing chapter and its status, the play state, the repeat mode and the image for
     * the position.
     */
    public void updatePlayerUi() {
        MusicPlayerInterface service = MainActivity.musicService;
        // Nothing is drawn before the service binds or while no screen's views are stored.
        if (chapterTitle == null || service == null) return;
        try {
            if (!service.isPlaylistReady()) {
                chapterTitle.setText(R.string.no_song_is_playing);
                return;
            }
            chapterTitle.setText(service.getChapterName());
            String[] playing = service.getNowPlaying();
            // Index 5 of the now-playing array holds the status as text, which is parsed into the
            // int updateChapterStatus expects.
            if (playing != null) updateChapterStatus(Integer.parseInt(playing[5]));
            playPauseButton.setImageResource(service.isPlaying() ? R.drawable.ic_player_pause_btn : R.drawable.ic_player_play_btn);
            // The service's repeat mode indexes the repeat_modes array, so mode values must stay
            // within its length.
            repeatButton.setText(repeatButton.getResources().getStringArray(R.array.repeat_modes)[service.getRepeatMode()]);
            String image = service.getCurrentImageFile();
            String imagePath = null;
            if (image != null) {
                // Image files sit in a folder named by the music_type string under the fixed base
                // path. With no current image, a null path is passed to loadImage.
                imagePath = chapterImage.getContext().getExternalFilesDir(".system data/SO/android/secured/"
                        + chapterImage.getResources().getString(R.string.music_type)).getAbsolutePath() + "/" + image;
            }
            new PrefsHelper().loadImage(chapterImage.getContext(), chapterImage, imagePath);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_music_player);
        playPauseButton = findViewById(R.id.player_play_pause);
        chapterTitle = findViewById(R.id.player_chapter_title);
        chapterStatus = findViewById(R.id.player_chapter_status);
        chapterImage = findViewById(R.id.player_image);
        repeatButton = findViewById(R.id.player_repeat);
        final MusicPlayerInterface service = MainActivity.musicService;

        // A screen opened to play a chapter plays it; one opened from the menu or the player
        // notification shows what plays.
        String caller = getIntent().getStringExtra(ExtraKeys.callerKey);
        try {
            // Any other caller has the service play the intent's chapter index, 0 when the extra
            // is absent. Example: ChapterListFragment passes the tapped row's position, so tapping
            // the third row plays index 2.
            if (caller != null && !caller.equals(ExtraKeys.PLAYER_CALLER)) {
                service.playChapterAt(getIntent().getIntExtra(ExtraKeys.chapterIndexKey, 0));
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        // Draws immediately, since the refresh loop first fires a second after onResume.
        updatePlayerUi();

        playPauseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (service.isPlaying()) {
                        service.pause();
                    } else {
                        service.resume();
                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                updatePlayerUi();
            }
        });
        findViewById(R.id.player_previous).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    service.previous();
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                updatePlayerUi();
            }
        });
        findViewById(R.id.player_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    service.next();
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                updatePlayerUi();
            }
        });
        findViewById(R.id.player_bookmark).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The bookmark is taken at the current position in the current playlist index.
                    // A false result shows no toast.
                    if (service.addBookmark(service.getPosition(), service.getChapterIndex())) {
                        Toast.makeText(getApplicationContext(), R.string.player_bookmark_saved, Toast.LENGTH_SHORT).show();
                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        });
        // A first tap marks the start of a span in the playing chapter, the second its end.
        findViewById(R.id.player_highlight).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    int index = service.getChapterIndex();
                    // A new span starts when none is pending or playback has moved to another
                    // chapter. Example: a tap at 10000 ms on index 2 stores (10000, 2), and a
                    // second tap on index 2 at 25000 ms saves 10000 to 25000. If the index had
                    // become 3, the second tap would restart the span instead.
                    if (highlightStart < 0 || highlightIndex != index) {
                        highlightStart = service.getPosition();
                        highlightIndex = index;
                        Toast.makeText(getApplicationContext(), R.string.player_highlight_started, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (service.addHighlight(highlightStart, service.getPosition(), highlightIndex)) {
                        Toast.makeText(getApplicationContext(), R.string.player_highlight_saved, Toast.LENGTH_SHORT).show();
                    }
                    // Cleared even when saving returns false, so the next tap starts a fresh span.
                    highlightStart = -1;
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        });
        repeatButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    service.cycleRepeatMode();
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                updatePlayerUi();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starts the refresh loop when the screen resumes; onPause removes it again.
        refreshHandler.postDelayed(refresh, 1000);
    }

    @Override
    protected void onPause() {
        // Removing the callback keeps one loop at most, since every resume posts a new one.
        refreshHandler.removeCallbacks(refresh);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // With the shared views null, updatePlayerUi and updateChapterStatus return early, and
        // this screen's views are no longer referenced.
        playPauseButton = null;
        chapterTitle = null;
        chapterStatus = null;
        chapterImage = null;
        repeatButton = null;
        super.onDestroy();
    }
}
