/*
 * Holds one notice, as Gson maps it from upper-case JSON keys, and carries it between Android
 * components as a Parcelable. Instances come from Gson, from either createBoard factory, or from
 * the parcel constructor through CREATOR. Only the private constructor starts targetCustList as an
 * empty list. writeToParcel and Board(Parcel) must handle fields in the same order, with a flag
 * byte telling the reader whether the list follows. Both the route getter and the route setter
 * turn the text "null" into an empty string.
 */
package com.renrarex.android.eldavo.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Notice record. targetCustList has no @SerializedName key, so it is only filled through its setter or a
 * parcel.
 */
public class Board implements Parcelable {

    /**
     * Only Gson, setID or a parcel sets this; both createBoard factories leave it 0.
     */
    @Expose
    @SerializedName("ID")
    private int id;

    @Expose
    @SerializedName("IS_TOP")
    private int isTop;

    @Expose
    @SerializedName("NOTICE_TYPE")
    private int noticeType;

    @Expose
    @SerializedName("TARGET_CUST")
    private String targetCust = null;

    private List<String> targetCustList = null;

    @Expose
    @SerializedName("TARGET_ROUTE")
    private String targetRoute = null;

    @Expose
    @SerializedName("PUSH_OPTION")
    private int pushOption;

    @Expose
    @SerializedName("TITLE")
    private String title;

    @Expose
    @SerializedName("CONTENT")
    private String content;

    /**
     * Neither factory sets this, so it stays null until Gson, setREGDATE or a parcel fills it.
     */
    @Expose
    @SerializedName("REGDATE")
    private String regDate;

    /**
     * Stores the arguments as given and starts targetCustList empty, so boards built here never
     * return null from getTARGETCUST2.
     */
    private Board(int noticeType, int isTop, int pushOption, String targetCust, String targetRoute, 
                  String title, String content) {
        this.noticeType = noticeType;
        this.isTop = isTop;
        this.pushOption = pushOption;
        this.targetCust = targetCust;
        this.targetCustList = new ArrayList<String>();
        this.targetRoute = targetRoute;
        this.title = title;
        this.content = content;
    }

    public static Board createBoard(int noticeType, int isTop, int pushOption, String targetCust, 
                                    String targetRoute, String title, String content) {
        return new Board(noticeType, isTop, pushOption, targetCust, targetRoute, title, content);
    }

    public String getCONTENT() {
        return content;
    }

    public int getID() {
        return id;
    }

    public int getISTOP() {
        return isTop;
    }

    public int getNOTICETYPE() {
        return noticeType;
    }

    public int getPUSHOPTION() {
        return pushOption;
    }

    public String getREGDATE() {
        return regDate;
    }

    public String getTARGETCUST() {
        return targetCust;
    }

    /**
     * Returns the stored list itself, so a caller that changes it also changes this Board.
     */
    public List<String> getTARGETCUST2() {
        return targetCustList;
    }

    public String getTITLE() {
        return title;
    }

    /**
     * Never returns null: a null, empty or "null" route gives "", and any other value is returned
     * unchanged, so "R1" gives "R1".
     */
    public String gettARGETROUTE() {

        // The text "null" counts as no route
        if ("null".equals(targetRoute) || TextUtils.isEmpty(targetRoute)) {
            return "";
        }

        return targetRoute;
    }

    public void setCONTENT(String content) {
        this.content = content;
    }

    public void setID(int id) {
        this.id = id;
    }

    public void setISTOP(int isTop) {
        this.isTop = isTop;
    }

    public void setNOTICETYPE(int noticeType) {
        this.noticeType = noticeType;
    }

    public void setPUSHOPTION(int pushOption) {
        this.pushOption = pushOption;
    }

    public void setREGDATE(String regDate) {
        this.regDate = regDate;
    }

    public void setTARGETCUST(String targetCust) {
        this.targetCust = targetCust;
    }

    public void setTARGETCUST2(List<String> targetCustList) {
        this.targetCustList = targetCustList;
    }

    public void setTITLE(String title) {
        this.title = title;
    }

    /**
     * Only the exact text "null" becomes ""; a real null is stored as is, and the getter turns it
     * into "" later.
     */
    public void settARGETROUTE(String targetRoute) {

        this.targetRoute = targetRoute;
        if ("null".equals(targetRoute)) {
            this.targetRoute = "";
        }

    }
    
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(id);
        parcel.writeInt(isTop);
        parcel.writeInt(noticeType);
        parcel.writeString(targetCust);
        // The flag byte lets the reader restore a null list as null rather than as an empty list.
        if(targetCustList == null){
            parcel.writeByte((byte) 0x00);
        }else {
            parcel.writeByte((byte) 0x01);
            parcel.writeList(targetCustList);
        }
        parcel.writeString(targetRoute);
        parcel.writeInt(pushOption);
        parcel.writeString(title);
        parcel.writeString(content);
        parcel.writeString(regDate);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses this to rebuild boards and arrays of boards from a Parcel, through the
     * protected constructor.
     */
    public static final Creator<Board> CREATOR = new Creator<Board>() {
        @Override
        public Board createFromParcel(Parcel in) {
            return new Board(in);
        }

        @Override
        public Board[] newArray(int size) {
            return new Board[size];
        }
    };

    /**
     * Builds a board with noticeType 1, isTop 0, pushOption 2 and empty strings for the targets,
     * title and content.
     */
    public static Board createBoard() {
        return new Board(1, 0, 2, "", "", "", "");
    }

    /**
     * Reads back in writeToParcel's order. A flag of 0x01 means a list follows; any other byte
     * leaves targetCustList null.
     */
    protected Board(Parcel in) {
        id = in.readInt();
        isTop = in.readInt();
        noticeType = in.readInt();
        targetCust = in.readString();
        if(in.readByte() == 0x01){
            targetCustList = new ArrayList<>();
            // The String class loader is passed because readList needs one to rebuild the list
            // elements.
            in.readList(targetCustList, String.class.getClassLoader());
        }else {
            targetCustList = null;
        }
        targetRoute = in.readString();
        pushOption = in.readInt();
        title = in.readString();
        content = in.readString();
        regDate = in.readString();
    }
}
