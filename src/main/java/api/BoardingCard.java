/*
 * Holds one boarding card's four strings and passes them between components as a Parcelable.
 * UserInfoReader fills it through the setters from the server's JSON, and the getters expose the
 * same fields under other names. The Parcel constructor reads the fields in the order
 * writeToParcel writes them: company, card number, tag id, user name.
 */
package api;

import android.os.Parcel;
import android.os.Parcelable;

/** A boarding (tag) card of the signed-in user: the card, its company and the child who carries it. */
public class BoardingCard implements Parcelable {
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

    public BoardingCard() {
    }

    /**
     * Must read in exactly the order writeToParcel writes; a new field has to be added at the same
     * place in both, or values shift into the wrong fields.
     */
    protected BoardingCard(Parcel in) {
        busUserCompany = in.readString();
        tagNo = in.readString();
        tagId = in.readString();
        tagUserName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(busUserCompany);
        dest.writeString(tagNo);
        dest.writeString(tagId);
        dest.writeString(tagUserName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses this to rebuild cards from a Parcel, e.g. when a card travels in an Intent or
     * Bundle.
     */
    public static final Creator<BoardingCard> CREATOR = new Creator<BoardingCard>() {
        @Override
        public BoardingCard createFromParcel(Parcel in) {
            return new BoardingCard(in);
        }

        @Override
        public BoardingCard[] newArray(int size) {
            return new BoardingCard[size];
        }
    };
}
