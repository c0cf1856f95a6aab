/*
 * Maps one row of the rotate-route-location table, reached through
 * BusDBContract.TBLROTATEROUTELOCATION.CONTENT_URI, to an editable object with route and user
 * numbers, an ID column, a latitude/longitude pair and a modification value. Records are loaded
 * through fromCursor, get or the shared factory, which read columns by position in PROJECTION
 * order and then clear all dirty flags. Each setter marks its column dirty, and createBuilder
 * sends only dirty columns to a BusDBContract builder. writeToParcel and the Parcel constructor
 * exchange the row id, six values and six flags in one fixed order.
 */
package com.eldavo.android.mech.db;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.robotoworks.mechanoid.db.AbstractValuesBuilder;
import com.robotoworks.mechanoid.db.ActiveRecord;
import com.robotoworks.mechanoid.db.ActiveRecordFactory;

import core.AppContext;
import util.CursorHelper;

public class TBLROTATEROUTELOCATIONRecord extends ActiveRecord implements Parcelable {

	/**
	 * Column values. The row id lives in the inherited id, not in these fields.
	 */
	private long mROUTENO;
    private long mUSERNO;
    /**
     * Holds the table's own "ID" column, a separate value from the row id read from "_id"; getID
     * and setID use this field, while getId and setId use the inherited row id.
     */
    private long mID;
    private double mLAT;
    private double mLNG;
    private long mMODYDATE;
    
    
	/**
	 * One change flag per column, set by the setters and read by createBuilder.
	 */
	private boolean mROUTENODirty;
	private boolean mUSERNODirty;
	private boolean mIDDirty;
	private boolean mLATDirty;
	private boolean mLNGDirty;
	private boolean mMODYDATEDirty;

    /**
     * Indexes into PROJECTION; _ID is 0 and ID is 3, matching "_id" and "ID" there.
     */
    public interface Indices {
		public static final int _ID = 0;
		public static final int ROUTE_NO = 1;
		public static final int USER_NO = 2;
		public static final int ID = 3;
		public static final int LAT = 4;
		public static final int LNG = 5;
		public static final int MODYDATE = 6;
    }

	public TBLROTATEROUTELOCATIONRecord() {
		super(BusDBContract.TBLROTATEROUTELOCATION.CONTENT_URI);
	}
	
	public static ActiveRecordFactory<TBLROTATEROUTELOCATIONRecord> getFactory() {
		return sFactory;
	}
	
	/**
	 * The setters used during loading mark all six columns dirty, so makeDirty(false) resets them
	 * and a loaded but unedited record contributes no columns to createBuilder.
	 */
	public static TBLROTATEROUTELOCATIONRecord fromCursor(Cursor cursor) {
		TBLROTATEROUTELOCATIONRecord tBLROTATEROUTELOCATIONRecord = new TBLROTATEROUTELOCATIONRecord();
		tBLROTATEROUTELOCATIONRecord.setPropertiesFromCursor(cursor);
        tBLROTATEROUTELOCATIONRecord.makeDirty(false);
		return tBLROTATEROUTELOCATIONRecord;
	}
    
    /**
     * The Bundle needs this class's loader to find CREATOR; null comes back when the key has no
     * entry.
     */
    public static TBLROTATEROUTELOCATIONRecord fromBundle(Bundle bundle, String key) {
		bundle.setClassLoader(TBLROTATEROUTELOCATIONRecord.class.getClassLoader());
		return bundle.getParcelable(key);
	}
    
    public long getROUTENO() {
		return mROUTENO;
	}	
    
    public long getUSERNO() {
		return mUSERNO;
	}	
    
    public long getID() {
		return mID;
	}	
    
    public double getLAT() {
		return mLAT;
	}	
    
    public double getLNG() {
		return mLNG;
	}	
    
    public long getMODYDATE() {
		return mMODYDATE;
	}	
    
    public void setROUTENO(long ROUTENO) {
		mROUTENO = ROUTENO;
		mROUTENODirty = true;
	}

    
	public void setUSERNO(long USERNO) {
		mUSERNO = USERNO;
		mUSERNODirty = true;
	}

    
	public void setID(long ID) {
		mID = ID;
		mIDDirty = true;
	}

    
	public void setLAT(double LAT) {
		mLAT = LAT;
		mLATDirty = true;
	}

    
	public void setLNG(double LNG) {
		mLNG = LNG;
		mLNGDirty = true;
	}

    
	public void setMODYDATE(long MODYDATE) {
		mMODYDATE = MODYDATE;
		mMODYDATEDirty = true;
	}

    
    @Override
	protected void setPropertiesFromCursor(Cursor cursor) {
		// "_id" goes to the inherited row id through setId, while "ID" at index 3 goes to mID
		// through setID.
		setId(cursor.getLong(Indices._ID));        
        setROUTENO(cursor.getLong(Indices.ROUTE_NO));        
        setUSERNO(cursor.getLong(Indices.USER_NO));        
        setID(cursor.getLong(Indices.ID));        
        // LAT and LNG are read as doubles, so fractional coordinates keep their precision rather
        // than being cut to whole numbers.
        setLAT(cursor.getDouble(Indices.LAT));        
        setLNG(cursor.getDouble(Indices.LNG));        
        setMODYDATE(cursor.getLong(Indices.MODYDATE));        
	}
	
	/**
	 * Appends the id to CONTENT_URI, e.g. id 15 gives a URI ending in "/15", and matches on the
	 * row id rather than the ID column. Returns null when nothing comes back, and the finally
	 * block closes the cursor on both paths.
	 */
	public static TBLROTATEROUTELOCATIONRecord get(long id) {
        ContentResolver resolver = AppContext.getContentResolver();

        Cursor cursor = null;
        
        try {
            cursor = resolver.query(BusDBContract.TBLROTATEROUTELOCATION.CONTENT_URI.buildUpon().appendPath(String.valueOf(id)).build(), PROJECTION, null, null, null);
            
            if (!cursor.moveToFirst()) {
                return null;
            }
            
            return TBLROTATEROUTELOCATIONRecord.fromCursor(cursor);
        }
        finally
        {
        	CursorHelper.close(cursor);
        }
	}
	
	

    
	/**
	 * Gives generic code the content URI, PROJECTION and fromCursor for building records of this
	 * type.
	 */
	private static ActiveRecordFactory<TBLROTATEROUTELOCATIONRecord> sFactory = new ActiveRecordFactory<TBLROTATEROUTELOCATIONRecord>(){

		@Override
		public Uri getContentUri() {
			return BusDBContract.TBLROTATEROUTELOCATION.CONTENT_URI;
		}

		@Override
		public String[] getProjection() {
			return PROJECTION;
		}

		@Override
		public TBLROTATEROUTELOCATIONRecord create(Cursor cursor) {
			return TBLROTATEROUTELOCATIONRecord.fromCursor(cursor);
		}
		
	};
	
	/**
	 * True marks every column for writing by createBuilder, false clears them all.
	 */
	@Override
	public void makeDirty(boolean val) {		
        mROUTENODirty = val;
        mUSERNODirty = val;
        mIDDirty = val;
        mLATDirty = val;
        mLNGDirty = val;
        mMODYDATEDirty = val;
	}
	
	@Override
	protected AbstractValuesBuilder createBuilder() {
		// e.g. editing only the position with setLAT and setLNG on a loaded record gives a builder
		// with just LAT and LNG.
		BusDBContract.TBLROTATEROUTELOCATION.Builder builder = BusDBContract.TBLROTATEROUTELOCATION.newBuilder();
		
		if(mROUTENODirty) {
			builder.setROUTENO(mROUTENO);
		}
		if(mUSERNODirty) {
			builder.setUSERNO(mUSERNO);
		}
		if(mIDDirty) {
			builder.setID(mID);
		}
		if(mLATDirty) {
			builder.setLAT(mLAT);
		}
		if(mLNGDirty) {
			builder.setLNG(mLNG);
		}
		if(mMODYDATEDirty) {
			builder.setMODYDATE(mMODYDATE);
		}
        
        return builder;
	}
	
    @Override
    protected String[] _getProjection() {
    	return PROJECTION;
    }
		
    /**
     * The names' order fixes the Indices values, so reordering one means updating the other.
     */
    public static String[] PROJECTION = {
    
            "_id", // 0
            "ROUTE_NO", // 1
            "USER_NO", // 2
            "ID", // 3
            "LAT", // 4
            "LNG", // 5
            "MODYDATE", // 6        
    };

    // for parcelable
	public static final Parcelable.Creator<TBLROTATEROUTELOCATIONRecord> CREATOR = new Parcelable.Creator<TBLROTATEROUTELOCATIONRecord>() {
		@Override
		public TBLROTATEROUTELOCATIONRecord createFromParcel(Parcel in) {
			return new TBLROTATEROUTELOCATIONRecord(in);
		}

		@Override
		public TBLROTATEROUTELOCATIONRecord[] newArray(int size) {
			return new TBLROTATEROUTELOCATIONRecord[size];
		}

	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		// Sequence is id, ROUTE_NO, USER_NO, ID, LAT, LNG, MODYDATE, then the flags; the Parcel
		// constructor reads them back in this same order.
		out.writeLong(this.getId());
		out.writeLong(mROUTENO);		
		out.writeLong(mUSERNO);		
		out.writeLong(mID);		
		out.writeDouble(mLAT);		
		out.writeDouble(mLNG);		
		out.writeLong(mMODYDATE);		
        out.writeBooleanArray(new boolean[] {
        			mROUTENODirty,
        			mUSERNODirty,
        			mIDDirty,
        			mLATDirty,
        			mLNGDirty,
        			mMODYDATEDirty, 
            });
	}
	
	private TBLROTATEROUTELOCATIONRecord(Parcel in) {
        super(BusDBContract.TBLROTATEROUTELOCATION.CONTENT_URI);
		setId(in.readLong());		
		mROUTENO = in.readLong();
		mUSERNO = in.readLong();
		mID = in.readLong();
		mLAT = in.readDouble();
		mLNG = in.readDouble();
		mMODYDATE = in.readLong();
		
        // Six entries, matching the flag array written by writeToParcel, whose length
        // readBooleanArray expects to match.
        boolean[] flags = new boolean[6];
        in.readBooleanArray(flags);
		
		mROUTENODirty = flags[0];
		mUSERNODirty = flags[1];
		mIDDirty = flags[2];
		mLATDirty = flags[3];
		mLNGDirty = flags[4];
		mMODYDATEDirty = flags[5];
	}
}
