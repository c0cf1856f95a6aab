/*
 * Carries one route record, read from JSON by Gson under the upper-case keys on each field, and
 * passed between Android components as a Parcelable. All seventeen fields are plain Strings, so
 * times, quota and numbers are kept exactly as the server sent them and never parsed here.
 * Parceling depends on writeToParcel and the Parcel constructor handling the same fields in the
 * same order. The accessors only read or replace single fields, and toString exposes the route
 * name for display.
 */
package com.renrarex.android.eldavo.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Route implements Parcelable {
    @Expose
    @SerializedName("ROUTE_NO")
    private String routeNo;
    @Expose
    @SerializedName("ROUTE_NAME")
    private String routeName;
    @Expose
    @SerializedName("ROUTE_TYPE_NAME")
    private String routeTypeName;
    @Expose
    @SerializedName("ROUTE_GROUP_NAME")
    private String routeGroupName;
    @Expose
    @SerializedName("ROUTE_MEMO")
    private String routeMemo;
    @Expose
    @SerializedName("ROUTE_WEEK_INFO")
    private String routeWeekInfo;
    @Expose
    @SerializedName("COMPANY_NO")
    private String companyNo;
    @Expose
    @SerializedName("COMPANY_NAME")
    private String companyName;
    @Expose
    @SerializedName("CAR_NO")
    private String carNo;
    /**
     * Read from the CAR_NICKNAME key; its accessors are getCARLICENSEID and setCARLICENSEID.
     */
    @Expose
    @SerializedName("CAR_NICKNAME")
    private String carLicenseId;
    @Expose
    @SerializedName("CAR_QUOTA")
    private String carQuota;
    @Expose
    @SerializedName("CAR_DRIVER_HPNUMBER")
    private String carDriverHpNumber;
    @Expose
    @SerializedName("BUS_STOP_NAME_START")
    private String busStopNameStart;
    @Expose
    @SerializedName("BUS_STOP_TIME_START")
    private String busStopTimeStart;
    @Expose
    @SerializedName("BUS_STOP_NAME_END")
    private String busStopNameEnd;
    @Expose
    @SerializedName("BUS_STOP_TIME_END")
    private String busStopTimeEnd;
    @Expose
    @SerializedName("UBI_CARNO")
    private String ubiCarNo;

    /**
     * Android calls this creator to rebuild parceled Routes. createFromParcel hands the Parcel to
     * the protected constructor, and newArray gives an empty array of the requested size for
     * typed-array unmarshalling.
     */
    public static final Creator<Route> CREATOR = new Creator<Route>() {
        @Override
        public Route createFromParcel(Parcel in) {
            return new Route(in);
        }

        @Override
        public Route[] newArray(int size) {
            return new Route[size];
        }
    };

    /**
     * Reads the seventeen strings in the same order writeToParcel writes them. Parcel values carry
     * no names, so reading them in any other order would silently put values into the wrong
     * fields, for example the start stop name into the start time. A null written on the other
     * side comes back as null.
     */
    protected Route(Parcel in) {
        routeNo = in.readString();
        routeName = in.readString();
        routeTypeName = in.readString();
        routeGroupName = in.readString();
        routeMemo = in.readString();
        routeWeekInfo = in.readString();
        companyNo = in.readString();
        companyName = in.readString();
        carNo = in.readString();
        carLicenseId = in.readString();
        carQuota = in.readString();
        carDriverHpNumber = in.readString();
        busStopNameStart = in.readString();
        busStopTimeStart = in.readString();
        busStopNameEnd = in.readString();
        busStopTimeEnd = in.readString();
        ubiCarNo = in.readString();
    }

    public String getBUSSTOPNAMEEND() {
        return busStopNameEnd;
    }

    public void setBUSSTOPNAMEEND(String busStopNameEnd) {
        this.busStopNameEnd = busStopNameEnd;
    }

    public String getBUSSTOPNAMESTART() {
        return busStopNameStart;
    }

    public void setBUSSTOPNAMESTART(String busStopNameStart) {
        this.busStopNameStart = busStopNameStart;
    }

    public String getBUSSTOPTIMEEND() {
        return busStopTimeEnd;
    }

    public void setBUSSTOPTIMEEND(String busStopTimeEnd) {
        this.busStopTimeEnd = busStopTimeEnd;
    }

    public String getBUSSTOPTIMESTART() {
        return busStopTimeStart;
    }

    public void setBUSSTOPTIMESTART(String busStopTimeStart) {
        this.busStopTimeStart = busStopTimeStart;
    }

    public String getCARDRIVERHPNUMBER() {
        return carDriverHpNumber;
    }

    public void setCARDRIVERHPNUMBER(String carDriverHpNumber) {
        this.carDriverHpNumber = carDriverHpNumber;
    }

    public String getCARLICENSEID() {
        return carLicenseId;
    }

    public void setCARLICENSEID(String carLicenseId) {
        this.carLicenseId = carLicenseId;
    }

    public String getCARNO() {
        return carNo;
    }

    public void setCARNO(String carNo) {
        this.carNo = carNo;
    }

    public String getCARQUOTA() {
        return carQuota;
    }

    public void setCARQUOTA(String carQuota) {
        this.carQuota = carQuota;
    }

    public String getCOMPANYNAME() {
        return companyName;
    }

    public void setCOMPANYNAME(String companyName) {
        this.companyName = companyName;
    }

    public String getCOMPANYNO() {
        return companyNo;
    }

    public void setCOMPANYNO(String companyNo) {
        this.companyNo = companyNo;
    }

    public String getROUTEGROUPNAME() {
        return routeGroupName;
    }

    public void setROUTEGROUPNAME(String routeGroupName) {
        this.routeGroupName = routeGroupName;
    }

    public String getROUTEMEMO() {
        return routeMemo;
    }

    public void setROUTEMEMO(String routeMemo) {
        this.routeMemo = routeMemo;
    }

    public String getROUTENAME() {
        return routeName;
    }

    public void setROUTENAME(String routeName) {
        this.routeName = routeName;
    }

    public String getROUTENO() {
        return routeNo;
    }

    public void setROUTENO(String routeNo) {
        this.routeNo = routeNo;
    }

    public String getROUTETYPENAME() {
        return routeTypeName;
    }

    public void setROUTETYPENAME(String routeTypeName) {
        this.routeTypeName = routeTypeName;
    }

    public String getRouteWeekInfo() {
        return routeWeekInfo;
    }

    public void setRouteWeekInfo(String routeWeekInfo) {
        this.routeWeekInfo = routeWeekInfo;
    }

    public String getUBICARNO() {
        return ubiCarNo;
    }

    public void setUBICARNO(String ubiCarNo) {
        this.ubiCarNo = ubiCarNo;
    }

    /**
     * Returns 0 because a Route holds only strings and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes every field as a string in the order the Parcel constructor reads them back. Any
     * field added to the class must be added at the same position in both methods, or every later
     * field shifts by one.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(routeNo);
        dest.writeString(routeName);
        dest.writeString(routeTypeName);
        dest.writeString(routeGroupName);
        dest.writeString(routeMemo);
        dest.writeString(routeWeekInfo);
        dest.writeString(companyNo);
        dest.writeString(companyName);
        dest.writeString(carNo);
        dest.writeString(carLicenseId);
        dest.writeString(carQuota);
        dest.writeString(carDriverHpNumber);
        dest.writeString(busStopNameStart);
        dest.writeString(busStopTimeStart);
        dest.writeString(busStopNameEnd);
        dest.writeString(busStopTimeEnd);
        dest.writeString(ubiCarNo);
    }

    /**
     * Returns only the route name, so anything that renders a Route through toString shows that
     * name, and shows null when the name was never set.
     */
    @Override
    public String toString() {
        return routeName;
    }
}
