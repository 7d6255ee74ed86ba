/*
 * Holds the static keys, tags and file suffixes that screens, download managers and the music
 * service all read, so intent extras, stored values and file names agree on both sides. The two
 * mutable flags are process-wide state: a value set by one flow stays for the next until someone
 * sets it again.
 */
package unnamed;

/** Keys and names shared by the screens, the download managers and the music service. */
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

    /**
     * Intent extra names; a screen can read back only the value that its starter put under the
     * same key, e.g. callerKey holding NO_MENU_CALLER.
     */
    public static class ExtraKeys {
        public static final String chapterIndexKey = "chapterIndex";

        public static final String albumNameKey = "albumName";

        public static final String SONG_TITLE = "songTitle";
        public static final String SONG_ALBUM = "songAlbum";

        public static final String callerKey = "callerName";

        public static final String keepOpenKey = "keepActivityOpen";
        public static final String fromCallerKey = "fromCaller";
        public static final String startIndexKey = "startIndex";
        public static final String albumTypeKey = "albumType";
        public static final String TAB_TYPE = "TAB_TYPE";
        public static final String EXTRA_STATE = "state";
        public static final String STATE_PLAYING = "playing";

        /**
         * Tag strings, kept apart from the extra keys above so that a tag and a key never share a
         * value by accident.
         */
        public static final String albumDownloadTag = "albumDownload";
        public static final String albumInfoTag = "albumInfo";
        public static final String NO_MENU_CALLER = "noMenuCaller";
        public static final String PLAYER_CALLER = "playerCaller";
    }

    public static class ActionKeys {
        public static final String modeUpdate = "Update";
        public static final String demoMarker = "Demo";
        public static final String HIGHLIGHT_LIST = "highlightList";
    }

    /**
     * FileVerifier.verify appends trackSuffix to a chapter's file name, so a chapter "bsm_01"
     * counts as present only when "bsm_01.sof" is in the album's folder.
     */
    public static class FileSuffixes {
        public static final String albumSuffix = ".sox";
        public static final String albumInfoSuffix = ".xml";
        public static final String trackSuffix = ".sof";
        public static final String trackAltSuffix = ".mp4";
    }
}
