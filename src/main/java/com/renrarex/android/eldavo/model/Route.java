package com.renrarex.android.eldavo.model;

import android.os.Parcel;
import android.os.Parcelable;

import i8.a_2;
import i8.c_2;

/**
 * Parcelable route record. The Parcel constructor and writeToParcel must list the same seventeen
 * fields in the same order. readString is positional, so a swapped or missing pair shifts every
 * later field.
 */
public class Route implements Parcelable {
    @a_2
    @c_2("ROUTE_NO")
    private String routeNo;
    @a_2
    @c_2("ROUTE_NAME")
    private String routeName;
    @a_2
    @c_2("ROUTE_TYPE_NAME")
    private String routeTypeName;
    @a_2
    @c_2("ROUTE_GROUP_NAME")
    private String routeGroupName;
    @a_2
    @c_2("ROUTE_MEMO")
    private String routeMemo;
    @a_2
    @c_2("ROUTE_WEEK_INFO")
    private String routeWeekInfo;
    @a_2
    @c_2("COMPANY_NO")
    private String companyNo;
    @a_2
    @c_2("COMPANY_NAME")
    private String companyName;
    @a_2
    @c_2("CAR_NO")
    private String carNo;
    @a_2
    @c_2("CAR_NICKNAME")
    private String carLicenseId;
    @a_2
    @c_2("CAR_QUOTA")
    private String carQuota;
    @a_2
    @c_2("CAR_DRIVER_HPNUMBER")
    private String carDriverHpNumber;
    @a_2
    @c_2("BUS_STOP_NAME_START")
    private String busStopNameStart;
    @a_2
    @c_2("BUS_STOP_TIME_START")
    private String busStopTimeStart;
    @a_2
    @c_2("BUS_STOP_NAME_END")
    private String busStopNameEnd;
    @a_2
    @c_2("BUS_STOP_TIME_END")
    private String busStopTimeEnd;
    @a_2
    @c_2("UBI_CARNO")
    private String ubiCarNo;

    /**
     * Parcelable needs a public static field named CREATOR, because the framework finds it by that
     * name when unparcelling.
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
     * Mirror of writeToParcel. A null written by writeString reads back as null, so unset fields
     * survive the round trip unchanged.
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

    /**
     * This accessor pair alone uses camel case; the others keep the upper-case key spelling.
     */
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
     * No file descriptors are written, so no content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Order must match the Parcel constructor exactly. flags is ignored because every field is a
     * plain String.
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
     * Any view that renders a Route through toString shows the route name. Returns null when
     * routeName is unset.
     */
    @Override
    public String toString() {
        return routeName;
    }
}
