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

    int getQueueSize() throws RemoteException;

    String getAlbum() throws RemoteException;

    void seekTo(int i) throws RemoteException;

    void setShuffle(boolean shuffleOn) throws RemoteException;

    boolean setEqualizerBand(int i, int i1) throws RemoteException;

    boolean setLoopRange(long i, long i1, int i2) throws RemoteException;

    boolean enqueue(String imageFile) throws RemoteException;

    boolean saveToPlaylist(String src, String imageName, int at) throws RemoteException;

    boolean playSegment(String bookId, String chapterName, long bookmark, long highlight,
                        int rangeStart, int rangeEnd) throws RemoteException;

    String[] getPlaylist() throws RemoteException;

    String getCurrentTrackId() throws RemoteException;

    void setRepeatMode(int i) throws RemoteException;

    long getPosition() throws RemoteException;

    long getDuration() throws RemoteException;

    boolean isLooping() throws RemoteException;

    boolean isPaused() throws RemoteException;

    void play() throws RemoteException;

    void rewind() throws RemoteException;

    void fastForward() throws RemoteException;

    int getPlaylistIndex() throws RemoteException;

    int getCurrentIndex() throws RemoteException;

    void previous() throws RemoteException;

    boolean isRepeating() throws RemoteException;

    void next() throws RemoteException;

    int getBufferedPercent() throws RemoteException;

    int getPlaybackState() throws RemoteException;

    boolean isShuffleEnabled() throws RemoteException;

    String getTitle() throws RemoteException;

    boolean isPlaying() throws RemoteException;

    void release() throws RemoteException;

    int getVolume() throws RemoteException;

    void stop() throws RemoteException;

    void pause() throws RemoteException;

    String getArtist() throws RemoteException;

    BookItem getCurrentTrackInfo() throws RemoteException;

    int getSessionId() throws RemoteException;

    /** The service side: a local Binder that is itself the interface. */
    abstract class Stub extends Binder implements MusicPlayerInterface {
        private static final String DESCRIPTOR = "unnamed.MusicPlayerInterface";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static MusicPlayerInterface asInterface(IBinder binder) {
            if (binder == null) return null;
            return (MusicPlayerInterface) binder.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
