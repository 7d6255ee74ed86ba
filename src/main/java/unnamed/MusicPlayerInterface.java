/*
 * Declares what clients may call on the music service: loading a playlist, play, pause, seek and
 * repeat controls, position queries, bookmarks, highlights and the current book image. Stub is the
 * service side: its constructor registers the object under DESCRIPTOR, and asInterface returns
 * whatever queryLocalInterface finds, so a client in the same process gets the service object
 * itself with no proxy. All methods declare RemoteException, as IInterface methods do, so callers
 * keep their try/catch.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * What MusicPlayerService's binder offers its clients. The service and its clients run in one
 * process, so the binder is handed over as it is (in-process binding only).
 */
public interface MusicPlayerInterface extends IInterface {

    int getRangeEnd() throws RemoteException;

    String getTrackFilePath() throws RemoteException;

    void playChapterAt(int index) throws RemoteException;

    void setIgnoreStop(boolean ignore) throws RemoteException;

    boolean addBookmark(int position, int index) throws RemoteException;

    boolean addHighlight(long start, long end, int index) throws RemoteException;

    boolean hasImages(String bookName) throws RemoteException;

    boolean playBookmark(String book, String chapterName, int position) throws RemoteException;

    boolean loadPlaylist(String bookId, String chapterName, long bookmark, long highlight,
                        int rangeStart, int rangeEnd) throws RemoteException;

    String[] getNowPlaying() throws RemoteException;

    String getChapterName() throws RemoteException;

    void seekTo(int position) throws RemoteException;

    long getBookmarkPosition() throws RemoteException;

    long getHighlightPosition() throws RemoteException;

    boolean isPlaying() throws RemoteException;

    boolean resume() throws RemoteException;

    void pause() throws RemoteException;

    void previous() throws RemoteException;

    void next() throws RemoteException;

    int getDuration() throws RemoteException;

    int getPosition() throws RemoteException;

    void stop() throws RemoteException;

    boolean isPlaylistReady() throws RemoteException;

    void exit() throws RemoteException;

    int getChapterIndex() throws RemoteException;

    int getChapterId() throws RemoteException;

    boolean isPlaybackActive() throws RemoteException;

    String getChapterSource() throws RemoteException;

    boolean getIgnoreStop() throws RemoteException;

    void restoreVolume() throws RemoteException;

    int getRepeatMode() throws RemoteException;

    void toggleRepeat() throws RemoteException;

    void cycleRepeatMode() throws RemoteException;

    String getCurrentImageFile() throws RemoteException;

    BookItem getCurrentImage() throws RemoteException;

    int getRangeStart() throws RemoteException;

    /** The service side: a local Binder that is itself the interface. */
    abstract class Stub extends Binder implements MusicPlayerInterface {
        /**
         * attachInterface and queryLocalInterface must use this same string; a binder registered
         * under any other descriptor yields null from asInterface.
         */
        private static final String DESCRIPTOR = "unnamed.MusicPlayerInterface";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * A null binder gives null. A binder from another process has no local interface, so this
         * also gives null rather than a working proxy.
         */
        public static MusicPlayerInterface asInterface(IBinder binder) {
            if (binder == null) return null;
            return (MusicPlayerInterface) binder.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            // The Stub is its own binder, which is what onBind hands to clients.
            return this;
        }
    }
}
