/*
 * Plays a book's chapters as audio files from the app's external files directory, as a service
 * that clients both start and bind to. Clients first call loadPlaylist through the binder, which
 * builds the static playlist either from all of a book's chapters or, when a bookmark or highlight
 * position is given, from that one chapter. playChapterAt, playBookmark, next, previous and resume
 * then route to playChapter, which checks storage, finds the chapter's track file, skips missing
 * files in the current direction, prepares the MediaPlayer and seeks to any stored bookmark.
 * onCompletion advances according to repeatMode, and onSeekComplete retries bookmark seeks that
 * land short. onStartCommand handles pause requests from the phone and headset receivers; any
 * other start puts the service in the foreground.
 */
package com.renmebex.baal_sanskar_marathi_demo.musicplayer;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnSeekCompleteListener;
import android.os.IBinder;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.Toast;

import com.renmebex.baal_sanskar_marathi_demo.ChapterListActivity;
import com.renmebex.baal_sanskar_marathi_demo.R;
import com.renmebex.baal_sanskar_marathi_demo.receivers.PhoneStateReceiver;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import unnamed.BookItem;
import unnamed.Chapter;
import unnamed.Constants.FileSuffixes;
import unnamed.DatabaseHelper;
import unnamed.FileVerifier;
import unnamed.HeadsetReceiver;
import unnamed.MusicPlayerInterface;
import unnamed.NotificationHelper;
import unnamed.PlaylistItem;
import unnamed.TimeConverter;

/**
 * The service is registered in onCreate as the player's completion and seek listener, so the end
 * of a track and the end of every seek come back to onCompletion and onSeekComplete.
 */
public class MusicPlayerService extends Service implements OnCompletionListener,
        OnSeekCompleteListener {

    /**
     * Chapters in play order. It is null until loadPlaylist runs, and it is set back to null by
     * exit and by a storage failure. Being static, it is shared by every instance of this class.
     */
    static PlaylistItem[] playlist;
    /**
     * True only after loadPlaylist produced at least one chapter. Most binder methods check it
     * before indexing playlist.
     */
    static boolean playlistReady = false;
    /**
     * Index into playlist of the chapter last chosen. It is reset to 0 whenever the playlist is
     * cleared.
     */
    static Integer chapterIndex = 0;
    /**
     * Timed images of the chapter being loaded. playChapter replaces the list on each call, and
     * updateCurrentImage and getCurrentImageFile search it by playback position.
     */
    static ArrayList<BookItem> images = new ArrayList<BookItem>();
    /**
     * Image whose span holds the current position, or a placeholder BookItem carrying only bookId
     * and the chapter name when no span matches.
     */
    BookItem currentImage;
    /**
     * Stored by loadPlaylist only on its bookmark/highlight path and only handed back through
     * getRangeStart and getRangeEnd; nothing else in the service reads them.
     */
    int rangeStart,rangeEnd;
    boolean storageReady;
    /**
     * Whole-book chapter list as read by loadPlaylist; each entry is wrapped in a PlaylistItem.
     */
    Chapter[] chapters;
    Chapter currentChapter;
    String bookId;
    NotificationHelper notifier;
    /**
     * Broadcast by onCompletion in repeat mode 0 after it moves on to the next chapter.
     */
    Intent updateIntent = new Intent("com.renmebex.baal_sanskar_marathi_demo.updateui");
    /**
     * playbackActive means a track was started and not stopped. trackLoaded means a file was
     * prepared. movingBackward sets the skip direction for missing files: previous sets it, and
     * next or a successful start clears it. wrapping allows only one wrap-around per playChapter
     * chain. seekingToBookmark tells onSeekComplete to check the landing position.
     */
    boolean playbackActive = false, trackLoaded = false, ignoreStop = false, pauseAudio = false,
            pausedByUser = false, movingBackward = false, stopped = false, wrapping = false,
            seekingToBookmark = false;
    /**
     * Positions in milliseconds, set only by loadPlaylist. A positive bookmarkPosition stays until
     * the next loadPlaylist, so every playChapter call until then starts at that position.
     */
    long bookmarkPosition = 0, highlightPosition = 0;
    /**
     * 0 advances and stops after the last chapter. 1 wraps at both ends in playChapter, previous,
     * next and onCompletion. Any other value makes onCompletion replay the current chapter.
     */
    int repeatMode = 0;
    /**
     * One player for the service's lifetime. playChapter resets and reuses it for each chapter,
     * and onDestroy releases it.
     */
    MediaPlayer mediaPlayer = new MediaPlayer();
    DatabaseHelper dbHelper = new DatabaseHelper(
            MusicPlayerService.this);
    FileVerifier storageChecker = new FileVerifier();
    MusicPlayerActivity activity = new MusicPlayerActivity();
    /**
     * Both receivers are registered in onCreate and unregistered in onDestroy, so the two calls
     * must stay paired.
     */
    BroadcastReceiver phoneReceiver = new PhoneStateReceiver();
    BroadcastReceiver headsetReceiver = new HeadsetReceiver();
    /**
     * Turns image begin and end times into milliseconds so they can be compared with the player
     * position.
     */
    TimeConverter timeParser = new TimeConverter();

    /**
     * Reads the music stream's volume index from AudioManager and returns it as a float, for
     * example stream volume 7 gives 7.0f. Any exception yields 0. playChapter, restoreVolume and
     * onSeekComplete pass the result to MediaPlayer.setVolume.
     */
    private float currentVolume() {
        float volume = 0;
        try {
            AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            Log.d("Music Player Service", "Current volume---" + volume);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return volume;

    }

    @Override
    public IBinder onBind(Intent intent) {

        // Every bound client gets the same stub, so they all share this instance's state.
        return binder;
    }

    @Override
    public boolean onUnbind(Intent intent) {

        return super.onUnbind(intent);
    }

    @Override
    public void onCreate() {

        super.onCreate();
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnSeekCompleteListener(this);

        // REGISTER BROADCAST RECEIVER FOR HEADPHONE+PHONE BREAK/PLAY

        registerReceiver(headsetReceiver, new IntentFilter(Intent.ACTION_HEADSET_PLUG));

        // The same phone receiver is registered a second time with a separate filter; both
        // registrations end with the single unregister call in onDestroy.
        registerReceiver(phoneReceiver, new IntentFilter(
                Intent.ACTION_NEW_OUTGOING_CALL));

        registerReceiver(phoneReceiver, new IntentFilter(
                TelephonyManager.ACTION_PHONE_STATE_CHANGED));
        notifier = new NotificationHelper(MusicPlayerService.this);
    }

    @Override
    public void onDestroy() {

        // Leaves the foreground and removes the notification before unregistering the receivers
        // from onCreate and releasing the player; after release the player can no longer be used.
        stopForeground(true);
        unregisterReceiver(headsetReceiver);
        unregisterReceiver(phoneReceiver);
        mediaPlayer.release();
        super.onDestroy();
        System.gc();

    }

    @Override
    public boolean bindService(Intent service, ServiceConnection conn,
                               int flags) {

        return super.bindService(service, conn, flags);
    }

    /**
     * A start request with calledFrom set to the phone or headset receiver only affects a loaded,
     * active playlist. pauseAudio true pauses unconditionally and resets the play button image;
     * pauseAudio false pauses only if audio is playing. Every other start request, including one
     * without calledFrom, puts the service in the foreground with notification id 2. A null intent
     * throws inside the try and is only logged.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        try {
            pauseAudio = intent.getBooleanExtra("pauseAudio", false);
            String caller = intent.getStringExtra("calledFrom");
            if ("PhoneStateReceiver".equalsIgnoreCase(caller) || "HeadPhoneIntentReceive".equalsIgnoreCase(caller))
            {
                if (playlistReady && playbackActive) {
                    if (pauseAudio) {
                        mediaPlayer.pause();
                        if ("HeadPhoneIntentReceive".equalsIgnoreCase(caller) || "PhoneStateReceiver".equalsIgnoreCase(caller))
                        {
                            activity.playPauseButton.setImageResource(R.drawable.ic_player_play_btn);
                        }
                        if (!pausedByUser) {

                                pausedByUser = false;
                        }
                    } else {
                        if (mediaPlayer.isPlaying())
                        {
                            mediaPlayer.pause();
                            if (!pausedByUser) {

                                pausedByUser = false;
                            }
                        } else {
                            if (!pausedByUser) {

                            }
                        }
                    }

                }
            }else
            {
                // Foreground notification id 2 is removed again by stopForeground in onDestroy and
                // exit.
                startForeground(2, notifier.buildAppNotification(getResources().getString(R.string.app_name)));

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Picks the chapter's image whose time span holds the current playback position.
     */
    public void updateCurrentImage()
    {
        // Cleared first, so a position outside every span never keeps the previous image.
        currentImage = null;
        if (images != null) {
            // Because both ends are inclusive, if one span ends at 30000 ms and the next starts at
            // 30000 ms, position 30000 picks the earlier span in list order.
            for (BookItem b : images) {
                // An image covers the span from its begin time to its end time, both ends
                // inclusive; the first image in list order whose span holds the
                // current position wins.
                if (mediaPlayer.getCurrentPosition() < timeParser.toMillis(b.getBeginTime()) ||
                        mediaPlayer.getCurrentPosition() > timeParser.toMillis(b.getEndTime())) {
                    continue;
                }
                currentImage = b;
                break;
            }
        }
        if (currentImage == null) {
            // This needs a non-null playlist; it indexes it with chapterIndex to name the
            // placeholder.
            currentImage = new BookItem(0, bookId, playlist[chapterIndex].chapter.getName(),
                    "", "", "", "");
        }
    }

    /**
     * Loads and starts the chapter at index. When its file is missing it moves on in the current
     * direction (movingBackward) and recurses; with repeat mode 1 it wraps at either end, once
     * (wrapping), so when every file is missing it stops with a message.
     */
    public void playChapter(int index) {

        try {
            // External storage is checked first; if it is gone, all playlist state is cleared and
            // the service stops itself, so a later call needs a fresh loadPlaylist.
            storageReady = storageChecker.isStorageAvailable();
            if (!storageReady) {
                Toast.makeText(getApplicationContext(),
                        "Cannot Read From External Storage, Stopping Audiobook Player.",
                        Toast.LENGTH_SHORT).show();
                Log.d("Music Player Service",
                        "Exiting Media Player : Problem with External Storage");

                // The player is stopped only if it is playing; the shared state is cleared in
                // either case.
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();

                    playbackActive = false;
                    Log.d("Music Player Service", "Music Player Stopped");
                }

                playlist = null;
                playbackActive = false;
                currentChapter = null;
                bookId = null;
                chapterIndex = 0;
                playlistReady = false;
                stopSelf();
                return;
            }

            // Stops the current track before switching; the reset further down also returns the
            // player to idle.
            if (mediaPlayer.isPlaying()) {
                Log.d("Music Player Service", "PLAYING");
                mediaPlayer.stop();

            }


            // Checked after the storage test, so missing storage takes priority over a missing
            // playlist.
            if (!playlistReady) {
                Toast.makeText(getApplicationContext(),
                        "Playlist is not ready.", Toast.LENGTH_SHORT).show();
                playbackActive = false;
                return;
            }
            activity.updateChapterStatus(playlist[index].chapter.getStatus());
            // chapterIndex is set before the file check, so a skip moves on from this chapter. For
            // example, going forward in 3 chapters where index 1 is missing and index 2 exists,
            // the call moves to 2 and plays it.
            chapterIndex = index;
            Log.d("Service - platAudio()", "playing chapter index : " + index);
            currentChapter = playlist[chapterIndex].chapter;
            // getExternalFilesDir creates a missing path as a directory, hence the directory check below
            File f = getExternalFilesDir(".system data/SO/android/secured/" + bookId +
                    "/" + currentChapter.getFileName() + FileSuffixes.trackSuffix);
            // Images are reloaded for each chapter before the file check, so a skipped chapter
            // still replaces the list.
            images = dbHelper.getImages(getResources().getString(R.string.music_type), currentChapter.getName());
            // Trace with 3 chapters, all files missing, starting forward at 0 with repeat mode 1:
            // 0 goes to 1, then 2, then wraps to 0 with wrapping set, then 1, then 2, where
            // wrapping blocks a second wrap and the toast is shown.
            if (!f.exists()) {
                Log.d("Music Player Service", "File Not Found : " + f.getAbsolutePath());
                playbackActive = false;
                trackLoaded = false;
                // Going backward, each missing file steps one index lower. With repeat mode 1,
                // index 0 wraps to the last chapter once.
                if (movingBackward) {
                    if (chapterIndex > 0) {
                        playChapter(chapterIndex-1);
                        Log.d("Success", "Playing previous Chapter... Index no : " + chapterIndex);
                    } else {
                        if (repeatMode == 1 && !wrapping) {
                            wrapping = true;
                            playChapter(playlist.length - 1);
                            // Cleared once the nested chain returns, so a later playChapter call
                            // may wrap again.
                            wrapping = false;
                        } else {
                            Toast.makeText(
                                    getApplicationContext(),
                                    "Track file missing. Please use 'UPDATE' option in 'DOWNLOAD' Menu to download it.", Toast.LENGTH_LONG).show();
                        }
                    }
                } else {
                    if (chapterIndex < playlist.length - 1) {
                        chapterIndex++;
                        playChapter(chapterIndex);
                    } else {
                        if (repeatMode == 1 && !wrapping) {
                            wrapping = true;
                            playChapter(0);
                            wrapping = false;
                        } else {
                            Toast.makeText(
                                    getApplicationContext(),
                                    "Track file missing. Please use 'UPDATE' option in 'DOWNLOAD' Menu to download it.", Toast.LENGTH_LONG).show();
                        }
                    }
                }
                return;
            }

            // A directory in place of the track is deleted, and then the same skip rules as for a
            // missing file apply.
            if (f.isDirectory()) {
                Log.d("Music Player Service",
                        "Buggy File(Directory) Found And Cleaned: " + f.getAbsolutePath());
                f.delete();
                playbackActive = false;
                trackLoaded = false;
                if (movingBackward) {
                    if (chapterIndex > 0) {
                        playChapter(chapterIndex-1);
                        Log.d("Success", "Playing previous Chapter... Index no : " + chapterIndex);
                    } else {
                        if (repeatMode == 1 && !wrapping) {
                            wrapping = true;
                            playChapter(playlist.length - 1);
                            wrapping = false;
                        } else {
                            Toast.makeText(
                                    getApplicationContext(),
                                    "Track file missing. Please use 'UPDATE' option in 'DOWNLOAD' Menu to download it.", Toast.LENGTH_LONG).show();
                        }
                    }
                } else {
                    if (chapterIndex < playlist.length - 1) {
                        chapterIndex++;
                        playChapter(chapterIndex);
                    } else {
                        if (repeatMode == 1 && !wrapping) {
                            wrapping = true;
                            playChapter(0);
                            wrapping = false;
                        } else {
                            Toast.makeText(
                                    getApplicationContext(),
                                    "Track file missing. Please use 'UPDATE' option in 'DOWNLOAD' Menu to download it.", Toast.LENGTH_LONG).show();
                        }
                    }
                }
                return;
            }
            Log.d("Music Player Service",
                    "Found valid file : " + f.getAbsolutePath());
            // reset puts the player in the idle state that setDataSource requires. prepare is
            // synchronous and blocks until the file is ready to play.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(f.getAbsolutePath());
            Log.d("Music Player Service", "Success : Set data source");
            mediaPlayer.prepare();
            activity.updatePlayerUi();
            Log.d("Music Player Service", "Music Player Prepared");
            // The notification title gets " - HighLight" when a highlight position is also stored,
            // and " - Bookmark" when only a bookmark is.
            if (bookmarkPosition > 0) {
                if (highlightPosition > 0) {

                    notifier.showPlayerNotification(currentChapter.getName() + " - HighLight", bookId);
                } else {
                    notifier.showPlayerNotification(currentChapter.getName() + " - Bookmark", bookId);
                }

                // Set before seekTo so that onSeekComplete checks this seek and retries it if it
                // lands short.
                seekingToBookmark = true;
                mediaPlayer
                        .seekTo((int) bookmarkPosition);
                Log.d("Music Player Service",
                        "Bokmark mode --> Starting Chapter from position : " + bookmarkPosition);
            } else {
                notifier.showPlayerNotification(currentChapter.getName(), bookId);
            }
            // start is called without waiting for the seek, so onSeekComplete may run after
            // playback has begun.
            mediaPlayer.start();
            // Cleared only after a successful start, so a chain of skips over missing files keeps
            // its direction to the end.
            movingBackward = false;
            Log.d("Music Player Service", "Music Player Started");
            playbackActive = true;
            trackLoaded = true;
            // The volume is set after start; onSeekComplete sets it again when a bookmark seek
            // finishes.
            mediaPlayer.setVolume(currentVolume(), currentVolume());

        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            Log.d("Error 1", "" + e.getMessage());
        } catch (IllegalStateException e) {
            Log.d("Error 2", "" + e.getMessage());
            e.printStackTrace();
        } catch (IOException e) {
            playbackActive = false;
            Log.d("Error 3", "" + e.getMessage());
            e.printStackTrace();
        } catch (Exception e) {
            Log.d("Error ", "" + e.getMessage());
            e.printStackTrace();
        }

    }

    /** Binder handed to clients. */
    private final MusicPlayerInterface.Stub binder = new MusicPlayerInterface.Stub() {
        @Override
        public int getRangeEnd() {
            return rangeEnd;
        }

        @Override
        public String getTrackFilePath() {
            // Builds the same path as playChapter. It needs currentChapter to be non-null, which
            // holds only after playChapter has passed its readiness check.
            File check = getExternalFilesDir(".system data/SO/android/secured/" + bookId +
                    "/" + currentChapter.getFileName() + FileSuffixes.trackSuffix);
            if (check.exists()) {
                // A directory in place of the file is deleted and reported as missing, so only a
                // regular file's path is ever returned.
                if (check.isDirectory()) {
                    Toast.makeText(getApplicationContext(), "Track file missing. Please use 'UPDATE' option in 'DOWNLOAD' Menu to download it.", Toast.LENGTH_LONG).show();
                    Log.d("Music Player Service",
                            "Buggy File(Directory) Found And Cleaned: " + check.getAbsolutePath());
                    check.delete();
                    playbackActive = false;
                    trackLoaded = false;
                    return null;
                }
                return check.getAbsolutePath();
            } else {
                return null;
            }
        }

        @Override
        public void playChapterAt(int index) {

            // Without a loaded playlist nothing is played and only a toast is shown.
            if (playlistReady) {
                playChapter(index);
            } else {
                Toast.makeText(getApplicationContext(),
                        "Error occured while loading playlist, Please try again.",
                        Toast.LENGTH_SHORT).show();
            }

        }

        @Override
        public void setIgnoreStop(boolean ignore) {
            // Stored for clients, which read it back through getIgnoreStop; the service itself
            // never reads it.
            ignoreStop = ignore;

        }

        @Override
        public boolean addBookmark(int position, int index) {
            boolean savedBookmark = false;
            // A bookmark is saved only while a track is active, and index must be a valid playlist
            // index.
            if (playlistReady && playbackActive)
            {
                // A bookmark with the same chapter id and position is not inserted again, and the
                // method then returns false.
                if (dbHelper.bookmarkExists(playlist[index].chapter.getId(), position)) {
                    Toast.makeText(getApplicationContext(), "This bookmark already exists.",
                            Toast.LENGTH_SHORT).show();
                }
                else
                {
                    savedBookmark = dbHelper.insertBookmark(playlist[index].chapter.getId(), position,
                            playlist[index].chapter.getName(),
                            playlist[index].chapter.getBookId(),
                            playlist[index].chapter.getStatus());

                }
            }
            return savedBookmark;
        }

        @Override
        public boolean addHighlight(long start, long end, int index) {
            boolean savedHighlight = false;
            // Exceptions from the database, or from an index outside the playlist, are logged, and
            // the method returns false.
            try{
                if (playlistReady && playbackActive)
                {
                    savedHighlight= dbHelper.insertHighlight(playlist[index].chapter.getId(),playlist[index].chapter.getBookId(),
                            start, end,playlist[index].chapter.getStatus());
                }
            }catch (Exception e){
                Log.d("Music Player Service", "EXCEPTION : " + e.getMessage());
            }

            return savedHighlight;

        }

        @Override
        public boolean hasImages(String bookName) {
            List<BookItem> imageList = dbHelper.getImagesOfBook(bookName);
            // Needs two or more images; a book with exactly one image counts as having none.
            if(imageList != null && imageList.size() > 1)
            {
                return true;

            }
            else {
                return false;
            }
        }

        @Override
        public boolean playBookmark(String book, String chapterName, int position) {
            boolean playing = false;

            // Without a playlist, playChapter stops at its storage or readiness check, so this
            // path returns false.
            if (!playlistReady)
            {

                playChapter(0);
                if(playbackActive)
                {
                    playing = true;

                }

            }
            else {
                // Bookmark belongs to the loaded book
                if (book.equalsIgnoreCase(bookId)) {
                    // The bookmarked chapter is looked up by exact name. If no chapter matches,
                    // the method returns false without playing.
                    if (currentChapter == null || !chapterName.equals(currentChapter.getName())) {

                        for (int i = 0; i < playlist.length; i++) {
                            if (chapterName.equals(playlist[i].chapter.getName())) {
                                playChapter(i);
                                if (playbackActive){
                                    Toast.makeText(getApplicationContext(), "Playing Bookmark : " + playlist[i].chapter.getName(), Toast.LENGTH_SHORT).show();
                                    playing = true;
                                }
                                return playing;
                            }
                        }
                        return playing;
                    }

                    // CHAPTER IS CURRENTLY LOADED

                    playChapter(chapterIndex);

                    // The current chapter has just been reloaded from its start, or from the
                    // stored bookmarkPosition, before it seeks to position.
                    if (!mediaPlayer.isPlaying()) {
                        mediaPlayer.start();
                    }

                    mediaPlayer.seekTo(position);
                    Toast.makeText(getApplicationContext(), "Playing Bookmark : " + currentChapter.getName(), Toast.LENGTH_SHORT).show();
                    playing = true;
                } else {

                    // Bookmark of another book: that book's chapter is loaded first
                    loadPlaylist(book, chapterName, position, 0, 0, 0);
                    // loadPlaylist above built a one-chapter playlist only if position is above 0.
                    // With position 0 it loads the whole book and finds the chapter by name
                    // instead. In both cases chapterIndex then points at the chapter to play.
                    playChapter(chapterIndex);
                    if (playbackActive ){
                        Toast.makeText(getApplicationContext(), "Playing Bookmark : " + playlist[chapterIndex].chapter.getName(), Toast.LENGTH_SHORT).show();
                        playing = true;
                    }
                }
            }
            return playing;
        }

        @Override
        public boolean loadPlaylist(String bookId, String chapterName, long bookmark, long highlight,
                                   int rangeStart, int rangeEnd) {
            try {
                if ( bookmark> 0 || highlight > 0) {
                    Chapter c = dbHelper.getChapter(chapterName, bookId);
                    // If the chapter is not found, the previous playlist array stays in place but
                    // is marked not ready.
                    if (c != null) {
                        playlist = new PlaylistItem[1];
                        playlist[0] = new PlaylistItem(c);
                        Log.d("Music Player Service", "Got playlist:"
                                + playlist[0].chapter.getName() + "...."
                                + playlist[playlist.length - 1].chapter.getName());

                        playlistReady = true;
                        chapterIndex = 0;
                        MusicPlayerService.this.rangeStart =rangeStart;
                        MusicPlayerService.this.rangeEnd = rangeEnd;
                    } else {
                        playlistReady = false;

                    }

                } else {
                    chapters = dbHelper.getChaptersOfBook(bookId);

                    if (chapters != null && chapters.length > 0) {
                        playlist = new PlaylistItem[chapters.length];
                        for (int i = 0; i < chapters.length; i++) {
                            playlist[i] = new PlaylistItem(chapters[i]);

                            // If several names match, the last one wins. If none matches,
                            // chapterIndex keeps its previous value, which may be past the end of
                            // a shorter new book.
                            if (chapterName.equalsIgnoreCase(chapters[i].getName())) {
                                chapterIndex = i;
                            }
                        }
                        Log.d("Music Player Service", "Got playlist:"
                                + playlist[0].chapter.getName() + "...."
                                + playlist[playlist.length - 1].chapter.getName());
                        playlistReady = true;

                        // A whole-book load never carries a start position, so the fields stored
                        // below end up 0.
                        bookmark = 0;
                        highlight =0;
                    } else {
                        playlistReady = false;

                        bookmark = 0;
                        highlight = 0;
                    }

                }
            } catch (Exception e) {
                Log.d("Music Player Service", "Error : " + e.getMessage());
                playlistReady = false;
            }
            // These run after the try, so bookId and the positions are updated even when loading
            // failed.
            MusicPlayerService.this.bookId = bookId;
            bookmarkPosition = bookmark;
            highlightPosition = highlight;
            return playlistReady;
        }

        @Override
        public String[] getNowPlaying() {
            String[] retStr = null;
            try {
                if (playlistReady) {
                    retStr = new String[6];
                    retStr[0] = "" + chapterIndex;
                    retStr[1] = playlist[chapterIndex].chapter.getName();
                    retStr[2] = bookId;
                    retStr[3] = "" + bookmarkPosition;
                    retStr[4] = "" + highlightPosition;
                    retStr[5] = ""+playlist[chapterIndex].chapter.getStatus();
                }
            } catch (Exception e) {
                Log.d("Music Player Service", "EXCEPTION : " + e);
                retStr = null;
            }
            return retStr;
        }

        @Override
        public String getChapterName() {
            // Returns null when not ready or when chapterIndex is outside the playlist.
            String name = null;
            try {
                if (playlistReady) {
                    name = playlist[chapterIndex].chapter.getName();
                }
            } catch (Exception e) {
                Log.d("Music Player Service", "EXCEPTION : " + e);
            }
            return name;
        }

        @Override
        public void seekTo(int position) {
            // Ignored unless a track is active. Because seekingToBookmark is not set,
            // onSeekComplete leaves this seek where it lands.
            if (playbackActive){

                mediaPlayer.seekTo(position);
            }

        }

        @Override
        public long getBookmarkPosition() {
           return bookmarkPosition;
        }

        @Override
        public long getHighlightPosition() {
            return highlightPosition;
        }

        @Override
        public boolean isPlaying() {
            try {
                // The player's own state decides, so a paused track reports false even while
                // playbackActive is true.
                if (mediaPlayer.isPlaying()) {
                    return true;
                }
            } catch (Exception ex) {
                Log.d("Music Player Service", "EXCEPTION: " + ex.getMessage());
            }

            return false;
        }

        @Override
        public boolean resume() {

            try {
                // Returns false when audio is already playing. With an active track it restarts
                // from the current position unless this is the last chapter and the position
                // equals the duration, which shows "Last Track". With a ready playlist but no
                // active track it reloads the current chapter through playChapter, starting at
                // bookmarkPosition if one is set.
                if (!mediaPlayer.isPlaying()) {
                    if (playlistReady && playbackActive) {

                        int currentPos = mediaPlayer.getCurrentPosition();
                        if (chapterIndex == playlist.length - 1
                                && currentPos == mediaPlayer.getDuration()) {
                            Toast.makeText(getApplicationContext(), "Last Track",
                                    Toast.LENGTH_SHORT).show();
                        } else {
                            mediaPlayer.seekTo(currentPos);
                            mediaPlayer.start();
                            pausedByUser = false;
                            return true;
                        }
                    } else {
                        if (playlistReady) {
                            playChapter(chapterIndex);
                            pausedByUser = false;
                            return true;
                        }
                    }
                }
            } catch (Exception ex) {
                Log.d("Music Player Service", "1 Unexpected Error : " + ex.getMessage());
            }

            return false;
        }

        @Override
        public void pause() {
            // Pauses whatever the player's state; pausedByUser marks the pause as the user's, and
            // resume clears it.
            mediaPlayer.pause();
            pausedByUser = true;

        }


        @Override
        public void previous() {
            // Set before playChapter so that a missing file skips toward lower indices.
            movingBackward = true;
            if (chapterIndex > 0) {
                playChapter(chapterIndex-1);
                Log.d("Success", "Playing previous Chapter... Index no : " + chapterIndex);
            } else {

                // At the first chapter, repeat mode 1 jumps to the last chapter and any other mode
                // shows "First Track".
                if (repeatMode == 1) {
                    playChapter(playlist.length - 1);

                }
                else
                {
                    Toast.makeText(getApplicationContext(), "First Track",
                            Toast.LENGTH_SHORT).show();
                }
            }

        }

        @Override
        public void next() {
            // Cleared so that missing files are skipped forward. At the last chapter, repeat mode
            // 1 wraps to index 0.
            movingBackward = false;
            if (chapterIndex < playlist.length - 1) {
                playChapter(chapterIndex+1);
                Log.d("Success", "Playing next Chapter... Index no : " + chapterIndex);
            } else {

                if (repeatMode == 1) {
                    playChapter(0);

                } else {

                    Toast.makeText(getApplicationContext(), "Last Track",
                                    Toast.LENGTH_SHORT).show();

                }
            }

        }

        @Override
        public int getDuration() {
            try {
                // The duration is read only when a track is active, or when a file was prepared
                // for a ready playlist; otherwise, and on any exception, it returns 0.
                if (playbackActive) {

                    return mediaPlayer.getDuration();

                } else {

                    if (playlistReady && trackLoaded) {

                        return mediaPlayer.getDuration();
                    }
                        return 0;
                    }
            } catch (Exception ex) {
                Log.d("Music Player Service", "*** Unexpected Error : " + ex.getMessage());
            }
            return 0;
        }

        @Override
        public int getPosition() {
            // Returns 0 whenever no track is active, even if the player holds a position.
            if (playbackActive) {

                return mediaPlayer.getCurrentPosition();
            } else {
                return 0;
            }
        }

        @Override
        public void stop() {
            // The notification is always cancelled, but the player is stopped only if it is
            // playing, so a paused track keeps playbackActive true.
            notifier.cancelPlayerNotification();
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
                playbackActive = false;
                Log.d("Music Player Service", "Music Player Stopped");
            }

        }

        @Override
        public boolean isPlaylistReady() {
            return playlistReady;
        }

        @Override
        public void exit() {

            // Clears the same shared state as the storage-failure path, then stops the service;
            // the player itself is released in onDestroy.
            playlist = null;
            playbackActive = false;
            currentChapter = null;
            bookId = null;
            chapterIndex = 0;
            playlistReady = false;
            stopForeground(true);
            stopSelf();

        }

        @Override
        public int getChapterIndex() {
            // Returns -1 as long as no playlist is ready.
            if (playlistReady) {
                return chapterIndex;
            } else {
                return -1;
            }


        }

        @Override
        public int getChapterId() {
            // The chapter id is given only while a track is active, otherwise -1.
            if (playlistReady && playbackActive) {
                return currentChapter.getId();
            } else {
                return -1;
            }



        }

        @Override
        public boolean isPlaybackActive() {
            return playbackActive;
        }

        @Override
        public String getChapterSource() {
            String title = null;
            try {
                if (playlistReady) {
                    // Returns the chapter info of the current playlist entry, or null when not
                    // ready or on an exception.
                    title = playlist[chapterIndex].chapter.getChapterInfo();
                }
            } catch (Exception e) {
                Log.d("Music Player Service", "EXCEPTION : " + e);
            }
            return title;
        }

        @Override
        public boolean getIgnoreStop() {
            return ignoreStop;
        }

        @Override
        public void restoreVolume() {
            // Reapplies the stream volume, for example after the mute set by a bookmark retry in
            // onSeekComplete.
            mediaPlayer.setVolume(currentVolume(), currentVolume());
        }

        @Override
        public int getRepeatMode() {
            return repeatMode;
        }

        @Override
        public void toggleRepeat() {
            if (repeatMode == REPEAT_OFF) {
                repeatMode = REPEAT_ALL;
            } else if (repeatMode == REPEAT_ALL) {
                repeatMode = REPEAT_OFF;
            } else if (repeatMode == REPEAT_ONE) {
                repeatMode = REPEAT_OFF;
            }

        }

        private static final int REPEAT_OFF = 0;

        private static final int REPEAT_ONE = 1;

        private static final int REPEAT_ALL = 2;

        @Override
        public void cycleRepeatMode() {

            if (repeatMode == REPEAT_OFF) {
                repeatMode = REPEAT_ONE;
            } else if (repeatMode == REPEAT_ONE) {
                repeatMode = REPEAT_ALL;
            } else if (repeatMode == REPEAT_ALL) {
                repeatMode = REPEAT_OFF;
            }


        }

        @Override
        public String getCurrentImageFile() {

            currentImage = null;
            if (images != null) {
                for (BookItem b : images) {
                    if (mediaPlayer.getCurrentPosition() < timeParser.toMillis(b.getBeginTime()) ||
                            mediaPlayer.getCurrentPosition() > timeParser.toMillis(b.getEndTime())) {
                        continue;
                    }
                    currentImage = b;
                    return b.getImageFileName();
                }
            }
            if (currentImage == null) {
                currentImage = new BookItem(0, bookId, playlist[chapterIndex].chapter.getName(),
                        "", "", "", "");
            }
            return null;

        }

        @Override
        public BookItem getCurrentImage() {
            // The image is recomputed on each call, so the result follows the current playback
            // position.
            updateCurrentImage();
            return currentImage;
        }
        @Override
        public int getRangeStart() {
            return rangeStart;
        }
    };

    @Override
    public void onCompletion(MediaPlayer mp) {
        Log.d("Music Player Service", "TRACK COMPLETED");
        storageReady = storageChecker.isStorageAvailable();
        if (!storageReady) {
            Toast.makeText(getApplicationContext(),
                    "Cannot Read From External Storage, Stopping Audiobook Player.",
                    Toast.LENGTH_SHORT).show();
            Log.d("Music Player Service",
                    "Exiting Media Player : Problem with External Storage");

            if (mp.isPlaying()) {
                mp.stop();
                playbackActive = false;
                Log.d("Music Player Service", "Music Player Stopped");
            }

            playlist = null;
            playbackActive = false;
            currentChapter = null;
            bookId = null;
            chapterIndex = 0;
            playlistReady = false;
            stopSelf();
            return;
        }

        // Mode 0: play the next chapter, stop after the last one
        if (repeatMode == 0) {
            if (chapterIndex < playlist.length - 1) {
                playChapter(chapterIndex+1); activity.updatePlayerUi();
                sendBroadcast(updateIntent);

                Log.d("Music Player Service", "Playing next chapter... Index no : "
                        + chapterIndex);
            }
        } else if (repeatMode == 1) { // Mode 1: play the next chapter, wrapping to the first
            // chapterIndex is advanced here before playChapter, which sets it again to the same
            // value.
            if (chapterIndex < playlist.length - 1) {
                chapterIndex++;
            } else {
                chapterIndex = 0;
            }

            playChapter(chapterIndex); activity.updatePlayerUi();
            // The adapter is static and can be null when the chapter list has not been created,
            // hence the check.
            if (ChapterListActivity.chapterAdapter != null){
                ChapterListActivity.chapterAdapter.notifyDataSetChanged();
            }

        } else { // Otherwise replay the current chapter
            playChapter(chapterIndex); activity.updatePlayerUi();
            if (ChapterListActivity.chapterAdapter != null){
                ChapterListActivity.chapterAdapter.notifyDataSetChanged();
            }

        }

    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {

        Log.d("Music Player Service", "Trying to Seek at-->" + bookmarkPosition
                + "  Current position-->" + mp.getCurrentPosition());

        // A seek to the bookmark can land short of it; if it stopped more than 200 ms before
        // bookmarkPosition, mute and seek again, and this callback repeats until it lands within
        // 200 ms. Example: bookmarkPosition 60000 and a landing at 59500 retries, a landing at
        // 59850 restores the volume. Any other seek (the user's) is left where it lands.
        if (seekingToBookmark && bookmarkPosition - 200 > mp.getCurrentPosition()) {

            // Muted during the retry so the audio near the short landing point is not heard.
            mp.setVolume(0, 0);
            mp.seekTo((int) bookmarkPosition);
            Log.d("Music Player Service", "Seeked. current pos : " + mp.getCurrentPosition());

        } else {

            seekingToBookmark = false;
            // Reached for every seek that is not retried, ordinary seeks included, so it also
            // undoes a retry's mute.
            mp.setVolume(currentVolume(), currentVolume());
        }

    }
}
