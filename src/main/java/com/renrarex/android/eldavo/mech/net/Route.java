/*
 * Describes one bus route together with the car and company serving it. It holds numeric ids,
 * names, the start and end stops with their time strings, a week-info string, a list of car
 * numbers and an image URL. The setters and getters only store and return values, and toString
 * prints every field. writeToParcel and the Parcel constructor copy eighteen of the twenty fields
 * in one fixed order. carNoList and detailImgUrl are not in the Parcel, so an instance rebuilt
 * from one has both null.
 */
package com.renrarex.android.eldavo.mech.net;

import android.os.Parcel;
import android.os.Parcelable;

import api.BusCarNo;

import java.util.List;

public class Route implements Parcelable {
  /**
   * Numeric ids default to 0 when unset.
   */
  private long routeNo;
  private long companyNo;
  private long carNo;
  private String companyName;
  private String carLicenseId; // 차량번호
  private int carQuota;
  private String carDriverHpNumber;
  private String routeName;
  private String routeTypeName;
  private String routeGroupName;
  private String routeMemo;
  private String busStopNameStart;
  private String busStopNameEnd;
  private String busStopTimeStart;
  private String busStopTimeEnd;
  private long ubiCarNo;
  private String routeWeekInfo;
  private String busStopTime;
  /**
   * The setter keeps the caller's list reference, so later changes to that list show here.
   */
  private List<BusCarNo> carNoList;
  private String detailImgUrl;

  /**
   * All fields start at 0 or null until setters run.
   */
  public Route() {
  }

  public void setCarLicenseId(String carLicenseId) {
    this.carLicenseId = carLicenseId;
  }

  public void setCarNo(long carNo) {
    this.carNo = carNo;
  }

  public void setCarQuota(int carQuota) {
    this.carQuota = carQuota;
  }

  public void setCompanyName(String companyName) {
    this.companyName = companyName;
  }

  public void setCompanyNo(long companyNo) {
    this.companyNo = companyNo;
  }

  public void setRouteGroupName(String routeGroupName) {
    this.routeGroupName = routeGroupName;
  }

  public void setRouteMemo(String routeMemo) {
    this.routeMemo = routeMemo;
  }

  public void setRouteName(String routeName) {
    this.routeName = routeName;
  }

  public void setRouteNo(long routeNo) {
    this.routeNo = routeNo;
  }

  public void setRouteTypeName(String routeTypeName) {
    this.routeTypeName = routeTypeName;
  }

  public void setCarNoList(List<BusCarNo> carNoList) {
    this.carNoList = carNoList;
  }

  public void setDetailImgUrl(String detailImgUrl) {
    this.detailImgUrl = detailImgUrl;
  }

  public void setRouteWeekInfo(String routeWeekInfo) {
    this.routeWeekInfo = routeWeekInfo;
  }

  public void setUbiCarNo(long ubiCarNo) {
    this.ubiCarNo = ubiCarNo;
  }

  public String getBusStopNameEnd() {
    return busStopNameEnd;
  }

  public String getBusStopNameStart() {
    return busStopNameStart;
  }

  public String getBusStopTime() {
    return busStopTime;
  }

  public String getBusStopTimeEnd() {
    return busStopTimeEnd;
  }

  public String getBusStopTimeStart() {
    return busStopTimeStart;
  }

  public String getCarDriverHpNumber() {
    return carDriverHpNumber;
  }

  public String getCarLicenseId() {
    return carLicenseId;
  }

  public long getCarNo() {
    return carNo;
  }

  public int getCarQuota() {
    return carQuota;
  }

  public String getCompanyName() {
    return companyName;
  }

  public long getCompanyNo() {
    return companyNo;
  }

  public String getRouteGroupName() {
    return routeGroupName;
  }

  public String getRouteMemo() {
    return routeMemo;
  }

  public String getRouteName() {
    return routeName;
  }

  public long getRouteNo() {
    return routeNo;
  }

  public String getRouteTypeName() {
    return routeTypeName;
  }

  public List<BusCarNo> getCarNoList() {
    return carNoList;
  }

  public String getDetailImgUrl() {
    return detailImgUrl;
  }

  public String getRouteWeekInfo() {
    return routeWeekInfo;
  }

  public long getUbiCarNo() {
    return ubiCarNo;
  }

  @Override
  public String toString() {
    // Strings are wrapped in single quotes, so null prints as 'null' and an empty string as ''.
    // The car list prints through its own toString, still inside quotes.
    return "Route{" +
      "rOUTENO=" + routeNo +
      ", cOMPANYNO=" + companyNo +
      ", cARNO=" + carNo +
      ", cOMPANYNAME='" + companyName + '\'' +
      ", cARLICENSEID='" + carLicenseId + '\'' +
      ", cARQUOTA=" + carQuota +
      ", cARDRIVERHPNUMBER='" + carDriverHpNumber + '\'' +
      ", rOUTENAME='" + routeName + '\'' +
      ", rOUTETYPENAME='" + routeTypeName + '\'' +
      ", rOUTEGROUPNAME='" + routeGroupName + '\'' +
      ", rOUTEMEMO='" + routeMemo + '\'' +
      ", bUSSTOPNAMESTART='" + busStopNameStart + '\'' +
      ", bUSSTOPNAMEEND='" + busStopNameEnd + '\'' +
      ", bUSSTOPTIMESTART='" + busStopTimeStart + '\'' +
      ", bUSSTOPTIMEEND='" + busStopTimeEnd + '\'' +
      ", _UBI_CARNO=" + ubiCarNo +
      ", _ROUTE_WEEK_INFO='" + routeWeekInfo + '\'' +
      ", bUSSTOPTIME='" + busStopTime + '\'' +
      ", CAR_NO_LIST='" + carNoList + '\'' +
      ", DETAIL_IMG_URL='" + detailImgUrl + '\'' +
      '}';
  }

  public void setBusStopNameEnd(String busStopNameEnd) {
    this.busStopNameEnd = busStopNameEnd;
  }

  public void setBusStopNameStart(String busStopNameStart) {
    this.busStopNameStart = busStopNameStart;
  }

  public void setBusStopTime(String busStopTime) {
    this.busStopTime = busStopTime;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // The order is three longs, companyName, carLicenseId, carQuota as an int, eight strings from
    // carDriverHpNumber to busStopTimeEnd, ubiCarNo as a long, routeWeekInfo and busStopTime. A
    // new field must go in at the same position on both sides.
    dest.writeLong(this.routeNo);
    dest.writeLong(this.companyNo);
    dest.writeLong(this.carNo);
    dest.writeString(this.companyName);
    dest.writeString(this.carLicenseId);
    dest.writeInt(this.carQuota);
    dest.writeString(this.carDriverHpNumber);
    dest.writeString(this.routeName);
    dest.writeString(this.routeTypeName);
    dest.writeString(this.routeGroupName);
    dest.writeString(this.routeMemo);
    dest.writeString(this.busStopNameStart);
    dest.writeString(this.busStopNameEnd);
    dest.writeString(this.busStopTimeStart);
    dest.writeString(this.busStopTimeEnd);
    // This long comes between busStopTimeEnd and routeWeekInfo. The constructor must read it at
    // the same point or the two strings after it are misread.
    dest.writeLong(this.ubiCarNo);
    dest.writeString(this.routeWeekInfo);
    dest.writeString(this.busStopTime);
  }

  public void setBusStopTimeEnd(String busStopTimeEnd) {
    this.busStopTimeEnd = busStopTimeEnd;
  }

  public void setBusStopTimeStart(String busStopTimeStart) {
    this.busStopTimeStart = busStopTimeStart;
  }

  public void setCarDriverHpNumber(String carDriverHpNumber) {
    this.carDriverHpNumber = carDriverHpNumber;
  }

  /**
   * This reads exactly the eighteen values written above, in the same order. The two fields not
   * written stay null.
   */
  protected Route(Parcel in) {
    this.routeNo = in.readLong();
    this.companyNo = in.readLong();
    this.carNo = in.readLong();
    this.companyName = in.readString();
    this.carLicenseId = in.readString();
    this.carQuota = in.readInt();
    this.carDriverHpNumber = in.readString();
    this.routeName = in.readString();
    this.routeTypeName = in.readString();
    this.routeGroupName = in.readString();
    this.routeMemo = in.readString();
    this.busStopNameStart = in.readString();
    this.busStopNameEnd = in.readString();
    this.busStopTimeStart = in.readString();
    this.busStopTimeEnd = in.readString();
    this.ubiCarNo = in.readLong();
    this.routeWeekInfo = in.readString();
    this.busStopTime = in.readString();
  }

  /**
   * Always builds a Route, even when the object written was a subclass such as RoutEx.
   */
  public static final Parcelable.Creator<Route> CREATOR = new Parcelable.Creator<Route>() {
    @Override
    public Route createFromParcel(Parcel source) {
      return new Route(source);
    }

    @Override
    public Route[] newArray(int size) {
      // Only allocates an empty array of the size asked for.
      return new Route[size];
    }
  };
}
