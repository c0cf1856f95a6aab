/*
 * Maps one row of the favorite-route table, reached through
 * BusDBContract.TBLFAVORITEROUTE.CONTENT_URI, to a mutable object that can be loaded, edited and
 * passed between Android components in a Parcel. Rows come in through fromCursor, get or the
 * shared factory. Each of these reads columns by position in PROJECTION order and then clears
 * every dirty flag. Each setter stores a value and marks its column dirty, and createBuilder
 * copies only the dirty columns into a BusDBContract values builder, so a loaded row that is
 * partly edited yields only the changed columns. writeToParcel and the private Parcel constructor
 * carry the row id, the seven column values and the seven dirty flags in one fixed order, which
 * both must keep.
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

public class TBLFAVORITEROUTERecord extends ActiveRecord implements Parcelable {

	/**
	 * Column values, one for each non-id column of PROJECTION; the row id itself goes through the
	 * inherited setId and getId.
	 */
	private long mROUTENO;
    private long mUSERNO;
    private String mROUTENAME;
    private String mROUTETYPENAME;
    private boolean mISMAIN;
    private long mBUSSTOPORDER;
    private long mMODYDATE;
    
    
	/**
	 * One flag per column, set true by the matching setter and read by createBuilder to decide
	 * which columns it includes.
	 */
	private boolean mROUTENODirty;
	private boolean mUSERNODirty;
	private boolean mROUTENAMEDirty;
	private boolean mROUTETYPENAMEDirty;
	private boolean mISMAINDirty;
	private boolean mBUSSTOPORDERDirty;
	private boolean mMODYDATEDirty;

    /**
     * Positions within PROJECTION, which setPropertiesFromCursor reads by index. Each constant
     * must equal the index of its name there, e.g. ROUTE_NAME is 3 because PROJECTION[3] is
     * "ROUTE_NAME".
     */
    public interface Indices {
		public static final int _ID = 0;
		public static final int ROUTE_NO = 1;
		public static final int USER_NO = 2;
		public static final int ROUTE_NAME = 3;
		public static final int ROUTE_TYPE_NAME = 4;
		public static final int ISMAIN = 5;
		public static final int BUS_STOP_ORDER = 6;
		public static final int MODYDATE = 7;
    }

	public TBLFAVORITEROUTERecord() {
		super(BusDBContract.TBLFAVORITEROUTE.CONTENT_URI);
	}
	
	public static ActiveRecordFactory<TBLFAVORITEROUTERecord> getFactory() {
		return sFactory;
	}
	
	/**
	 * The setters called inside setPropertiesFromCursor mark every column dirty, so
	 * makeDirty(false) afterwards leaves a freshly loaded record reporting no changes until a
	 * setter is called again.
	 */
	public static TBLFAVORITEROUTERecord fromCursor(Cursor cursor) {
		TBLFAVORITEROUTERecord tBLFAVORITEROUTERecord = new TBLFAVORITEROUTERecord();
		tBLFAVORITEROUTERecord.setPropertiesFromCursor(cursor);
        tBLFAVORITEROUTERecord.makeDirty(false);
		return tBLFAVORITEROUTERecord;
	}
    
    /**
     * The class loader is set first so the Bundle can find this class's CREATOR when it unparcels;
     * the result is null when the key has no entry.
     */
    public static TBLFAVORITEROUTERecord fromBundle(Bundle bundle, String key) {
		bundle.setClassLoader(TBLFAVORITEROUTERecord.class.getClassLoader());
		return bundle.getParcelable(key);
	}
    
    public long getROUTENO() {
		return mROUTENO;
	}	
    
    public long getUSERNO() {
		return mUSERNO;
	}	
    
    public String getROUTENAME() {
		return mROUTENAME;
	}	
    
    public String getROUTETYPENAME() {
		return mROUTETYPENAME;
	}	
    
    public boolean getISMAIN() {
		return mISMAIN;
	}	
    
    public long getBUSSTOPORDER() {
		return mBUSSTOPORDER;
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

    
	public void setROUTENAME(String ROUTENAME) {
		mROUTENAME = ROUTENAME;
		mROUTENAMEDirty = true;
	}

    
	public void setROUTETYPENAME(String ROUTETYPENAME) {
		mROUTETYPENAME = ROUTETYPENAME;
		mROUTETYPENAMEDirty = true;
	}

    
	public void setISMAIN(boolean ISMAIN) {
		mISMAIN = ISMAIN;
		mISMAINDirty = true;
	}

    
	public void setBUSSTOPORDER(long BUSSTOPORDER) {
		mBUSSTOPORDER = BUSSTOPORDER;
		mBUSSTOPORDERDirty = true;
	}

    
	public void setMODYDATE(long MODYDATE) {
		mMODYDATE = MODYDATE;
		mMODYDATEDirty = true;
	}

    
    @Override
	protected void setPropertiesFromCursor(Cursor cursor) {
		// The cursor must already sit on a row whose columns follow PROJECTION order, as the
		// cursors from get do.
		setId(cursor.getLong(Indices._ID));        
        setROUTENO(cursor.getLong(Indices.ROUTE_NO));        
        setUSERNO(cursor.getLong(Indices.USER_NO));        
        setROUTENAME(cursor.getString(Indices.ROUTE_NAME));        
        setROUTETYPENAME(cursor.getString(Indices.ROUTE_TYPE_NAME));        
        // ISMAIN is stored as an integer: 1 reads as true, while 0 or any negative value reads as
        // false.
        setISMAIN(cursor.getInt(Indices.ISMAIN) > 0);        
        setBUSSTOPORDER(cursor.getLong(Indices.BUS_STOP_ORDER));        
        setMODYDATE(cursor.getLong(Indices.MODYDATE));        
	}
	
	/**
	 * Appends the id to CONTENT_URI as a path segment, e.g. id 42 gives a URI ending in "/42".
	 * Returns null when the cursor has no first row, reads only that first row, and closes the
	 * cursor in the finally block on both return paths.
	 */
	public static TBLFAVORITEROUTERecord get(long id) {
        ContentResolver resolver = AppContext.getContentResolver();

        Cursor cursor = null;
        
        try {
            cursor = resolver.query(BusDBContract.TBLFAVORITEROUTE.CONTENT_URI.buildUpon().appendPath(String.valueOf(id)).build(), PROJECTION, null, null, null);
            
            if (!cursor.moveToFirst()) {
                return null;
            }
            
            return TBLFAVORITEROUTERecord.fromCursor(cursor);
        }
        finally
        {
        	CursorHelper.close(cursor);
        }
	}
	
	

    
	/**
	 * Gives generic code the content URI, PROJECTION and a cursor-to-record step; getProjection
	 * reads PROJECTION when called, so it sees the array even though PROJECTION is declared
	 * further down.
	 */
	private static ActiveRecordFactory<TBLFAVORITEROUTERecord> sFactory = new ActiveRecordFactory<TBLFAVORITEROUTERecord>(){

		@Override
		public Uri getContentUri() {
			return BusDBContract.TBLFAVORITEROUTE.CONTENT_URI;
		}

		@Override
		public String[] getProjection() {
			return PROJECTION;
		}

		@Override
		public TBLFAVORITEROUTERecord create(Cursor cursor) {
			return TBLFAVORITEROUTERecord.fromCursor(cursor);
		}
		
	};
	
	/**
	 * True makes createBuilder write all seven columns, false makes it write none.
	 */
	@Override
	public void makeDirty(boolean val) {		
        mROUTENODirty = val;
        mUSERNODirty = val;
        mROUTENAMEDirty = val;
        mROUTETYPENAMEDirty = val;
        mISMAINDirty = val;
        mBUSSTOPORDERDirty = val;
        mMODYDATEDirty = val;
	}
	
	@Override
	protected AbstractValuesBuilder createBuilder() {
		// e.g. after fromCursor followed by setROUTENAME("x"), only mROUTENAMEDirty is true, so
		// the returned builder carries just ROUTE_NAME.
		BusDBContract.TBLFAVORITEROUTE.Builder builder = BusDBContract.TBLFAVORITEROUTE.newBuilder();
		
		if(mROUTENODirty) {
			builder.setROUTENO(mROUTENO);
		}
		if(mUSERNODirty) {
			builder.setUSERNO(mUSERNO);
		}
		if(mROUTENAMEDirty) {
			builder.setROUTENAME(mROUTENAME);
		}
		if(mROUTETYPENAMEDirty) {
			builder.setROUTETYPENAME(mROUTETYPENAME);
		}
		if(mISMAINDirty) {
			builder.setISMAIN(mISMAIN);
		}
		if(mBUSSTOPORDERDirty) {
			builder.setBUSSTOPORDER(mBUSSTOPORDER);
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
     * The order here fixes the Indices values and the column order of every cursor that get and
     * the factory's projection produce.
     */
    public static String[] PROJECTION = {
    
            "_id", // 0
            "ROUTE_NO", // 1
            "USER_NO", // 2
            "ROUTE_NAME", // 3
            "ROUTE_TYPE_NAME", // 4
            "ISMAIN", // 5
            "BUS_STOP_ORDER", // 6
            "MODYDATE", // 7        
    };

    // for parcelable
	public static final Parcelable.Creator<TBLFAVORITEROUTERecord> CREATOR = new Parcelable.Creator<TBLFAVORITEROUTERecord>() {
		@Override
		public TBLFAVORITEROUTERecord createFromParcel(Parcel in) {
			return new TBLFAVORITEROUTERecord(in);
		}

		@Override
		public TBLFAVORITEROUTERecord[] newArray(int size) {
			return new TBLFAVORITEROUTERecord[size];
		}

	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		// Write order is id, ROUTE_NO, USER_NO, ROUTE_NAME, ROUTE_TYPE_NAME, ISMAIN as 1 or 0,
		// BUS_STOP_ORDER, MODYDATE, then the flags. The Parcel constructor reads in exactly this
		// order, so any change must be made in both places.
		out.writeLong(this.getId());
		out.writeLong(mROUTENO);		
		out.writeLong(mUSERNO);		
		out.writeString(mROUTENAME);		
		out.writeString(mROUTETYPENAME);		
		out.writeInt(mISMAIN ? 1 : 0);		
		out.writeLong(mBUSSTOPORDER);		
		out.writeLong(mMODYDATE);		
        // The flags travel with the values, so a record edited before being passed on still has
        // its pending columns included by createBuilder after it is rebuilt.
        out.writeBooleanArray(new boolean[] {
        			mROUTENODirty,
        			mUSERNODirty,
        			mROUTENAMEDirty,
        			mROUTETYPENAMEDirty,
        			mISMAINDirty,
        			mBUSSTOPORDERDirty,
        			mMODYDATEDirty, 
            });
	}
	
	private TBLFAVORITEROUTERecord(Parcel in) {
        super(BusDBContract.TBLFAVORITEROUTE.CONTENT_URI);
		setId(in.readLong());		
		mROUTENO = in.readLong();
		mUSERNO = in.readLong();
		mROUTENAME = in.readString();
		mROUTETYPENAME = in.readString();
		mISMAIN = in.readInt() > 0;
		mBUSSTOPORDER = in.readLong();
		mMODYDATE = in.readLong();
		
        // Sized 7 to match the array written by writeToParcel; readBooleanArray expects the
        // written length to equal this size.
        boolean[] flags = new boolean[7];
        in.readBooleanArray(flags);
		
		mROUTENODirty = flags[0];
		mUSERNODirty = flags[1];
		mROUTENAMEDirty = flags[2];
		mROUTETYPENAMEDirty = flags[3];
		mISMAINDirty = flags[4];
		mBUSSTOPORDERDirty = flags[5];
		mMODYDATEDirty = flags[6];
	}
}
