/*
 * Carries one vehicle's id, a note, its latitude and longitude and an integer speed. All five
 * values are copied through a Parcel in a fixed order.
 */
package com.renrarex.android.eldavo.mech.net;

import android.os.Parcel;
import android.os.Parcelable;

public class CarLocation implements Parcelable {

  private String carId;
  private String carNote;
  private double carLatitude;
  private double carLongitude;
  private int carSpeed;

  /**
   * Fields start at 0 or null, and no setter checks coordinates or speed.
   */
  public CarLocation() {
  }

  public String getCarId() {
    return carId;
  }

  public int getCarSpeed() {
    return carSpeed;
  }

  public double getCarLatitude() {
    return carLatitude;
  }

  public double getCarLongitude() {
    return carLongitude;
  }

  public void setCarId(String carId) {
    this.carId = carId;
  }

  public void setCarSpeed(int carSpeed) {
    this.carSpeed = carSpeed;
  }

  public void setCarLatitude(double carLatitude) {
    this.carLatitude = carLatitude;
  }

  public void setCarLongitude(double carLongitude) {
    this.carLongitude = carLongitude;
  }

  public void setCarNote(String carNote) {
    this.carNote = carNote;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // The order is id, note, latitude, longitude, speed, and the Parcel constructor below reads
    // the same sequence. The note is included even though the class exposes no getter for it.
    dest.writeString(this.carId);
    dest.writeString(this.carNote);
    dest.writeDouble(this.carLatitude);
    dest.writeDouble(this.carLongitude);
    dest.writeInt(this.carSpeed);
  }

  /**
   * This must read the two strings, then the two doubles, then the int, exactly as written.
   */
  protected CarLocation(Parcel in) {
    this.carId = in.readString();
    this.carNote = in.readString();
    this.carLatitude = in.readDouble();
    this.carLongitude = in.readDouble();
    this.carSpeed = in.readInt();
  }

  public static final Parcelable.Creator<CarLocation> CREATOR = new Parcelable.Creator<CarLocation>() {
    @Override
    public CarLocation createFromParcel(Parcel source) {
      return new CarLocation(source);
    }

    @Override
    public CarLocation[] newArray(int size) {
      return new CarLocation[size];
    }
  };
}
