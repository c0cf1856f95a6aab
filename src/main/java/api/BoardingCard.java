package api;

/** A boarding (tag) card of the signed-in user: the card, its company and the child who carries it. */
public class BoardingCard {
    private String busUserCompany;
    private String tagNo;
    private String tagId;
    private String tagUserName;

    public String getCompanyName() {
        return busUserCompany;
    }

    public void setBusUserCompany(String busUserCompany) {
        this.busUserCompany = busUserCompany;
    }

    public String getCardNo() {
        return tagNo;
    }

    public void setTagNo(String tagNo) {
        this.tagNo = tagNo;
    }

    public String getTagId() {
        return tagId;
    }

    public void setTagId(String tagId) {
        this.tagId = tagId;
    }

    public String getUserName() {
        return tagUserName;
    }

    public void setTagUserName(String tagUserName) {
        this.tagUserName = tagUserName;
    }
}
