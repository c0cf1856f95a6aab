/*
 * Turns one streamed JSON object into eighteen login fields, and carries the same object between
 * Android components through a Parcel. The streaming constructor matches each key by exact name
 * and hands the value to a setter or straight to a field. It skips null values and unknown keys,
 * so those fields keep their Java defaults. The Parcel constructor and writeToParcel form a
 * separate path that copies the fields in one fixed order, and CREATOR connects that path to the
 * platform.
 */
package com.renrarex.android.eldavo.mech.net;

import android.os.Parcel;
import android.os.Parcelable;

import api.BoardingCard;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import net.ResultReader;
import net.ReaderFactory;
import net.BaseResult;

import util.IoUtils;

import logging.Logger;

/**
 * Login response read from a single JSON object. It also travels as a Parcelable, with every field.
 */
public class ApiLoginResult extends BaseResult implements Parcelable {
  /**
   * Tag for the response dump written at the end of parsing; it is the simple class name
   * "ApiLoginResult".
   */
  private static final String TAG = ApiLoginResult.class.getSimpleName();

  private boolean result;
  private int serviceType;
  private int option1;
  private int option3;
  private int option7;
  private int busRouteWeekOption;
  private String userNo;
  private String companyName;
  private String logo;
  private int count;
  private List<BoardingCard> userInfo;
  private String textGeo;
  /**
   * Milliseconds since the epoch from the "modify_info" text, or the time of parsing when that
   * text does not match the pattern.
   */
  private long modifyTime;
  private int qrType;
  private long qrMapTimestamp;
  private boolean qrAuthorized;
  /**
   * This field and forceRouteUpdate have no setters, so only the JSON loop and the Parcel
   * constructor fill them.
   */
  private int useLocationInfo;
  private int forceRouteUpdate;

  /**
   * A null input reads nothing and leaves every field at false, 0 or null. Otherwise the object is
   * read to its closing brace. The finally block closes the JsonReader, and that also closes the
   * readers under it and the InputStream, so a caller cannot reuse the stream. An IOException from
   * malformed JSON still propagates after that close.
   */
  public ApiLoginResult(ReaderFactory jsonMapper, InputStream input) throws IOException {
    JsonReader jsonReader = null;
    try {
      if (input != null) {
        // Bytes are decoded with the platform default charset, not with one named by the response.
        jsonReader = new JsonReader(new BufferedReader(new InputStreamReader(input, Charset.defaultCharset())));
        jsonReader.beginObject();

        while (jsonReader.hasNext()) {
          final String name = jsonReader.nextName();
          // The null check runs before any name match. So "logo": null leaves logo null and
          // "count": null leaves count 0, where nextString or nextInt would throw.
          if (jsonReader.peek() == JsonToken.NULL) {
            jsonReader.skipValue();
          } else if (name.equals("result")) {
            setResult(ResultReader.read(jsonReader));
          } else if (name.equals("servicetype")) {
            // Gson's nextInt also accepts a quoted number such as "3", but it throws
            // NumberFormatException for a value like 1.5 that is not a whole int.
            setServiceType(jsonReader.nextInt());
          } else if (name.equals("option1")) {
            setOption1(jsonReader.nextInt());
          } else if (name.equals("option3")) {
            setOption3(jsonReader.nextInt());
          } else if (name.equals("option7")) {
            setOption7(jsonReader.nextInt());
          } else if (name.equals("bus_route_week_option")) {
            setBusRouteWeekOption(jsonReader.nextInt());
          } else if (name.equals("userno")) {
            setUserNo(jsonReader.nextString());
          } else if (name.equals("companyname")) {
            setCompanyName(jsonReader.nextString());
          } else if (name.equals("logo")) {
            setLogo(jsonReader.nextString());
          } else if (name.equals("count")) {
            setCount(jsonReader.nextInt());
          } else if (name.equals("text_geo")) {
            setTextGeo(jsonReader.nextString());
          } else if (name.equals("userinfo")) {
            // Each "userinfo" key gets a new list, so a repeated key replaces the earlier cards
            // instead of adding to them. The list reader comes from the factory passed in, looked
            // up by BoardingCard.class.
            List<BoardingCard> userCards = new ArrayList<>();
            jsonMapper.getReader(BoardingCard.class).readList(jsonReader, userCards);
            setUserInfo(userCards);
          }
          else if (name.equals("modify_info")) {
            // The date starts as now. A string that does not match the pattern, for example one
            // with '-' in place of '/', only prints a stack trace, and modifyTime becomes the
            // current time rather than 0.
            Date date = new Date();
            try {
              // The text is read in the device's default time zone; the locale only sets the
              // symbols the formatter uses.
              SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.KOREA);
              date = dateFormat.parse(jsonReader.nextString());
            } catch (ParseException e) {
               e.printStackTrace();
            }
            setModifyTime(date.getTime());
          }
          else if (name.equals("qr_type")) {
            setQrType(jsonReader.nextInt());
          }
          else if (name.equals("qr_map_timestamp")) {
            setQrMapTimestamp(jsonReader.nextLong());
          }
          else if (name.equals("is_qr_authorized")) {
            setQrAuthorized(jsonReader.nextBoolean());
          }
          else if (name.equals("use_location_info")) {
            useLocationInfo = jsonReader.nextInt();
          }
          else if (name.equals("force_route_update")) {
            forceRouteUpdate = jsonReader.nextInt();
          }
          else {
            // Unknown keys are skipped whole, nested objects and arrays included, so extra keys in
            // a response do not break parsing.
            jsonReader.skipValue();
          }
        }
        // The dump is written once every key has been read, before endObject checks for the
        // closing brace.
        Logger.log(TAG, "[ApiLoginResult] response: ", this);
        jsonReader.endObject();
      }
    } finally {
      IoUtils.closeQuietly(jsonReader);
    }
  }

  public void setQrType(int qrType) {
    this.qrType = qrType;
  }

  public void setResult(boolean result) {
    this.result = result;
  }

  public void setServiceType(int serviceType) {
    this.serviceType = serviceType;
  }

  public void setTextGeo(String textGeo) {
    this.textGeo = textGeo;
  }

  public void setUserInfo(List<BoardingCard> userInfo) {
    this.userInfo = userInfo;
  }

  public void setUserNo(String userNo) {
    this.userNo = userNo;
  }

  public int getBusRouteWeekOption() {
    return busRouteWeekOption;
  }

  public String getCompanyName() {
    return companyName;
  }

  public int getCount() {
    return count;
  }

  public boolean isQrAuthorized() {
    return qrAuthorized;
  }

  public String getLogo() {
    return logo;
  }

  public long getModifyTime() {
    return modifyTime;
  }

  public int getOption1() {
    return option1;
  }

  public int getOption3() {
    return option3;
  }

  /** 1: the company uses the rider's location, which needs the rider's consent. */
  public int getUseLocationInfo() {
    return useLocationInfo;
  }

  /** 1: the routes are fetched again at login whatever their modify date. */
  public int getForceRouteUpdate() {
    return forceRouteUpdate;
  }

  public int getOption7() {
    return option7;
  }

  public long getQrMapTimestamp() {
    return qrMapTimestamp;
  }

  public int getQrType() {
    return qrType;
  }

  public int getServiceType() {
    return serviceType;
  }

  public String getTextGeo() {
    return textGeo;
  }

  public List<BoardingCard> getUserInfo() {
    return userInfo;
  }

  public String getUserNo() {
    return userNo;
  }

  /**
   * False when "result" was missing or null, or the input stream was null.
   */
  public boolean getResult() {
    return result;
  }

  public void setBusRouteWeekOption(int busRouteWeekOption) {
    this.busRouteWeekOption = busRouteWeekOption;
  }

  public void setCompanyName(String companyName) {
    this.companyName = companyName;
  }

  public void setCount(int count) {
    this.count = count;
  }

  public void setQrAuthorized(boolean qrAuthorized) {
    this.qrAuthorized = qrAuthorized;
  }

  public void setLogo(String logo) {
    this.logo = logo;
  }

  public void setModifyTime(long modifyTime) {
    this.modifyTime = modifyTime;
  }

  public void setOption1(int option1) {
    this.option1 = option1;
  }

  public void setOption3(int option3) {
    this.option3 = option3;
  }

  public void setOption7(int option7) {
    this.option7 = option7;
  }

  public void setQrMapTimestamp(long qrMapTimestamp) {
    this.qrMapTimestamp = qrMapTimestamp;
  }

  @Override
  public int describeContents() {
    // Zero declares that no file descriptors are among the parcelled contents.
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Booleans go out as a single byte, 1 or 0, and the Parcel constructor treats any nonzero byte
    // as true.
    dest.writeByte((byte) (result ? 1 : 0));
    dest.writeInt(this.serviceType);
    dest.writeInt(this.option1);
    dest.writeInt(this.option3);
    dest.writeInt(this.option7);
    // This order differs from the field declarations: these two ints follow option7, so the Parcel
    // constructor must read them at the same point or every later value shifts.
    dest.writeInt(this.useLocationInfo);
    dest.writeInt(this.forceRouteUpdate);
    dest.writeString(this.userNo);
    dest.writeString(this.companyName);
    dest.writeString(this.logo);
    dest.writeInt(this.count);
    dest.writeString(this.textGeo);
    dest.writeLong(this.modifyTime);
    // A null list is written with length -1, which createTypedArrayList reads back as null, so a
    // response without "userinfo" still has null after the copy. Each card uses BoardingCard's own
    // writeToParcel.
    dest.writeTypedList(this.userInfo);
    dest.writeInt(this.busRouteWeekOption);
    dest.writeInt(this.qrType);
    dest.writeLong(this.qrMapTimestamp);
    dest.writeByte((byte) (qrAuthorized ? 1 : 0));
  }

  /**
   * Must read in exactly the order writeToParcel writes.
   */
  protected ApiLoginResult(Parcel in) {
    this.result = in.readByte() != 0;
    this.serviceType = in.readInt();
    this.option1 = in.readInt();
    this.option3 = in.readInt();
    this.option7 = in.readInt();
    this.useLocationInfo = in.readInt();
    this.forceRouteUpdate = in.readInt();
    this.userNo = in.readString();
    this.companyName = in.readString();
    this.logo = in.readString();
    this.count = in.readInt();
    this.textGeo = in.readString();
    this.modifyTime = in.readLong();
    this.userInfo = in.createTypedArrayList(BoardingCard.CREATOR);
    this.busRouteWeekOption = in.readInt();
    this.qrType = in.readInt();
    this.qrMapTimestamp = in.readLong();
    this.qrAuthorized = in.readByte() != 0;
  }

  /**
   * Android looks up this static field by name to rebuild instances; newArray only allocates an
   * empty array of the size asked for.
   */
  public static final Parcelable.Creator<ApiLoginResult> CREATOR = new Parcelable.Creator<ApiLoginResult>() {
    @Override
    public ApiLoginResult createFromParcel(Parcel source) {
      return new ApiLoginResult(source);
    }

    @Override
    public ApiLoginResult[] newArray(int size) {
      return new ApiLoginResult[size];
    }
  };
}
