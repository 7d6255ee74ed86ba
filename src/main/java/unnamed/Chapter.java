package unnamed;

/**
 * One row of tbChapter. refBookId is the id of the chapter's book, status is 1 when the track
 * file is up to date and 0 when it still has to be downloaded, chapterInfo is the chapter's text.
 */
public class Chapter {
    private Integer chapterId;
    private String chapterName;
    private Integer refBookId;
    private String chapterLength;
    private String fileName;
    private Integer status;
    private String chapterInfo;
    private Integer appVersion;

    public Chapter(Integer chapterId, String chapterName, Integer refBookId, String chapterLength,
                   String fileName, Integer status, String chapterInfo, Integer appVersion) {
        this.chapterId = chapterId;
        this.chapterName = chapterName;
        this.refBookId = refBookId;
        this.chapterLength = chapterLength;
        this.fileName = fileName;
        this.status = status;
        this.chapterInfo = chapterInfo;
        this.appVersion = appVersion;
    }

    public Integer getId() {
        return chapterId;
    }

    public String getName() {
        return chapterName;
    }

    public String getFileName() {
        return fileName;
    }

    public Integer getStatus() {
        return status;
    }

    public Integer getBookId() {
        return refBookId;
    }

    public String getChapterInfo() {
        return chapterInfo;
    }

    @Override
    public String toString() {
        return chapterName;
    }
}
