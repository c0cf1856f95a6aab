/*
 * Maps one row of the boarding-list table to an object that can be loaded from a cursor, looked up
 * by row id, and passed between Android components as a Parcelable. Each of the ten columns
 * besides _id has a value field and a dirty flag. Setters raise that column's flag, and
 * createBuilder copies only flagged values into the table's builder, so the values it produces
 * hold just the columns changed since loading. Records read through fromCursor start with every
 * flag cleared. Parcelling carries both the values and the flags, so pending changes survive the
 * trip.
 */
package com.eldavo.android.mech.db;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import core.AppContext;
import com.robotoworks.mechanoid.db.AbstractValuesBuilder;
import com.robotoworks.mechanoid.db.ActiveRecord;
import com.robotoworks.mechanoid.db.ActiveRecordFactory;
import com.eldavo.android.mech.db.BusDBContract.TBLBOARDINGLIST;
import util.CursorHelper;

public class TBLBOARDINGLISTRecord extends ActiveRecord implements Parcelable {

	/**
	 * Column positions within PROJECTION. Each constant must equal the index of its name in that
	 * array, because setPropertiesFromCursor reads by position, not by name.
	 */
	public interface Indices {
		int _ID = 0;
		int TAG_ID = 1;
		int TAG_TIME = 2;
		int BUS_ROUTE_NAME = 3;
		int BUS_STOP_NAME = 4;
		int BUS_ROUTE_NO = 5;
		int BUS_STOP_NO = 6;
		int BUS_STOP_LATITUDE = 7;
		int BUS_STOP_LONGITUDE = 8;
		int TAG_LATITUDE = 9;
		int TAG_LONGITUDE = 10;
	}

	/**
	 * Shared factory that gives generic code the table URI and the projection. It builds a clean
	 * record from the cursor's current row through fromCursor.
	 */
	private static ActiveRecordFactory<TBLBOARDINGLISTRecord> sFactory = new ActiveRecordFactory<TBLBOARDINGLISTRecord>() {

		@Override
		public Uri getContentUri() {
			return BusDBContract.TBLBOARDINGLIST.CONTENT_URI;
		}

		@Override
		public String[] getProjection() {
			return PROJECTION;
		}

		@Override
		public TBLBOARDINGLISTRecord create(Cursor c) {
			return fromCursor(c);
		}

	};

	public static ActiveRecordFactory<TBLBOARDINGLISTRecord> getFactory() {
		return sFactory;
	}

	/**
	 * Column values keep Java defaults (null, 0, 0.0) until they are set or loaded.
	 */
	private String mTAGID;
	private long mTAGTIME;
	private String mBUSROUTENAME;
	private String mBUSSTOPNAME;
	private long mBUSROUTENO;
	private long mBUSSTOPNO;
	private double mBUSSTOPLATITUDE;
	private double mBUSSTOPLONGITUDE;
	private double mTAGLATITUDE;
	private double mTAGLONGITUDE;

	/**
	 * One flag per column, set by its setter and cleared by makeDirty(false). A flagged column is
	 * written by createBuilder even if its value did not actually change.
	 */
	private boolean mTAGIDDirty;
	private boolean mTAGTIMEDirty;
	private boolean mBUSROUTENAMEDirty;
	private boolean mBUSSTOPNAMEDirty;
	private boolean mBUSROUTENODirty;
	private boolean mBUSSTOPNODirty;
	private boolean mBUSSTOPLATITUDEDirty;
	private boolean mBUSSTOPLONGITUDEDirty;
	private boolean mTAGLATITUDEDirty;
	private boolean mTAGLONGITUDEDirty;

	@Override
	protected String[] _getProjection() {
		return PROJECTION;
	}

	/**
	 * The order of names here fixes the positions in Indices, so adding or reordering a name means
	 * updating Indices to match. The factory, _getProjection and get all return or pass this same
	 * array.
	 */
	public static String[] PROJECTION = new String[] { "_id",
			"TAG_ID", "TAG_TIME",
			"BUS_ROUTE_NAME", "BUS_STOP_NAME",
			"BUS_ROUTE_NO", "BUS_STOP_NO",
			"BUS_STOP_LATITUDE",
			"BUS_STOP_LONGITUDE", "TAG_LATITUDE",
			"TAG_LONGITUDE" };

	public TBLBOARDINGLISTRecord() {
		super(TBLBOARDINGLIST.CONTENT_URI);
	}

	@Override
	public void makeDirty(boolean dirty) {
		mTAGIDDirty = dirty;
		mTAGTIMEDirty = dirty;
		mBUSROUTENAMEDirty = dirty;
		mBUSSTOPNAMEDirty = dirty;
		mBUSROUTENODirty = dirty;
		mBUSSTOPNODirty = dirty;
		mBUSSTOPLATITUDEDirty = dirty;
		mBUSSTOPLONGITUDEDirty = dirty;
		mTAGLATITUDEDirty = dirty;
		mTAGLONGITUDEDirty = dirty;
	}

	@Override
	protected AbstractValuesBuilder createBuilder() {
		TBLBOARDINGLIST.Builder builder = TBLBOARDINGLIST.newBuilder();

		if (mTAGIDDirty) {
			builder.setTAGID(mTAGID);
		}
		if (mTAGTIMEDirty) {
			builder.setTAGTIME(mTAGTIME);
		}
		if (mBUSROUTENAMEDirty) {
			builder.setBUSROUTENAME(mBUSROUTENAME);
		}
		if (mBUSSTOPNAMEDirty) {
			builder.setBUSSTOPNAME(mBUSSTOPNAME);
		}
		if (mBUSROUTENODirty) {
			builder.setBUSROUTENO(mBUSROUTENO);
		}
		if (mBUSSTOPNODirty) {
			builder.setBUSSTOPNO(mBUSSTOPNO);
		}
		if (mBUSSTOPLATITUDEDirty) {
			builder.setBUSSTOPLATITUDE(mBUSSTOPLATITUDE);
		}
		if (mBUSSTOPLONGITUDEDirty) {
			builder.setBUSSTOPLONGITUDE(mBUSSTOPLONGITUDE);
		}
		if (mTAGLATITUDEDirty) {
			builder.setTAGLATITUDE(mTAGLATITUDE);
		}
		if (mTAGLONGITUDEDirty) {
			builder.setTAGLONGITUDE(mTAGLONGITUDE);
		}

		return builder;
	}

	public String getBUSROUTENAME() {
		return mBUSROUTENAME;
	}

	public long getBUSROUTENO() {
		return mBUSROUTENO;
	}

	public double getBUSSTOPLATITUDE() {
		return mBUSSTOPLATITUDE;
	}

	public double getBUSSTOPLONGITUDE() {
		return mBUSSTOPLONGITUDE;
	}

	public String getBUSSTOPNAME() {
		return mBUSSTOPNAME;
	}

	public long getBUSSTOPNO() {
		return mBUSSTOPNO;
	}

	public String getTAGID() {
		return mTAGID;
	}

	public double getTAGLATITUDE() {
		return mTAGLATITUDE;
	}

	public double getTAGLONGITUDE() {
		return mTAGLONGITUDE;
	}

	public long getTAGTIME() {
		return mTAGTIME;
	}

	public void setBUSROUTENAME(String busrouteName) {
		mBUSROUTENAME = busrouteName;
		mBUSROUTENAMEDirty = true;
	}

	public void setBUSROUTENO(long busrouteNo) {
		mBUSROUTENO = busrouteNo;
		mBUSROUTENODirty = true;
	}

	public void setBUSSTOPLATITUDE(double busstopLatitude) {
		mBUSSTOPLATITUDE = busstopLatitude;
		mBUSSTOPLATITUDEDirty = true;
	}

	public void setBUSSTOPLONGITUDE(double busstopLongitude) {
		mBUSSTOPLONGITUDE = busstopLongitude;
		mBUSSTOPLONGITUDEDirty = true;
	}

	public void setBUSSTOPNAME(String busstopName) {
		mBUSSTOPNAME = busstopName;
		mBUSSTOPNAMEDirty = true;
	}

	public void setBUSSTOPNO(long busstopNo) {
		mBUSSTOPNO = busstopNo;
		mBUSSTOPNODirty = true;
	}

	@Override
	protected void setPropertiesFromCursor(Cursor c) {
		setId(c.getLong(Indices._ID));
		setTAGID(c.getString(Indices.TAG_ID));
		setTAGTIME(c.getLong(Indices.TAG_TIME));
		setBUSROUTENAME(c.getString(Indices.BUS_ROUTE_NAME));
		setBUSSTOPNAME(c.getString(Indices.BUS_STOP_NAME));
		setBUSROUTENO(c.getLong(Indices.BUS_ROUTE_NO));
		setBUSSTOPNO(c.getLong(Indices.BUS_STOP_NO));
		setBUSSTOPLATITUDE(c.getDouble(Indices.BUS_STOP_LATITUDE));
		setBUSSTOPLONGITUDE(c.getDouble(Indices.BUS_STOP_LONGITUDE));
		setTAGLATITUDE(c.getDouble(Indices.TAG_LATITUDE));
		setTAGLONGITUDE(c.getDouble(Indices.TAG_LONGITUDE));

	}

	public void setTAGID(String tagid) {
		mTAGID = tagid;
		mTAGIDDirty = true;
	}

	public void setTAGLATITUDE(double tagLatitude) {
		mTAGLATITUDE = tagLatitude;
		mTAGLATITUDEDirty = true;
	}

	public void setTAGLONGITUDE(double tagLongitude) {
		mTAGLONGITUDE = tagLongitude;
		mTAGLONGITUDEDirty = true;
	}

	public void setTAGTIME(long tagtime) {
		mTAGTIME = tagtime;
		mTAGTIMEDirty = true;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeLong(getId());
		out.writeString(mTAGID);
		out.writeLong(mTAGTIME);
		out.writeString(mBUSROUTENAME);
		out.writeString(mBUSSTOPNAME);
		out.writeLong(mBUSROUTENO);
		out.writeLong(mBUSSTOPNO);
		out.writeDouble(mBUSSTOPLATITUDE);
		out.writeDouble(mBUSSTOPLONGITUDE);
		out.writeDouble(mTAGLATITUDE);
		out.writeDouble(mTAGLONGITUDE);

		out.writeBooleanArray(new boolean[] { mTAGIDDirty, mTAGTIMEDirty,
				mBUSROUTENAMEDirty, mBUSSTOPNAMEDirty, mBUSROUTENODirty,
				mBUSSTOPNODirty, mBUSSTOPLATITUDEDirty, mBUSSTOPLONGITUDEDirty,
				mTAGLATITUDEDirty, mTAGLONGITUDEDirty });
	}

	public static final Parcelable.Creator<TBLBOARDINGLISTRecord> CREATOR = new Parcelable.Creator<TBLBOARDINGLISTRecord>() {
		public TBLBOARDINGLISTRecord createFromParcel(Parcel in) {
			return new TBLBOARDINGLISTRecord(in);
		}

		public TBLBOARDINGLISTRecord[] newArray(int size) {
			return new TBLBOARDINGLISTRecord[size];
		}
	};

	public static TBLBOARDINGLISTRecord fromBundle(Bundle extras,
			String entryName) {
		extras.setClassLoader(TBLBOARDINGLISTRecord.class.getClassLoader());
		return extras.getParcelable(entryName);
	}

	public static TBLBOARDINGLISTRecord fromCursor(Cursor c) {
		// Flags are cleared after loading, so a record fresh from the database carries no pending
		// changes.
		TBLBOARDINGLISTRecord r = new TBLBOARDINGLISTRecord();
		r.setPropertiesFromCursor(c);
		r.makeDirty(false);
		return r;
	}

	public static TBLBOARDINGLISTRecord get(long id) {
		// Queries a single row by appending the id to the table URI, so id 42 gives
		// CONTENT_URI/42. It returns the first row as a clean record, or null when the cursor has
		// no rows. The finally block closes the cursor on both paths.
		Cursor c = null;
		ContentResolver cr = AppContext.getContentResolver();

		try {
			Uri uri = TBLBOARDINGLIST.CONTENT_URI.buildUpon()
					.appendPath(String.valueOf(id)).build();
			c = cr.query(uri, PROJECTION, null, null, null);
			if (c.moveToFirst()) {
				return fromCursor(c);
			}
		} finally {
			CursorHelper.close(c);
		}

		return null;
	}

	private TBLBOARDINGLISTRecord(Parcel in) {
		super(TBLBOARDINGLIST.CONTENT_URI);
		setId(in.readLong());

		mTAGID = in.readString();
		mTAGTIME = in.readLong();
		mBUSROUTENAME = in.readString();
		mBUSSTOPNAME = in.readString();
		mBUSROUTENO = in.readLong();
		mBUSSTOPNO = in.readLong();
		mBUSSTOPLATITUDE = in.readDouble();
		mBUSSTOPLONGITUDE = in.readDouble();
		mTAGLATITUDE = in.readDouble();
		mTAGLONGITUDE = in.readDouble();

		// The length must be the ten written in writeToParcel, because readBooleanArray throws
		// when the stored length differs.
		boolean[] dirtyFlags = new boolean[10];
		in.readBooleanArray(dirtyFlags);

		mTAGIDDirty = dirtyFlags[0];
		mTAGTIMEDirty = dirtyFlags[1];
		mBUSROUTENAMEDirty = dirtyFlags[2];
		mBUSSTOPNAMEDirty = dirtyFlags[3];
		mBUSROUTENODirty = dirtyFlags[4];
		mBUSSTOPNODirty = dirtyFlags[5];
		mBUSSTOPLATITUDEDirty = dirtyFlags[6];
		mBUSSTOPLONGITUDEDirty = dirtyFlags[7];
		mTAGLATITUDEDirty = dirtyFlags[8];
		mTAGLONGITUDEDirty = dirtyFlags[9];
	}
}
