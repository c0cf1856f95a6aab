/*
 * Builds a vehicle status snapshot from a JSONObject, turning its strings into numbers, flags and
 * a report time, and keeps the source object for getJSONObject. When a base date is given, the
 * report time takes that date's day and the JSON value's time of day; otherwise it is parsed as a
 * full timestamp. The Parcelable path goes through the no-argument constructor and readFromParcel,
 * which must read fields in the order writeToParcel writes them.
 */
package com.renrarex.android.eldavo.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;

public class CarDaily implements Parcelable {
	private static final String TAG = "car_daily";
	public Long _id;
	public int id;// 진단차량 id
	public String licenseid;// 진단차량 id
	public String nickname;// 진단차량 nickname
	public String licenseid2;// 진단차량 전화번호
	public String logseq;// 진단계기순번
	public String termid;// 진단계기 전화번호
	public boolean startstatus;// 진단차량 시동 ON/OFF
	public boolean gpsstatus;// 진단차량 GPS 수신신호
	public int direction;// 진단차량 위치 방향각
	public double lat;// 진단차량 현재위치 위도
	public double lon;// 진단차량 현재위치 경도
	public String address;
	public String carmodel;// 진단차량 차종
	public String caricon;// 차량아이콘
	public String carspeed;// 진단차량 주행속도
	public Date repotime;// 진단계기 보고일자,시간
	public String dailydate;// 진단계기 보고날짜(기준일이 있으면 보고시간)
	public String event;// 진단차량 이벤트
	public String startlock;// 진단차량 시동락 상태
	public String cartemp;// 진단차량 엔진 냉각수 온도
	public String loadstatus;// 진단차량 화물적재
	public String nowvolt;// 진단차량 전압
	public String rpm;// 진단차량 rpm
	public String limittemp1;// 진단차량 냉각수 범위 경보 최소온도
	public String limittemp2;// 진단차량 냉각수 범위 경보 최대온도
	public String group;// 진단차량 소속그룹
	public int overspeed;// 진단차량 주행속도 설정값
	public double dayruntime;// 진단계기 금일운행시간
	public double daydistance;// 운행거리

	/**
	 * The raw input is not parcelled, so it is null after a parcel round trip.
	 */
	JSONObject joData;// 원본 데이터

	public CarDaily(JSONObject jo) {
		init(jo);
	}

	public CarDaily(JSONObject jo, Date date) {
		// mDate must be set before init runs, because init reads it to choose how the report time
		// is built.
		mDate = date;
		init(jo);
	}

	private Date mDate;

	private void init(JSONObject jo) {
		// Creates the four formats on each call and keeps none of them in a field.
		SimpleDateFormat sdf0 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.KOREA);
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.KOREA);
		SimpleDateFormat sdf1 = new SimpleDateFormat("HH:mm:ss", Locale.KOREA);
		SimpleDateFormat sdfDefault = new SimpleDateFormat("MM-dd HH:mm:ss", Locale.KOREA);

		joData = jo;
		id = jo.optInt("id");
		// A nonzero id is lowered by one, so 5 becomes 4, while 0 or a missing key stays 0; an
		// input of 1 and a missing key therefore both give 0.
		if (id != 0) {
			id = id - 1;
		}
		licenseid = jo.optString("licenseid");
		nickname = jo.optString("nickname");
		licenseid2 = jo.optString("licenseid2");
		// A missing or malformed repotime makes parse throw, which is ignored here, so repotime
		// and dailydate stay null; on success dailydate holds only the yyyy-MM-dd part.
		try {
			repotime = sdf0.parse(jo.optString("repotime"));
			dailydate = sdf.format(repotime);
		} catch (ParseException e) {
		}
		try {
			// This second pass runs only with a base date and overwrites the first pass. The
			// string length picks the format. For example, "13:45:10" has length 8, so the result
			// is the base day at 13:45:10, and dailydate becomes "13:45:10", a time and not a
			// date. With any other length, the Calendar keeps the current moment, so the current
			// time of day is used.
			if (mDate != null) {
				final Calendar cal = Calendar.getInstance();
				cal.setTime(mDate);
				final Calendar repotime = Calendar.getInstance();
				final String timeline = jo.optString("repotime");
				final int len = timeline.length();
				if (len == 8) {// HH:mm:ss
					repotime.setTime(sdf1.parse(timeline));
				} else if (len == 14) {// MM-dd HH:mm:ss
					repotime.setTime(sdfDefault.parse(timeline));
				} else if (len == 19) {// yyyy-MM-dd HH:mm:ss
					repotime.setTime(sdf0.parse(timeline));
				}

				cal.set(Calendar.HOUR_OF_DAY, repotime.get(Calendar.HOUR_OF_DAY));
				cal.set(Calendar.MINUTE, repotime.get(Calendar.MINUTE));
				cal.set(Calendar.SECOND, repotime.get(Calendar.SECOND));
				this.repotime = cal.getTime();
				dailydate = sdf1.format(this.repotime);
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}

		logseq = jo.optString("logseq");
		termid = jo.optString("termid");
		event = jo.optString("event");
		carspeed = jo.optString("carspeed");
		address = jo.optString("address");

		// True unless the value is "Off" in any case; a missing key gives "", which counts as on.
		startstatus = "Off".compareToIgnoreCase(jo.optString("startstatus")) != 0;
		// False only for the exact text "0"; a missing key gives true.
		gpsstatus = "0".compareTo(jo.optString("gpsstatus")) != 0;
		direction = jo.optInt("direction");
		caricon = jo.optString("caricon");
		// A missing or non-numeric lat makes parseDouble throw NumberFormatException out of the
		// constructor.
		lat = Double.parseDouble(jo.optString("lat"));
		final String optString = jo.optString("lon");
		// When lon is missing or empty, the lng key is read instead, with the same parse rules as
		// lat.
		if(!TextUtils.isEmpty(optString)){
			lon = Double.parseDouble(optString);
		}else{
			lon = Double.parseDouble(jo.optString("lng"));
		}
		carmodel = jo.optString("carmodel");
		startlock = jo.optString("startlock");
		cartemp = jo.optString("cartemp");
		loadstatus = jo.optString("loadstatus");
		nowvolt = jo.optString("nowvolt");
		rpm = jo.optString("rpm");
		limittemp1 = jo.optString("limittemp1");
		limittemp2 = jo.optString("limittemp2");
		group = jo.optString("group");

		// Like gpsstatus, only the exact text "0" makes this false.
		isvalid = "0".compareTo(jo.optString("isvalid")) != 0;
		// A missing key gives NaN for both doubles and 0 for overspeed.
		daydistance = jo.optDouble("daydistance");
		dayruntime = jo.optDouble("dayruntime");
		overspeed = jo.optInt("overspeed");
	}

	public JSONObject getJSONObject() {
		return joData;
	}

	public boolean isvalid = true;// 사용여부(0:사용안함, 그 외:사용 중)

	/**
	 * Used by CREATOR, which fills the fields afterwards through readFromParcel.
	 */
	public CarDaily() {
	}

	@Override
	public String toString() {
		return super.toString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * The order must match readFromParcel. repotime may be null, and _id, id, mDate,
	 * dailydate and joData are not parcelled.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(logseq);
		dest.writeString(termid);
		dest.writeInt(startstatus ? 1 : 0);
		dest.writeInt(gpsstatus ? 1 : 0);
		dest.writeString(carspeed);
		// The int flag comes before the long so that a null repotime is restored as null and not
		// as epoch time.
		dest.writeInt(repotime != null ? 1 : 0);
		if (repotime != null) {
			dest.writeLong(repotime.getTime());
		}
		dest.writeString(event);
		dest.writeInt(direction);
		dest.writeString(caricon);
		dest.writeDouble(lat);
		dest.writeDouble(lon);
		dest.writeString(address);
		dest.writeString(licenseid);
		dest.writeString(licenseid2);
		dest.writeString(nickname);
		dest.writeString(carmodel);
		dest.writeString(startlock);
		dest.writeString(cartemp);
		dest.writeString(loadstatus);
		dest.writeString(nowvolt);
		dest.writeString(rpm);
		dest.writeString(limittemp1);
		dest.writeString(limittemp2);
		dest.writeString(group);

		dest.writeInt(isvalid ? 1 : 0);
		dest.writeDouble(daydistance);
		dest.writeDouble(dayruntime);
		dest.writeInt(overspeed);
	}

	/**
	 * Leaves the fields that are not parcelled at their defaults, so id is 0 and getJSONObject
	 * returns null.
	 */
	public void readFromParcel(final Parcel in) {
		this.logseq = in.readString();
		this.termid = in.readString();

		final int startStatus = in.readInt();
		this.startstatus = startStatus != 0;
		final int gpsStatus = in.readInt();
		this.gpsstatus = gpsStatus != 0;
		this.carspeed = in.readString();
		// Reads the millisecond long only when the flag is nonzero, matching the optional write.
		this.repotime = in.readInt() != 0 ? new Date(in.readLong()) : null;
		this.event = in.readString();
		this.direction = in.readInt();
		this.caricon = in.readString();
		this.lat = in.readDouble();
		this.lon = in.readDouble();
		this.address = in.readString();
		this.licenseid = in.readString();
		this.licenseid2 = in.readString();
		this.nickname = in.readString();

		this.carmodel = in.readString();
		this.startlock = in.readString();
		this.cartemp = in.readString();
		this.loadstatus = in.readString();
		this.nowvolt = in.readString();
		this.rpm = in.readString();
		this.limittemp1 = in.readString();
		this.limittemp2 = in.readString();
		this.group = in.readString();

		this.isvalid = in.readInt() != 0;
		daydistance = in.readDouble();
		dayruntime = in.readDouble();
		overspeed = in.readInt();
	}

	/**
	 * Builds through the no-argument constructor and then readFromParcel, because the JSON
	 * constructors need a JSONObject.
	 */
	public static final Creator<CarDaily> CREATOR = new Creator<CarDaily>() {
		@Override
		public CarDaily createFromParcel(Parcel in) {
			CarDaily value = new CarDaily();
			value.readFromParcel(in);
			return value;
		}

		@Override
		public CarDaily[] newArray(int size) {
			return new CarDaily[size];
		}
	};
}
