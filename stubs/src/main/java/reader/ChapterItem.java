// Stand-in for the reader engine's chapter entry (outside code, not served): a chapter's id (the link its text is fetched by) and title.
package reader;

public class ChapterItem {
    private final String bookId;
    private final String id;
    private String title;

    public ChapterItem(String bookId, String id, String title) {
        this.bookId = bookId;
        this.id = id;
        this.title = title;
    }

    public String getBookId() {
        return bookId;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
