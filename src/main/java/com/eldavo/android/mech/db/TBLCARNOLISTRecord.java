/*
 * Maps one TBLCARNOLIST row, with ROUTE_NO, USER_NO, BUS_CARNO and MODYDATE columns, onto a record
 * that remembers which columns were set. Records are read through get or fromCursor with all flags
 * cleared, and changed through setters that raise a flag. createBuilder turns the record into a
 * values builder holding only flagged columns, and the record is parcelled together with its id
 * and flags. PROJECTION's order is the shared contract for Indices, setPropertiesFromCursor and
 * incoming cursors.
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

 public class TBLCARNOLISTRecord extends com.robotoworks.mechanoid.db.ActiveRecord implements Parcelable {

 	/**
 	 * Cursor positions of the columns in PROJECTION; setPropertiesFromCursor uses the same numbers
 	 * as literals.
 	 */
 	public interface Indices {
		public static final int _ID = 0;
 		public static final int ROUTE_NO = 1;
 		public static final int USER_NO = 2;
 		public static final int BUS_CARNO = 3;
 		public static final int MODYDATE = 4;
 	}

 	/**
 	 * Its order fixes what each cursor position holds, so it must change together with Indices and
 	 * setPropertiesFromCursor.
 	 */
 	public static String[] PROJECTION = {
		"_id",
 		"ROUTE_NO",
 		"USER_NO",
 		"BUS_CARNO",
 		"MODYDATE"
 	};

 	/**
 	 * Lets shared query code get the table URI and projection and build unflagged records from
 	 * cursor rows through fromCursor.
 	 */
 	private static com.robotoworks.mechanoid.db.ActiveRecordFactory<TBLCARNOLISTRecord> sFactory = new com.robotoworks.mechanoid.db.ActiveRecordFactory<TBLCARNOLISTRecord>() {
		@Override
		public Uri getContentUri() {
			return BusDBContract.TBLCARNOLIST.CONTENT_URI;
		}

		@Override
		public String[] getProjection() {
			return PROJECTION;
		}
		
		@Override
		public TBLCARNOLISTRecord create(Cursor c) {
			return TBLCARNOLISTRecord.fromCursor(c);
		}
 	};

 	private long mROUTENO;
 	private long mUSERNO;
 	private long mBUSCARNO;
 	private long mMODYDATE;

 	/**
 	 * One flag per column: setters raise them, makeDirty sets or clears all four, createBuilder
 	 * reads them, and the parcel copies them.
 	 */
 	private boolean mROUTENODirty;
 	private boolean mUSERNODirty;
 	private boolean mBUSCARNODirty;
 	private boolean mMODYDATEDirty;

 	public TBLCARNOLISTRecord() {
		super(BusDBContract.TBLCARNOLIST.CONTENT_URI);
	}

 	/**
 	 * Fetches the row whose id is appended to the table URI as a path segment. Returns null when
 	 * no row matches, and the cursor is closed in finally on every path.
 	 */
 	public static TBLCARNOLISTRecord get(long id) {
		TBLCARNOLISTRecord result = null;
		ContentResolver r = AppContext.getContentResolver();
		Cursor c = null;
		try {
			c = r.query(BusDBContract.TBLCARNOLIST.CONTENT_URI.buildUpon().appendPath(String.valueOf(id)).build(), PROJECTION, null, null, null);
			if(c.moveToFirst()) {
				result = fromCursor(c);
			}
		} finally {
			CursorHelper.close(c);
		}
		return result;
	}

 	public static com.robotoworks.mechanoid.db.ActiveRecordFactory<TBLCARNOLISTRecord> getFactory() {
 		return sFactory;
 	}

 	/**
 	 * The setters mark all four columns changed while filling, so the flags are cleared afterwards
 	 * to present a just-read record as unmodified.
 	 */
 	public static TBLCARNOLISTRecord fromCursor(Cursor c) {
 		TBLCARNOLISTRecord result = new TBLCARNOLISTRecord();
 		result.setPropertiesFromCursor(c);
 		result.makeDirty(false);
 		return result;
 	}

 	/**
 	 * The class loader is set so the Bundle can find this class's CREATOR. The result is null when
 	 * key has no mapping.
 	 */
 	public static TBLCARNOLISTRecord fromBundle(Bundle extras, String key) {
		extras.setClassLoader(TBLCARNOLISTRecord.class.getClassLoader());
		return extras.getParcelable(key);
 	}

 	@Override
 	protected com.robotoworks.mechanoid.db.AbstractValuesBuilder createBuilder() {
 		// Only flagged columns are copied: after fromCursor followed by setUSERNO(7), the builder
 		// holds USER_NO alone.
 		BusDBContract.TBLCARNOLIST.Builder result = BusDBContract.TBLCARNOLIST.newBuilder();
 		if(mROUTENODirty) {
 			result.setROUTENO(mROUTENO);
 		}
 		if(mUSERNODirty) {
 			result.setUSERNO(mUSERNO);
 		}
 		if(mBUSCARNODirty) {
 			result.setBUSCARNO(mBUSCARNO);
 		}
 		if(mMODYDATEDirty) {
 			result.setMODYDATE(mMODYDATE);
 		}

 		return result;
 	}

 	public long getROUTENO() {
 		return mROUTENO;
 	}

 	public void setROUTENO(long aROUTENO) {
 		mROUTENO = aROUTENO;
 		mROUTENODirty = true;
 	}

 	public long getUSERNO() {
 		return mUSERNO;
 	}

 	public void setUSERNO(long aUSERNO) {
 		mUSERNO = aUSERNO;
 		mUSERNODirty = true;
 	}

 	public long getBUSCARNO() {
 		return mBUSCARNO;
 	}

 	public void setBUSCARNO(long aBUSCARNO) {
 		mBUSCARNO = aBUSCARNO;
 		mBUSCARNODirty = true;
 	}

 	public long getMODYDATE() {
 		return mMODYDATE;
 	}

 	public void setMODYDATE(long aMODYDATE) {
 		mMODYDATE = aMODYDATE;
 		mMODYDATEDirty = true;
 	}

 	/**
 	 * Positions 0 to 4 follow PROJECTION order and are all read as longs, with position 0 going to
 	 * the record id rather than a field.
 	 */
 	@Override 
 	protected void setPropertiesFromCursor(Cursor c) {
 		setId(c.getLong(0));
 		setROUTENO(c.getLong(1));
 		setUSERNO(c.getLong(2));
 		setBUSCARNO(c.getLong(3));
 		setMODYDATE(c.getLong(4));
 	}

 	@Override 
 	protected String[] _getProjection() {
 		return PROJECTION;
 	}

 	@Override
 	public int describeContents() {
 		return 0;
 	}

 	@Override 
 	public void writeToParcel(Parcel dest, int flags) {
 		// The id, fields and flags are written in the order the Parcel constructor reads them, so
 		// the two must change together.
 		dest.writeLong(this.getId());
 		dest.writeLong(mROUTENO);
 		dest.writeLong(mUSERNO);
 		dest.writeLong(mBUSCARNO);
 		dest.writeLong(mMODYDATE);
 		dest.writeBooleanArray(new boolean[] {
 			mROUTENODirty, mUSERNODirty, mBUSCARNODirty, mMODYDATEDirty
 		});
 	}

 	public static final Parcelable.Creator<TBLCARNOLISTRecord> CREATOR = new Parcelable.Creator<TBLCARNOLISTRecord>() {
 		@Override
 		public TBLCARNOLISTRecord createFromParcel(Parcel source) {
 			return new TBLCARNOLISTRecord(source);
 		}

 		@Override
 		public TBLCARNOLISTRecord[] newArray(int size) {
 			return new TBLCARNOLISTRecord[size];
 		}
 	};

 	/**
 	 * Restores pending changes as written instead of clearing them, unlike fromCursor.
 	 */
 	private TBLCARNOLISTRecord(Parcel in) {
		super(BusDBContract.TBLCARNOLIST.CONTENT_URI);
		setId(in.readLong());
 		mROUTENO = in.readLong();
 		mUSERNO = in.readLong();
 		mBUSCARNO = in.readLong();
 		mMODYDATE = in.readLong();
 		// Four slots to match the flag array written by writeToParcel; readBooleanArray rejects a
 		// different length.
 		boolean[] dirtyFlags = new boolean[4];
 		in.readBooleanArray(dirtyFlags);

		mROUTENODirty = dirtyFlags[0];
		mUSERNODirty = dirtyFlags[1];
		mBUSCARNODirty = dirtyFlags[2];
		mMODYDATEDirty = dirtyFlags[3];
	}

 	/**
 	 * Passing true makes the next builder carry all four columns; passing false makes it carry
 	 * none.
 	 */
 	@Override
 	public void makeDirty(boolean dirty) {
 		mROUTENODirty = dirty;
 		mUSERNODirty = dirty;
 		mBUSCARNODirty = dirty;
 		mMODYDATEDirty = dirty;
 	}
 }
