/*
 * Holds one tbBook row exactly as the constructor receives it: the book's id, name, author, cover
 * image bytes, intro text and app version, all kept in private fields.
 */
package unnamed;

/** One row of tbBook. */
public class Book {
    private Integer bookId;
    private String bookName;
    private String authorName;
    private byte[] bookImage;
    private String bookIntro;
    private Integer appVersion;

    public Book(Integer bookId, String bookName, String authorName, byte[] bookImage,
                String bookIntro, Integer appVersion) {
        this.bookId = bookId;
        this.bookName = bookName;
        this.authorName = authorName;
        this.bookImage = bookImage;
        this.bookIntro = bookIntro;
        this.appVersion = appVersion;
    }
}
