/*
 * Plain holder of one board entry, filled field by field by ListsBoardReader through its setters.
 * Fields absent or null in the JSON keep their defaults: 0 for the id and null for the strings.
 */
package api;

/**
 * One board (notice) entry of the lists_board answer; REGDATE is "yyyy-MM-dd".
 */
public class ListsBoard {
    private long id;
    private String title;
    private String content;
    private String regDate;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getRegDate() {
        return regDate;
    }

    public void setRegDate(String regDate) {
        this.regDate = regDate;
    }
}
