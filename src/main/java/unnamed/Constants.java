package unnamed;

/**
 * Keys and names shared by the screens, the download managers and the music service. Keys that
 * one screen writes under one name and another reads under another hold the same value.
 */
public class Constants {

    /** The album download flow: neither flag set is a whole album. */
    public static boolean trackMode = false;
    public static boolean albumInfoOnly = false;

    public static final String DEMO_VERSION_KEY = "localDemoXmlVersion";
    public static final String FULL_VERSION_KEY = "localFullXmlVersion";
    public static final String IMAGE_VERSION_KEY = "localImageXmlVersion";
    public static final String UPDATE_CHECK_KEY = "updateCheck";
    public static final String primaryLinkKey = "primaryLink";
    public static final String secondaryLinkKey = "secondaryLink";

    public static class ExtraKeys {
        public static final String chapterIndexKey = "chapterIndex";
        public static final String SONG_INDEX = chapterIndexKey;
        public static final String TRACK_NUMBER = chapterIndexKey;

        public static final String albumNameKey = "albumName";
        public static final String CONTENT = albumNameKey;
        public static final String TITLE = albumNameKey;
        public static final String EXTRA_BOOK_ID = albumNameKey;
        public static final String sourceKeyKey = albumNameKey;

        public static final String ALBUM = "songTitle";
        public static final String SONG_TITLE = ALBUM;
        public static final String ARTIST = "songAlbum";
        public static final String SONG_ALBUM = ARTIST;

        public static final String callerKey = "callerName";
        public static final String CALLER_NAME = callerKey;
        public static final String callerNameKey = callerKey;

        public static final String keepOpenKey = "keepActivityOpen";
        public static final String fromCallerKey = "fromCaller";
        public static final String startIndexKey = "startIndex";
        public static final String albumTypeKey = "albumType";
        public static final String TAB_TYPE = "TAB_TYPE";
        public static final String EXTRA_STATE = "state";
        public static final String STATE_PLAYING = "playing";

        public static final String albumDownloadTag = "albumDownload";
        public static final String albumInfoTag = "albumInfo";
        public static final String NO_MENU_CALLER = "noMenuCaller";
        public static final String PLAYER_CALLER = "playerCaller";
    }

    public static class ActionKeys {
        public static final String modeUpdate = "Update";
        public static final String albumMarker = "Demo";
        public static final String HIGHLIGHT_LIST = "highlightList";
    }

    public static class FileSuffixes {
        public static final String albumSuffix = ".sox";
        public static final String albumInfoSuffix = ".xml";
        public static final String trackSuffix = ".sof";
        public static final String trackAltSuffix = ".mp4";
    }

    public static class FileNames {
        public static final String extension = FileSuffixes.trackSuffix;
    }
}
