package com.renmebex.baal_sanskar_marathi_demo.musicplayer;

/** Test helper: the music service's static playlist as a new process has it. */
public final class PlayerState {
    private PlayerState() {
    }

    public static void reset() {
        MusicPlayerService.playlist = null;
        MusicPlayerService.playlistReady = false;
        MusicPlayerService.chapterIndex = 0;
    }
}
