/*
 * Maps one TBLBUSSTOP row from a content provider onto a mutable object that tracks which of its
 * eleven columns have changed. Rows arrive through get, or through fromCursor and the shared
 * factory, and both paths leave every change flag cleared. Setters raise flags, and createBuilder
 * turns only the flagged columns into a values builder. writeToParcel and the private Parcel
 * constructor carry the id, fields and flags between components. The column order of PROJECTION is
 * the contract shared by Indices, setPropertiesFromCursor and any cursor passed in.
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

 public class TBLBUSSTOPRecord extends com.robotoworks.mechanoid.db.ActiveRecord implements Parcelable {

 	/**
 	 * Positions of each column in PROJECTION; they must stay in step with that array and with the
 	 * literal positions read in setPropertiesFromCursor.
 	 */
 	public interface Indices {
		public static final int _ID = 0;
 		public static final int ROUTE_NO = 1;
 		public static final int BUS_STOP_NO = 2;
 		public static final int BUS_STOP_NAME = 3;
 		public static final int BUS_STOP_LATITUDE = 4;
 		public static final int BUS_STOP_LONGITUDE = 5;
 		public static final int BUS_STOP_ADDRESS = 6;
 		public static final int BUS_STOP_TIME = 7;
 		public static final int BUS_STOP_ORDER = 8;
 		public static final int EVENT_TIME = 9;
 		public static final int EVENT_TYPE = 10;
 		public static final int MODYDATE = 11;
 	}

 	/**
 	 * Column list for every query this class issues. Its order fixes the cursor positions, so
 	 * reordering it without changing Indices and setPropertiesFromCursor would put values into the
 	 * wrong fields.
 	 */
 	public static String[] PROJECTION = {
		"_id",
 		"ROUTE_NO",
 		"BUS_STOP_NO",
 		"BUS_STOP_NAME",
 		"BUS_STOP_LATITUDE",
 		"BUS_STOP_LONGITUDE",
 		"BUS_STOP_ADDRESS",
 		"BUS_STOP_TIME",
 		"BUS_STOP_ORDER",
 		"EVENT_TIME",
 		"EVENT_TYPE",
 		"MODYDATE"
 	};

 	/**
 	 * Handed out by getFactory so generic query code can learn the table URI and projection and
 	 * turn each cursor row into a record with no pending changes.
 	 */
 	private static com.robotoworks.mechanoid.db.ActiveRecordFactory<TBLBUSSTOPRecord> sFactory = new com.robotoworks.mechanoid.db.ActiveRecordFactory<TBLBUSSTOPRecord>() {
		@Override
		public Uri getContentUri() {
			return BusDBContract.TBLBUSSTOP.CONTENT_URI;
		}

		@Override
		public String[] getProjection() {
			return PROJECTION;
		}
		
		@Override
		public TBLBUSSTOPRecord create(Cursor c) {
			return TBLBUSSTOPRecord.fromCursor(c);
		}
 	};

 	private long mROUTENO;
 	private long mBUSSTOPNO;
 	private String mBUSSTOPNAME;
 	private double mBUSSTOPLATITUDE;
 	private double mBUSSTOPLONGITUDE;
 	private String mBUSSTOPADDRESS;
 	private String mBUSSTOPTIME;
 	private long mBUSSTOPORDER;
 	private long mEVENTTIME;
 	private String mEVENTTYPE;
 	private long mMODYDATE;

 	/**
 	 * One flag per column: its setter raises it, makeDirty sets or clears all of them,
 	 * createBuilder reads them, and the parcel copies them. The id has no flag.
 	 */
 	private boolean mROUTENODirty;
 	private boolean mBUSSTOPNODirty;
 	private boolean mBUSSTOPNAMEDirty;
 	private boolean mBUSSTOPLATITUDEDirty;
 	private boolean mBUSSTOPLONGITUDEDirty;
 	private boolean mBUSSTOPADDRESSDirty;
 	private boolean mBUSSTOPTIMEDirty;
 	private boolean mBUSSTOPORDERDirty;
 	private boolean mEVENTTIMEDirty;
 	private boolean mEVENTTYPEDirty;
 	private boolean mMODYDATEDirty;

 	public TBLBUSSTOPRecord() {
		super(BusDBContract.TBLBUSSTOP.CONTENT_URI);
	}

 	/**
 	 * Appends the id as the last URI path segment, so id 42 gives the table URI followed by "/42".
 	 * Returns null when the cursor has no first row, and the finally block closes the cursor
 	 * whether the read succeeds or throws.
 	 */
 	public static TBLBUSSTOPRecord get(long id) {
		TBLBUSSTOPRecord result = null;
		ContentResolver r = AppContext.getContentResolver();
		Cursor c = null;
		try {
			c = r.query(BusDBContract.TBLBUSSTOP.CONTENT_URI.buildUpon().appendPath(String.valueOf(id)).build(), PROJECTION, null, null, null);
			if(c.moveToFirst()) {
				result = fromCursor(c);
			}
		} finally {
			CursorHelper.close(c);
		}
		return result;
	}

 	public static com.robotoworks.mechanoid.db.ActiveRecordFactory<TBLBUSSTOPRecord> getFactory() {
 		return sFactory;
 	}

 	/**
 	 * Filling goes through the setters, which flag every column. makeDirty(false) is what makes a
 	 * freshly read record look unmodified; without it, the builder would carry all eleven columns.
 	 */
 	public static TBLBUSSTOPRecord fromCursor(Cursor c) {
 		TBLBUSSTOPRecord result = new TBLBUSSTOPRecord();
 		result.setPropertiesFromCursor(c);
 		result.makeDirty(false);
 		return result;
 	}

 	/**
 	 * Setting the class loader lets the Bundle find this class's CREATOR when it unparcels the
 	 * entry. The result is null when key has no mapping.
 	 */
 	public static TBLBUSSTOPRecord fromBundle(Bundle extras, String key) {
		extras.setClassLoader(TBLBUSSTOPRecord.class.getClassLoader());
		return extras.getParcelable(key);
 	}

 	@Override
 	protected com.robotoworks.mechanoid.db.AbstractValuesBuilder createBuilder() {
 		// Only flagged columns reach the builder. A record read by fromCursor and then given
 		// setBUSSTOPNAME yields a builder with BUS_STOP_NAME alone.
 		BusDBContract.TBLBUSSTOP.Builder result = BusDBContract.TBLBUSSTOP.newBuilder();
 		if(mROUTENODirty) {
 			result.setROUTENO(mROUTENO);
 		}
 		if(mBUSSTOPNODirty) {
 			result.setBUSSTOPNO(mBUSSTOPNO);
 		}
 		if(mBUSSTOPNAMEDirty) {
 			result.setBUSSTOPNAME(mBUSSTOPNAME);
 		}
 		if(mBUSSTOPLATITUDEDirty) {
 			result.setBUSSTOPLATITUDE(mBUSSTOPLATITUDE);
 		}
 		if(mBUSSTOPLONGITUDEDirty) {
 			result.setBUSSTOPLONGITUDE(mBUSSTOPLONGITUDE);
 		}
 		if(mBUSSTOPADDRESSDirty) {
 			result.setBUSSTOPADDRESS(mBUSSTOPADDRESS);
 		}
 		if(mBUSSTOPTIMEDirty) {
 			result.setBUSSTOPTIME(mBUSSTOPTIME);
 		}
 		if(mBUSSTOPORDERDirty) {
 			result.setBUSSTOPORDER(mBUSSTOPORDER);
 		}
 		if(mEVENTTIMEDirty) {
 			result.setEVENTTIME(mEVENTTIME);
 		}
 		if(mEVENTTYPEDirty) {
 			result.setEVENTTYPE(mEVENTTYPE);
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

 	public long getBUSSTOPNO() {
 		return mBUSSTOPNO;
 	}

 	public void setBUSSTOPNO(long aBUSSTOPNO) {
 		mBUSSTOPNO = aBUSSTOPNO;
 		mBUSSTOPNODirty = true;
 	}

 	public String getBUSSTOPNAME() {
 		return mBUSSTOPNAME;
 	}

 	public void setBUSSTOPNAME(String aBUSSTOPNAME) {
 		mBUSSTOPNAME = aBUSSTOPNAME;
 		mBUSSTOPNAMEDirty = true;
 	}

 	public double getBUSSTOPLATITUDE() {
 		return mBUSSTOPLATITUDE;
 	}

 	public void setBUSSTOPLATITUDE(double aBUSSTOPLATITUDE) {
 		mBUSSTOPLATITUDE = aBUSSTOPLATITUDE;
 		mBUSSTOPLATITUDEDirty = true;
 	}

 	public double getBUSSTOPLONGITUDE() {
 		return mBUSSTOPLONGITUDE;
 	}

 	public void setBUSSTOPLONGITUDE(double aBUSSTOPLONGITUDE) {
 		mBUSSTOPLONGITUDE = aBUSSTOPLONGITUDE;
 		mBUSSTOPLONGITUDEDirty = true;
 	}

 	public String getBUSSTOPADDRESS() {
 		return mBUSSTOPADDRESS;
 	}

 	public void setBUSSTOPADDRESS(String aBUSSTOPADDRESS) {
 		mBUSSTOPADDRESS = aBUSSTOPADDRESS;
 		mBUSSTOPADDRESSDirty = true;
 	}

 	public String getBUSSTOPTIME() {
 		return mBUSSTOPTIME;
 	}

 	public void setBUSSTOPTIME(String aBUSSTOPTIME) {
 		mBUSSTOPTIME = aBUSSTOPTIME;
 		mBUSSTOPTIMEDirty = true;
 	}

 	public long getBUSSTOPORDER() {
 		return mBUSSTOPORDER;
 	}

 	public void setBUSSTOPORDER(long aBUSSTOPORDER) {
 		mBUSSTOPORDER = aBUSSTOPORDER;
 		mBUSSTOPORDERDirty = true;
 	}

 	public long getEVENTTIME() {
 		return mEVENTTIME;
 	}

 	public void setEVENTTIME(long aEVENTTIME) {
 		mEVENTTIME = aEVENTTIME;
 		mEVENTTIMEDirty = true;
 	}

 	public String getEVENTTYPE() {
 		return mEVENTTYPE;
 	}

 	public void setEVENTTYPE(String aEVENTTYPE) {
 		mEVENTTYPE = aEVENTTYPE;
 		mEVENTTYPEDirty = true;
 	}

 	public long getMODYDATE() {
 		return mMODYDATE;
 	}

 	public void setMODYDATE(long aMODYDATE) {
 		mMODYDATE = aMODYDATE;
 		mMODYDATEDirty = true;
 	}

 	/**
 	 * Reads fixed positions 0 to 11, so the cursor must carry the PROJECTION columns in that
 	 * order. Position 0 goes to the record id, and position 4, for example, becomes the latitude
 	 * double.
 	 */
 	@Override 
 	protected void setPropertiesFromCursor(Cursor c) {
 		setId(c.getLong(0));
 		setROUTENO(c.getLong(1));
 		setBUSSTOPNO(c.getLong(2));
 		setBUSSTOPNAME(c.getString(3));
 		setBUSSTOPLATITUDE(c.getDouble(4));
 		setBUSSTOPLONGITUDE(c.getDouble(5));
 		setBUSSTOPADDRESS(c.getString(6));
 		setBUSSTOPTIME(c.getString(7));
 		setBUSSTOPORDER(c.getLong(8));
 		setEVENTTIME(c.getLong(9));
 		setEVENTTYPE(c.getString(10));
 		setMODYDATE(c.getLong(11));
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
 		// The write order here is the read order in the Parcel constructor: id first, then the
 		// fields, then the flag array. A field added or moved in one must be mirrored in the
 		// other.
 		dest.writeLong(this.getId());
 		dest.writeLong(mROUTENO);
 		dest.writeLong(mBUSSTOPNO);
 		dest.writeString(mBUSSTOPNAME);
 		dest.writeDouble(mBUSSTOPLATITUDE);
 		dest.writeDouble(mBUSSTOPLONGITUDE);
 		dest.writeString(mBUSSTOPADDRESS);
 		dest.writeString(mBUSSTOPTIME);
 		dest.writeLong(mBUSSTOPORDER);
 		dest.writeLong(mEVENTTIME);
 		dest.writeString(mEVENTTYPE);
 		dest.writeLong(mMODYDATE);
 		// The eleven flags travel as one array, in the same order as the dirtyFlags assignments in
 		// the Parcel constructor.
 		dest.writeBooleanArray(new boolean[] {
 			mROUTENODirty, mBUSSTOPNODirty, mBUSSTOPNAMEDirty, mBUSSTOPLATITUDEDirty, mBUSSTOPLONGITUDEDirty, mBUSSTOPADDRESSDirty, 
 			mBUSSTOPTIMEDirty, mBUSSTOPORDERDirty, mEVENTTIMEDirty, mEVENTTYPEDirty, mMODYDATEDirty
 		});
 	}

 	public static final Parcelable.Creator<TBLBUSSTOPRecord> CREATOR = new Parcelable.Creator<TBLBUSSTOPRecord>() {
 		@Override
 		public TBLBUSSTOPRecord createFromParcel(Parcel source) {
 			return new TBLBUSSTOPRecord(source);
 		}

 		@Override
 		public TBLBUSSTOPRecord[] newArray(int size) {
 			return new TBLBUSSTOPRecord[size];
 		}
 	};

 	/**
 	 * Restores the id, fields and change flags exactly as written, so a record passed between
 	 * components keeps its pending changes instead of coming back clean as fromCursor leaves it.
 	 */
 	private TBLBUSSTOPRecord(Parcel in) {
		super(BusDBContract.TBLBUSSTOP.CONTENT_URI);
		setId(in.readLong());
 		mROUTENO = in.readLong();
 		mBUSSTOPNO = in.readLong();
 		mBUSSTOPNAME = in.readString();
 		mBUSSTOPLATITUDE = in.readDouble();
 		mBUSSTOPLONGITUDE = in.readDouble();
 		mBUSSTOPADDRESS = in.readString();
 		mBUSSTOPTIME = in.readString();
 		mBUSSTOPORDER = in.readLong();
 		mEVENTTIME = in.readLong();
 		mEVENTTYPE = in.readString();
 		mMODYDATE = in.readLong();
 		// Sized to eleven to match the array written by writeToParcel; Parcel.readBooleanArray
 		// rejects a differing length.
 		boolean[] dirtyFlags = new boolean[11];
 		in.readBooleanArray(dirtyFlags);

		mROUTENODirty = dirtyFlags[0];
		mBUSSTOPNODirty = dirtyFlags[1];
		mBUSSTOPNAMEDirty = dirtyFlags[2];
		mBUSSTOPLATITUDEDirty = dirtyFlags[3];
		mBUSSTOPLONGITUDEDirty = dirtyFlags[4];
		mBUSSTOPADDRESSDirty = dirtyFlags[5];
		mBUSSTOPTIMEDirty = dirtyFlags[6];
		mBUSSTOPORDERDirty = dirtyFlags[7];
		mEVENTTIMEDirty = dirtyFlags[8];
		mEVENTTYPEDirty = dirtyFlags[9];
		mMODYDATEDirty = dirtyFlags[10];
	}

 	/**
 	 * Passing true flags every column so the next builder carries all of them; passing false, as
 	 * fromCursor does, leaves none.
 	 */
 	@Override
 	public void makeDirty(boolean dirty) {
 		mROUTENODirty = dirty;
 		mBUSSTOPNODirty = dirty;
 		mBUSSTOPNAMEDirty = dirty;
 		mBUSSTOPLATITUDEDirty = dirty;
 		mBUSSTOPLONGITUDEDirty = dirty;
 		mBUSSTOPADDRESSDirty = dirty;
 		mBUSSTOPTIMEDirty = dirty;
 		mBUSSTOPORDERDirty = dirty;
 		mEVENTTIMEDirty = dirty;
 		mEVENTTYPEDirty = dirty;
 		mMODYDATEDirty = dirty;
 	}
 }
