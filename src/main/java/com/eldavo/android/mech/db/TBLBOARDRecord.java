/*
 * Maps one row of the board table, with ID, TITLE, CONTENT and REGDATE columns, to a record that
 * loads from a cursor, is fetched by row id and travels as a Parcelable. It follows the same
 * scheme as TBLBOARDINGLISTRecord. Setters raise a per-column dirty flag, createBuilder passes
 * only flagged columns to the builder, and fromCursor clears the flags after loading.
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
import com.eldavo.android.mech.db.BusDBContract.TBLBOARD;
import util.CursorHelper;

public class TBLBOARDRecord extends ActiveRecord implements Parcelable{

	public interface Indices {
		int _ID = 0;
		int ID = 1;
		int TITLE = 2;
		int CONTENT = 3;
		int REGDATE = 4;
	}

	private static ActiveRecordFactory<TBLBOARDRecord> sFactory = new ActiveRecordFactory<TBLBOARDRecord>() {

		public Uri getContentUri() {
			return TBLBOARD.CONTENT_URI;
		}

		public String[] getProjection() {
			return PROJECTION;
		}

		public TBLBOARDRecord create(Cursor c) {
			return fromCursor(c);
		}
	};

	public static ActiveRecordFactory<TBLBOARDRecord> getFactory() {
		return sFactory;
	}

	/**
	 * mID holds the ID column. It is separate from the _id row id, which is reached through the
	 * inherited getId and setId.
	 */
	private long mID;
	private String mTITLE;
	private String mCONTENT;
	private long mREGDATE;

	private boolean mIDDirty;
	private boolean mTITLEDirty;
	private boolean mCONTENTDirty;
	private boolean mREGDATEDirty;

	@Override
	protected String[] _getProjection() {
		return PROJECTION;
	}

	/**
	 * Positions must match Indices, because setPropertiesFromCursor reads by index.
	 */
	public static String[] PROJECTION = new String[] { "_id",
			"ID", "TITLE",
			"CONTENT", "REGDATE" };

	public TBLBOARDRecord() {
		super(TBLBOARD.CONTENT_URI);
	}

	@Override
	public void makeDirty(boolean dirty) {
		mIDDirty = dirty;
		mTITLEDirty = dirty;
		mCONTENTDirty = dirty;
		mREGDATEDirty = dirty;
	}

	@Override
	protected AbstractValuesBuilder createBuilder() {
		TBLBOARD.Builder builder = TBLBOARD.newBuilder();
		
		if(mIDDirty) {
			builder.setID(mID);
		}
		if(mTITLEDirty) {
			builder.setTITLE(mTITLE);
		}
		if(mCONTENTDirty) {
			builder.setCONTENT(mCONTENT);
		}
		if(mREGDATEDirty) {
			builder.setREGDATE(mREGDATE);
		}

		return builder;
	}

	public long getID() {
		return mID;
	}

	public String getTITLE() {
		return mTITLE;
	}

	public String getCONTENT() {
		return mCONTENT;
	}

	public long getREGDATE() {
		return mREGDATE;
	}

	public void setID(long id) {
		mID = id;
		mIDDirty = true;
	}

	public void setTITLE(String title) {
		mTITLE = title;
		mTITLEDirty = true;
	}

	public void setCONTENT(String content) {
		mCONTENT = content;
		mCONTENTDirty = true;
	}

	public void setREGDATE(long regDate) {
		mREGDATE = regDate;
		mREGDATEDirty = true;
	}

	@Override
	protected void setPropertiesFromCursor(Cursor c) {
		setId(c.getLong(Indices._ID));
		setID(c.getLong(Indices.ID));
		setTITLE(c.getString(Indices.TITLE));
		setCONTENT(c.getString(Indices.CONTENT));
		setREGDATE(c.getLong(Indices.REGDATE));
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeLong(getId());
		out.writeLong(mID);
		out.writeString(mTITLE);
		out.writeString(mCONTENT);
		out.writeLong(mREGDATE);

		out.writeBooleanArray(new boolean[] {
			mIDDirty,
			mTITLEDirty,
			mCONTENTDirty,
			mREGDATEDirty
		});
	}

	public static final Parcelable.Creator<TBLBOARDRecord> CREATOR = new Parcelable.Creator<TBLBOARDRecord>() {
		public TBLBOARDRecord createFromParcel(Parcel in) {
			return new TBLBOARDRecord(in);
		}

		public TBLBOARDRecord[] newArray(int size) {
			return new TBLBOARDRecord[size];
		}
	};

	public static TBLBOARDRecord fromBundle(Bundle extras, String entryName) {
		extras.setClassLoader(com.eldavo.android.mech.db.TBLBOARDRecord.class
				.getClassLoader());
		return extras.getParcelable(entryName);
	}

	public static TBLBOARDRecord fromCursor(Cursor c) {
		TBLBOARDRecord r = new TBLBOARDRecord();
		r.setPropertiesFromCursor(c);
		r.makeDirty(false);
		return r;
	}

	public static TBLBOARDRecord get(long id) {
		// Same lookup as the boarding-list record: the id is appended to the URI, the first row is
		// returned clean, and null comes back if there is no row. The cursor is closed in finally.
		Cursor c = null;
		ContentResolver cr = AppContext.getContentResolver();

		try {
			Uri uri = TBLBOARD.CONTENT_URI.buildUpon()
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

	private TBLBOARDRecord(Parcel in) {
		super(TBLBOARD.CONTENT_URI);
		setId(in.readLong());
		mID = in.readLong();
		mTITLE = in.readString();
		mCONTENT = in.readString();
		mREGDATE = in.readLong();

		// The length of four must match the array written in writeToParcel, because
		// readBooleanArray throws on a mismatch.
		boolean[] dirtyFlags = new boolean[4];
		in.readBooleanArray(dirtyFlags);

		mIDDirty = dirtyFlags[0];
		mTITLEDirty = dirtyFlags[1];
		mCONTENTDirty = dirtyFlags[2];
		mREGDATEDirty = dirtyFlags[3];
	}
}
