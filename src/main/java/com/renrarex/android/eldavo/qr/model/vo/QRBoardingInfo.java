/*
 * Holds one boarding record that Gson fills from JSON and that Android can pass between components
 * as a Parcelable. The parcel constructor reads the fields in the same order that writeToParcel
 * writes them, so any new field must be added to both at the same position.
 */
package com.renrarex.android.eldavo.qr.model.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class QRBoardingInfo implements Parcelable {
    /**
     * Gson builds the object through the no-argument constructor, so -1 here and 999 for type
     * remain whenever the JSON omits those keys.
     */
    @SerializedName("no")
    public int no = -1;
    @SerializedName("passenger_type")
    public int type = 999;
    @SerializedName("qr_scan_time")
    public String timeStamp = null;
    @SerializedName("licenseid")
    public String licenseId = null;

    public QRBoardingInfo() {

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.no);
        dest.writeInt(this.type);
        dest.writeString(this.timeStamp);
        dest.writeString(this.licenseId);
    }

    public static final Creator<QRBoardingInfo> CREATOR = new Creator<QRBoardingInfo>() {
        @Override
        public QRBoardingInfo createFromParcel(Parcel in) {
            return new QRBoardingInfo(in);
        }

        @Override
        public QRBoardingInfo[] newArray(int size) {
            return new QRBoardingInfo[size];
        }
    };

    protected QRBoardingInfo(Parcel in) {
        this.no = in.readInt();
        this.type = in.readInt();
        this.timeStamp = in.readString();
        this.licenseId = in.readString();
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }
}
