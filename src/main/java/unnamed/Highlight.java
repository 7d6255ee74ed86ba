/*
 * Carries one highlight row together with the names of its chapter and book, so a list can show it
 * without further lookups. The start and stop points are kept as text, not milliseconds.
 */
package unnamed;

/** One row of tbHighlight, with its chapter's and book's names and the span as time text. */
public class Highlight {
    private Integer highlightId;
    private Integer chapterId;
    private String chapterName;
    private Integer bookId;
    private String bookName;
    private String startPoint;
    private String stopPoint;
    private Integer appVersion;

    /**
     * Leaves every field null; the getters then return null.
     */
    public Highlight() {
    }

    /**
     * Arguments are stored as given; the Integer fields accept null ids.
     */
    public Highlight(Integer highlightId, Integer chapterId, String chapterName, Integer bookId,
                     String bookName, String startPoint, String stopPoint, Integer appVersion) {
        this.highlightId = highlightId;
        this.chapterId = chapterId;
        this.chapterName = chapterName;
        this.bookId = bookId;
        this.bookName = bookName;
        this.startPoint = startPoint;
        this.stopPoint = stopPoint;
        this.appVersion = appVersion;
    }

    public String getChapterName() {
        return chapterName;
    }

    public String getBookName() {
        return bookName;
    }

    public String getStartPoint() {
        return startPoint;
    }

    public String getStopPoint() {
        return stopPoint;
    }
}
