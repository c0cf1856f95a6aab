/*
 * Maps one row served from BusDBContract.TBLTAGUSERINFO.CONTENT_URI to a record of four text
 * fields, each with its own dirty flag. Rows come in through fromCursor or get, which read columns
 * by the positions in Indices. Setters mark fields dirty, and createBuilder copies only dirty
 * fields into the values it returns. The record can also travel in a Parcel or Bundle, carrying
 * its id, values and flags.
 */
package com.eldavo.android.mech.db;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import core.AppContext;
import util.CursorHelper;

public class TBLTAGUSERINFORecord
		extends
		com.robotoworks.mechanoid.db.ActiveRecord
		implements
		Parcelable {

	/**
	 * Indices depends on this column order, since entry k is read at cursor position k. Reordering
	 * or inserting a name means renumbering Indices too.
	 */
	public static String[] PROJECTION = new String[] {
			"_id",
			"BUS_USER_COMPANY",
			"TAGNO",
			"TAGID",
			"TAG_USER_NAME",
	};

	public interface Indices {
		int _ID = 0;
		int BUS_USER_COMPANY = 1;
		int TAGNO = 2;
		int TAGID = 3;
		int TAG_USER_NAME = 4;
	}

	private java.lang.String mBUSUSERCOMPANY;
	private java.lang.String mTAGNO;
	private java.lang.String mTAGID;
	private java.lang.String mTAGUSERNAME;

	/**
	 * Each setter raises its flag and makeDirty(false) clears all four. createBuilder copies a
	 * field only while its flag is true.
	 */
	private boolean mBUSUSERCOMPANYDirty;
	private boolean mTAGNODirty;
	private boolean mTAGIDDirty;
	private boolean mTAGUSERNAMEDirty;

	public static com.robotoworks.mechanoid.db.ActiveRecordFactory<TBLTAGUSERINFORecord> getFactory() {
		return sFactory;
	}

	/**
	 * Supplies the content URI, the projection and a cursor-to-record converter. create goes
	 * through fromCursor, so records built by the factory start with no dirty fields.
	 */
	private static com.robotoworks.mechanoid.db.ActiveRecordFactory<TBLTAGUSERINFORecord> sFactory = new com.robotoworks.mechanoid.db.ActiveRecordFactory<TBLTAGUSERINFORecord>() {

		@Override
		public Uri getContentUri() {
			return BusDBContract.TBLTAGUSERINFO.CONTENT_URI;
		}

		@Override
		public String[] getProjection() {
			return PROJECTION;
		}

		@Override
		public TBLTAGUSERINFORecord create(Cursor c) {
			return TBLTAGUSERINFORecord.fromCursor(c);
		}
	};

	// Constructors
	public TBLTAGUSERINFORecord() {
		super(BusDBContract.TBLTAGUSERINFO.CONTENT_URI);
	}

	// Static
	public static TBLTAGUSERINFORecord fromBundle(Bundle b, String key) {
		// The class loader must be set before getParcelable so the Bundle can locate CREATOR. If
		// the key has no mapping, the result is null.
		b.setClassLoader(TBLTAGUSERINFORecord.class.getClassLoader());
		return (TBLTAGUSERINFORecord) b.getParcelable(key);
	}

	public static TBLTAGUSERINFORecord fromCursor(Cursor c) {
		TBLTAGUSERINFORecord record = new TBLTAGUSERINFORecord();
		record.setPropertiesFromCursor(c);
		// Clears the flags that setPropertiesFromCursor just raised. Without this, createBuilder
		// would copy all four columns of a freshly read record.
		record.makeDirty(false);
		return record;
	}

	/**
	 * Queries the row URI built by appending the id, so id 7 gives CONTENT_URI/7. Returns null
	 * when the cursor has no first row.
	 */
	public static TBLTAGUSERINFORecord get(long id) {
		ContentResolver cr = AppContext.getContentResolver();
		Cursor c = null;
		try {
			c = cr.query(
					BusDBContract.TBLTAGUSERINFO.CONTENT_URI.buildUpon()
							.appendPath(String.valueOf(id))
							.build(),
					PROJECTION, null, null, null);

			if (!c.moveToFirst()) {
				return null;
			}

			return TBLTAGUSERINFORecord.fromCursor(c);
		}
		finally {
			// Runs on both return paths and on exceptions, so the cursor always reaches
			// CursorHelper.close.
			CursorHelper.close(c);
		}
	}

	@Override
	protected String[] _getProjection() {
		return PROJECTION;
	}

	@Override
	protected com.robotoworks.mechanoid.db.AbstractValuesBuilder createBuilder() {
		BusDBContract.TBLTAGUSERINFO.Builder builder = BusDBContract.TBLTAGUSERINFO.newBuilder();

		// After fromCursor followed by setTAGNO("A1"), only TAGNO is set here, and the other three
		// columns are left out of the values.
		if (mBUSUSERCOMPANYDirty)
			builder.setBUSUSERCOMPANY(mBUSUSERCOMPANY);
		if (mTAGNODirty)
			builder.setTAGNO(mTAGNO);
		if (mTAGIDDirty)
			builder.setTAGID(mTAGID);
		if (mTAGUSERNAMEDirty)
			builder.setTAGUSERNAME(mTAGUSERNAME);

		return builder;
	}

	public java.lang.String getBUSUSERCOMPANY() {
		return mBUSUSERCOMPANY;
	}

	public java.lang.String getTAGID() {
		return mTAGID;
	}

	public java.lang.String getTAGNO() {
		return mTAGNO;
	}

	public java.lang.String getTAGUSERNAME() {
		return mTAGUSERNAME;
	}

	/**
	 * Passing true forces every field into the next builder. The id has no flag.
	 */
	@Override
	public void makeDirty(boolean val) {
		mBUSUSERCOMPANYDirty = val;
		mTAGNODirty = val;
		mTAGIDDirty = val;
		mTAGUSERNAMEDirty = val;
	}

	public void setBUSUSERCOMPANY(java.lang.String val) {
		mBUSUSERCOMPANY = val;
		mBUSUSERCOMPANYDirty = true;
	}

	@Override
	protected void setPropertiesFromCursor(Cursor c) {
		this.setId(c.getLong(Indices._ID));
		this.setBUSUSERCOMPANY(c.getString(Indices.BUS_USER_COMPANY));
		this.setTAGNO(c.getString(Indices.TAGNO));
		this.setTAGID(c.getString(Indices.TAGID));
		this.setTAGUSERNAME(c.getString(Indices.TAG_USER_NAME));
	}

	public void setTAGID(java.lang.String val) {
		mTAGID = val;
		mTAGIDDirty = true;
	}

	public void setTAGNO(java.lang.String val) {
		mTAGNO = val;
		mTAGNODirty = true;
	}

	public void setTAGUSERNAME(java.lang.String val) {
		mTAGUSERNAME = val;
		mTAGUSERNAMEDirty = true;
	}

	/* Parcelable implementation */

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		// Fields are written in this order: id, the four strings, then the flag array. The Parcel
		// constructor reads them back in the same order, so the two must change together.
		out.writeLong(getId());

		out.writeString(mBUSUSERCOMPANY);
		out.writeString(mTAGNO);
		out.writeString(mTAGID);
		out.writeString(mTAGUSERNAME);

		out.writeBooleanArray(new boolean[] {
				mBUSUSERCOMPANYDirty,
				mTAGNODirty,
				mTAGIDDirty,
				mTAGUSERNAMEDirty,
		});

	}

	public static final Parcelable.Creator<TBLTAGUSERINFORecord> CREATOR
			= new Parcelable.Creator<TBLTAGUSERINFORecord>() {
		@Override
		public TBLTAGUSERINFORecord createFromParcel(Parcel in) {
			return new TBLTAGUSERINFORecord(in);
		}

		@Override
		public TBLTAGUSERINFORecord[] newArray(int size) {
			return new TBLTAGUSERINFORecord[size];
		}
	};

	private TBLTAGUSERINFORecord(Parcel in) {
		super(BusDBContract.TBLTAGUSERINFO.CONTENT_URI);
		this.setId(in.readLong());

		mBUSUSERCOMPANY = in.readString();
		mTAGNO = in.readString();
		mTAGID = in.readString();
		mTAGUSERNAME = in.readString();

		// The length must equal the four flags written, because readBooleanArray rejects a length
		// mismatch. Adding a field means growing both arrays.
		boolean[] flags = new boolean[4];
		in.readBooleanArray(flags);

		mBUSUSERCOMPANYDirty = flags[0];
		mTAGNODirty = flags[1];
		mTAGIDDirty = flags[2];
		mTAGUSERNAMEDirty = flags[3];
	}
}
