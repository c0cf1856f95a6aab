/*
 * Holds one bus stop as a mutable bean that can pass through a Parcel: its id, name, coordinates,
 * code, region, position in order and type. Callers fill it through setters after the no-argument
 * constructor. writeToParcel and the Parcel constructor copy all eight fields in the same
 * sequence, and CREATOR is how Android reaches that constructor.
 */
package com.renrarex.android.eldavo.mech.net;

import android.os.Parcel;
import android.os.Parcelable;

public class BusStop implements Parcelable {
  private long busStopId;
  private String busStopName;
  private double latitude;
  private double longitude;
  private String stopCode;
  private String stopRegion;
  private int stopOrder;
  private String stopType;

  /**
   * Numbers start at 0 and strings at null. No setter checks its value, so latitude, longitude and
   * stopOrder hold whatever a caller passes.
   */
  public BusStop() {
  }

  public String getStopCode() {
    return stopCode;
  }

  public double getLatitude() {
    return latitude;
  }

  public double getLongitude() {
    return longitude;
  }

  public String getBusStopName() {
    return busStopName;
  }

  public long getBusStopId() {
    return busStopId;
  }

  public int getStopOrder() {
    return stopOrder;
  }

  public String getStopRegion() {
    return stopRegion;
  }

  public String getStopType() {
    return stopType;
  }

  public void setStopCode(String stopCode) {
    this.stopCode = stopCode;
  }

  public void setLatitude(double latitude) {
    this.latitude = latitude;
  }

  public void setLongitude(double longitude) {
    this.longitude = longitude;
  }

  public void setBusStopName(String busStopName) {
    this.busStopName = busStopName;
  }

  public void setBusStopId(long busStopId) {
    this.busStopId = busStopId;
  }

  public void setStopOrder(int stopOrder) {
    this.stopOrder = stopOrder;
  }

  public void setStopRegion(String stopRegion) {
    this.stopRegion = stopRegion;
  }

  public void setStopType(String stopType) {
    this.stopType = stopType;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // The order is id, name, latitude, longitude, code, region, order, type. writeString accepts
    // null and readString returns it, so null strings stay null after the copy.
    dest.writeLong(this.busStopId);
    dest.writeString(this.busStopName);
    dest.writeDouble(this.latitude);
    dest.writeDouble(this.longitude);
    dest.writeString(this.stopCode);
    dest.writeString(this.stopRegion);
    dest.writeInt(this.stopOrder);
    dest.writeString(this.stopType);
  }

  /**
   * This must mirror writeToParcel read for read. Reading a double where a string was written
   * would misplace every later field.
   */
  protected BusStop(Parcel in) {
    this.busStopId = in.readLong();
    this.busStopName = in.readString();
    this.latitude = in.readDouble();
    this.longitude = in.readDouble();
    this.stopCode = in.readString();
    this.stopRegion = in.readString();
    this.stopOrder = in.readInt();
    this.stopType = in.readString();
  }

  /**
   * Android rebuilds stops through this field; newArray only allocates.
   */
  public static final Parcelable.Creator<BusStop> CREATOR = new Parcelable.Creator<BusStop>() {
    @Override
    public BusStop createFromParcel(Parcel source) {
      return new BusStop(source);
    }

    @Override
    public BusStop[] newArray(int size) {
      return new BusStop[size];
    }
  };
}
