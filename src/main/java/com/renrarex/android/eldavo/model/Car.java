/*
 * Holds one vehicle, as Gson maps it from the CAR_NO and CAR_NICKNAME keys, and passes it between
 * components as a Parcelable. The protected constructor and writeToParcel use the same two-string
 * order: number first, then nickname. toString returns the nickname value.
 */
package com.renrarex.android.eldavo.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Car implements Parcelable{

    @Expose
    @SerializedName("CAR_NO")
    private String carNo;

    /**
     * Despite its name, this field is filled from the CAR_NICKNAME key.
     */
    @Expose
    @SerializedName("CAR_NICKNAME")
    private String carLicenseId;

    /**
     * The only constructor reads from a Parcel, in the same order writeToParcel writes.
     */
    protected Car(Parcel in) {
        carNo = in.readString();
        carLicenseId = in.readString();
    }

    public String getCARLICENSEID() {
        return carLicenseId;
    }

    public String getCARNO() {
        return carNo;
    }

    public void setCARLICENSEID(String carLicenseId) {
        this.carLicenseId = carLicenseId;
    }

    public void setCARNO(String carNo) {
        this.carNo = carNo;
    }

    @Override
    public String toString() {

        // Returns null when the nickname was never set.
        return carLicenseId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(carNo);
        dest.writeString(carLicenseId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Car> CREATOR = new Creator<Car>() {
        @Override
        public Car createFromParcel(Parcel in) {
            return new Car(in);
        }

        @Override
        public Car[] newArray(int size) {
            return new Car[size];
        }
    };
}
