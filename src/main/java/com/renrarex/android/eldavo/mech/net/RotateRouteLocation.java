/*
 * A coordinate pair stamped with a long, which can be copied through a Parcel.
 */
package com.renrarex.android.eldavo.mech.net;

import android.os.Parcel;
import android.os.Parcelable;

public class RotateRouteLocation implements Parcelable {

  /**
   * Stored exactly as given; this class never sets or checks it.
   */
  private long timestamp;
  private double latitude;
  private double longitude;

  public RotateRouteLocation() {
  }

  public long getTimestamp() {
    return timestamp;
  }

  public double getLatitude() {
    return latitude;
  }

  public double getLongitude() {
    return longitude;
  }

  public void setTimestamp(long timestamp) {
    this.timestamp = timestamp;
  }

  public void setLatitude(double latitude) {
    this.latitude = latitude;
  }

  public void setLongitude(double longitude) {
    this.longitude = longitude;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // The payload is one long and two doubles, 24 bytes. The Parcel constructor must read them
    // back in the same order.
    dest.writeLong(this.timestamp);
    dest.writeDouble(this.latitude);
    dest.writeDouble(this.longitude);
  }

  protected RotateRouteLocation(Parcel in) {
    this.timestamp = in.readLong();
    this.latitude = in.readDouble();
    this.longitude = in.readDouble();
  }

  /**
   * Android rebuilds instances through this field; newArray only allocates.
   */
  public static final Parcelable.Creator<RotateRouteLocation> CREATOR = new Parcelable.Creator<RotateRouteLocation>() {
    @Override
    public RotateRouteLocation createFromParcel(Parcel source) {
      return new RotateRouteLocation(source);
    }

    @Override
    public RotateRouteLocation[] newArray(int size) {
      return new RotateRouteLocation[size];
    }
  };
}
