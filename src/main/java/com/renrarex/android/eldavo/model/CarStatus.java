/*
 * Holds one vehicle's state, built from a server JSON object by CarStatus(JSONObject). That raw
 * object is kept in joData. The instance travels between Android components as a Parcelable:
 * CREATOR makes a placeholder with the no-argument constructor and then fills it with
 * readFromParcel, which must mirror writeToParcel field by field. Helper methods turn raw codes
 * into derived values: the channel count from vodmodel, error text from isvalid, and the DTG check
 * from servicetype. DisplayNameComparator sorts instances by licenseid.
 */
package com.renrarex.android.eldavo.model;

import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import java.text.Collator;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import logging.Logger;

/**
 * 차량 상태 정보
 *
 */
public class CarStatus implements Parcelable
{
	private static final String TAG = "car_status";
	/**
	 * The JSON object this instance was parsed from, returned by getJSONObject(). It is null for
	 * instances built by the other constructors.
	 */
	public JSONObject	joData;
	public Long _id;

	/* 기본 */
	public String carno;
	public String group;
	public String carmodel;
	public String licenseid;
	public String licenseid2;
	public String nickname; 		/* 차량의 별칭 */
	public String drvname;
	public String drvphno;

	/* 상태 */
	public double lat;
	public double lon;
	public String address;
	public String daydistance;
	public String dayruntime;
	public int servicetype;
	public String alldistance;

	public boolean startstatus;
	public boolean gpsstatus;
	public boolean gpsconf;
	public boolean startlock;
	public String cariconurl;

	public String rpm;
	public String carspeed;
	public Date repotime;

	public String nowvolt;
	public String lowvolt;
	public String limittemp1;
	public String limittemp2;
	public String termid;

	public String note;			/* 비고 */
	public int termmodel;
	public int repointerval;
	public boolean reportonig1;
	public boolean favorite;

	/* VOD */
	public int vodlistcnt;
	public int vodmodel;
	public int dtgmap;

	/**
	 * Status code where 0 means valid. It is read by isValid() and getErrorDescription(). The JSON
	 * constructor leaves it at 0 when the "isvalid" key is missing or not numeric.
	 */
	private int isvalid;
	public int index;




	/**
	 * Placeholder values only. CREATOR overwrites every parcelled field right after calling this.
	 */
	public CarStatus()
	{
		this.carno = "000";
		this.drvname = "drvname";
		this.licenseid = "00가0000";
		this.nickname  = "nickname";
		this.address  = "address";
	}

	public static CarStatus fromCursor(Cursor cur)
	{
		return new CarStatus();
	}


	/**
	 * Maps vodmodel to a channel count: 1 gives 2, 2 gives 4, and 3 or 4 give 8. Any other value,
	 * including the default 0, gives 0.
	 */
	public int getChannelCount()
	{
		int n = 0;
		//Vodmodel만 비교후 결과값 반환 .
		switch ( vodmodel )
		{
			case 1:	n = 2;	break;
			case 2:	n = 4;	break;
			case 3:
			case 4:	n = 8;	break;
		}
		return n;
	}

	public String getDescription()
	{
		// drvname is null only for the position constructor or a parcel holding null. The JSON
		// constructor uses optString, which yields "" for a missing key, so that path still
		// returns the joined form, e.g. "licenseid /  / group" with an empty driver.
		if ( drvname != null )
		{
			return licenseid +" / "+drvname+" / "+ group;
		} else
		{
			return licenseid;
		}
	}


	public String getErrorDescription()
	{
		String result = "";
		// Codes not listed here, and not 0, return an empty string.
		switch (isvalid )
		{
			case 0:		result = "정상";	break;
			case 1:		result = "데이터 없음";	break;
			case 2:		result = "응답없음";	break;
			case 21:	result = "저전압경고";	break;
			case 25:	result = "GPS놓침";	break;
			case 29:	result = "배선이상";	break;
			case 33:	result = "침입발생";	break;
		}
		return result;
	}

	public JSONObject getJSONObject()
	{
		return this.joData;
	}

	public boolean isDTG()
	{
		// Inclusive range: servicetype 30, 31 and 32 give true, while 29 or 33 give false.
		return servicetype>=30 && servicetype<=32;
	}

	public boolean isValid()
	{
		return isvalid==0;
	}

	//
	//  Parcelable
	//
	@Override
	public int describeContents()
	{
		return 0;
	}


	/**
	 * Die Inhalt dieser Instanz soll auf ein Parcel geschrieben werden (Serialisieren).
	 * @param dest 			Ziel der Daten
	 * @param flags			Bitmaske
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		// Writing "{}" for a null joData gives readFromParcel text that always parses to an
		// object.
		if ( joData != null ) {
			dest.writeString(joData.toString());
		} else {
			dest.writeString("{}");
		}

		// Every write here must match a read in readFromParcel in the same position and with the
		// same type. A new field needs a write and a read at the same place, or every later field
		// is read misaligned.
		dest.writeInt(servicetype);
	    dest.writeString(carno);
	    dest.writeString(group);
	    dest.writeString(drvname);
	    dest.writeString(drvphno);
	    dest.writeString(carmodel);
	    dest.writeString(licenseid);
	    dest.writeString(licenseid2);
	    dest.writeString(nickname);

	    // Booleans travel as ints, 1 or 0. The reader treats any nonzero value as true.
	    dest.writeInt((startlock?1:0));
	    dest.writeInt((gpsstatus?1:0));
	    dest.writeInt((startstatus?1:0));
	    // repotime is sent as epoch milliseconds and rebuilt with new Date(long); Long.MIN_VALUE stands for null.
	    dest.writeLong(repotime != null ? repotime.getTime() : Long.MIN_VALUE);
	    dest.writeString(carspeed);
	    dest.writeString(termid);

	    dest.writeString(nowvolt);
	    dest.writeString(limittemp1);
	    dest.writeString(limittemp2);
	    dest.writeString(rpm);

	    dest.writeDouble(lat);
	    dest.writeDouble(lon);
	    dest.writeString(cariconurl);
	    dest.writeString(address);
	    dest.writeString(daydistance);
	    dest.writeString(dayruntime);
	    dest.writeInt( this.favorite?1:0 );
	    dest.writeInt( this.gpsconf?1:0 );
	    dest.writeInt( this.repointerval );
	    dest.writeInt( this.reportonig1?1:0 );
	    dest.writeInt( this.isvalid );
	    dest.writeString(alldistance);
	    dest.writeString(lowvolt);
	    dest.writeInt(termmodel);
	    dest.writeInt(vodlistcnt);
	    dest.writeInt(vodmodel);

	    dest.writeString(note);
	    dest.writeInt(dtgmap);
	}



	/**
	 * 데이터를 본 클래스로 읽어드립니다.
	 * @param in			입력 스트림
	 */
	public void readFromParcel(Parcel in)
	{
		try
		{
			// If parsing fails, joData stays null on a fresh instance. The remaining reads still
			// run, so the parcel position stays aligned.
			joData = new JSONObject( in.readString() );
		} catch (JSONException e1) {
			e1.printStackTrace();
		}

		servicetype = in.readInt();
	    carno = in.readString();
	    group = in.readString();
	    drvname = in.readString();
	    drvphno = in.readString();
	    carmodel = in.readString();
	    licenseid = in.readString();
	    licenseid2 = in.readString();
	    nickname = in.readString();

	    this.startlock = in.readInt()!=0;
	    this.gpsstatus = in.readInt()!=0;
	    this.startstatus = in.readInt()!=0;

	    long repoMillis = in.readLong();
	    repotime = repoMillis != Long.MIN_VALUE ? new Date( repoMillis ) : null;

	    carspeed = in.readString();
	    termid = in.readString();

	    nowvolt = in.readString();
	    limittemp1 = in.readString();
	    limittemp2 = in.readString();
	    rpm = in.readString();

	    lat = in.readDouble();
	    lon = in.readDouble();

	    cariconurl = in.readString();
	    address = in.readString();
	    daydistance = in.readString();
	    dayruntime = in.readString();

	    this.favorite = in.readInt()!=0;
	    this.gpsconf = in.readInt()!=0;
	    this.repointerval =  in.readInt();
	    this.reportonig1  = in.readInt()!=0;
	    this.isvalid = in.readInt();

	    this.alldistance = in.readString();
	    this.lowvolt = in.readString();

	    this.termmodel = in.readInt();
	    this.vodlistcnt = in.readInt();
	    this.vodmodel   = in.readInt();

	    this.note  = in.readString();
	    this.dtgmap  = in.readInt();
	}



	/**
	 * Required by Parcelable for unmarshalling. It depends on readFromParcel consuming exactly
	 * what writeToParcel wrote.
	 */
	public static final Parcelable.Creator<CarStatus> CREATOR = new Parcelable.Creator<CarStatus>() {
		@Override
		public CarStatus createFromParcel(android.os.Parcel in)
		{
			CarStatus status = new CarStatus();
			status.readFromParcel(in);
			return status;
		}

		@Override
		public CarStatus[] newArray(int size)
		{
			return new CarStatus[size];
		}
	};

	/**
	 * optString and optInt return "" and 0 for missing keys. Every string field set here is
	 * therefore non-null even when the server omits it.
	 */
	public CarStatus(JSONObject l)
	{
		this.joData = l;

		this.servicetype = l.optInt("servicetype");

		this.carno = l.optString("carno");
		this.carmodel = l.optString("carmodel");

		this.drvname = l.optString("drvname");
		this.licenseid = l.optString("licenseid");
		this.nickname = l.optString("nickname");
		this.licenseid2 = l.optString("licenseid2");
		this.group = l.optString("group");
		this.drvname = l.optString("drvname");
		this.drvphno = l.optString("drvphno");

		// On a ParseException repotime stays null. A missing key gives "", which fails to parse.
		DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.KOREA);
		try {
			this.repotime = df.parse(l.optString("repotime"));
		} catch (ParseException e1) {  }

		this.carspeed = l.optString("carspeed");
		this.termid = l.optString("termid");
		this.nowvolt = l.optString("nowvolt");

		this.address =  l.optString("address");
		this.daydistance =  l.optString("daydistance");

		this.dayruntime =  l.optString("dayruntime");

		String startStats = l.optString("startstatus");
		// True unless the text equals "Off" ignoring case, so a missing key ("") also counts as
		// started.
		this.startstatus =  "Off".compareToIgnoreCase(startStats)!=0;
		// startlock, gpsstatus and later gpsconf and reportonig1 are true for any text other than
		// exactly "0", including an empty or missing value.
		this.startlock =  "0".compareTo(l.optString("startlock"))!=0;
		this.gpsstatus =  "0".compareTo(l.optString("gpsstatus"))!=0;

		this.limittemp1 =  l.optString("limittemp1");
		this.limittemp2 =  l.optString("limittemp2");
		this.rpm =  l.optString("rpm");

		/* 좌표값 --> */
		try {
			// Both coordinates sit in one try. If lat fails, lon is never parsed and both stay
			// 0.0. If only lon fails, lat keeps its parsed value.
			this.lat = Double.parseDouble(l.optString("lat"));
			this.lon = Double.parseDouble(l.optString("lon"));
		}catch( NumberFormatException e) {}

		this.cariconurl =  l.optString("cariconurl");
		this.gpsconf =  "0".compareTo(l.optString("gpsconf"))!=0;

		try {
			// Stays 0 when the key is missing or not an integer.
			this.repointerval =  Integer.parseInt( l.optString("repointerval") );
		}catch( NumberFormatException e) {}

		this.reportonig1 =  "0".compareTo(l.optString("reportonig1"))!=0;
		try {
			this.isvalid   =  Integer.parseInt( l.optString("isvalid") );
		}catch( NumberFormatException e) {}

		this.alldistance = l.optString("alldistance");
		this.lowvolt     = l.optString("lowvolt");

		this.termmodel = l.optInt("termmodel");
		this.vodlistcnt = l.optInt("vodlistcnt");
		this.vodmodel   = l.optInt("vodmodel");
		this.note       = l.optString("note");

		this.dtgmap     = l.optInt("dtgmap");

		Logger.d( TAG, licenseid + ": " +startStats +", dtgmap: "+dtgmap  );
	}


	/**
	 * 가상의 위치 표시
	 */
	public CarStatus(double lat2, double lon2)
	{
		this.carno = "000";
		this.drvname = null;
		this.licenseid = '\u270B'+" 내위치";
		this.nickname  = "";
		this.address  = "";

		this.lat = lat2;
		this.lon = lon2;
	}


	void trace(String str)
	{
		Logger.d(TAG, str);
	}


	/**
	 * toString( )
	 */
	@Override
	public String toString()
	{
		return licenseid;
	}



	/**
	 * Car Display Name Comparator
	 */
	public static class DisplayNameComparator implements Comparator<CarStatus>
	{
		/**
		 * Collator uses the default locale's ordering, so licenseids sort by language rules rather
		 * than by raw char codes.
		 */
		private final Collator	sCollator = Collator.getInstance();

		@Override
		public final int compare(CarStatus a, CarStatus b)
		{
			return sCollator.compare(a.licenseid, b.licenseid);
		}

	};

}
