package unnamed;

/** One entry of the music service's playlist. */
public class PlaylistItem {
    public Chapter chapter;

    public PlaylistItem(Chapter chapter) {
        this.chapter = chapter;
    }
}
