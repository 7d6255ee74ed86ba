/*
 * Holds one bookmark row as the constructor receives it. The bookmark screen reads only the book
 * name, title and point, through the three getters.
 */
package unnamed;

/** One row of tbBookmark, with its book's name and the bookmark point as time text. */
public class Bookmark {
    private Integer bookmarkId;
    private Integer bookId;
    private String bookName;
    private String title;
    /**
     * Kept as text: the bookmark screen shows it in brackets and converts it to milliseconds with
     * TimeConverter before playing.
     */
    private String point;
    private Integer appVersion;

    public Bookmark(Integer bookmarkId, Integer bookId, String bookName, String title, String point,
                    Integer appVersion) {
        this.bookmarkId = bookmarkId;
        this.bookId = bookId;
        this.bookName = bookName;
        this.title = title;
        this.point = point;
        this.appVersion = appVersion;
    }

    public String getBookName() {
        return bookName;
    }

    public String getTitle() {
        return title;
    }

    public String getPoint() {
        return point;
    }
}
