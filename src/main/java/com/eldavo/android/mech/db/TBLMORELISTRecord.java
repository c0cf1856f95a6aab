/*
 * Maps one row of the more-list table, reached through BusDBContract.TBLMORELIST.CONTENT_URI, to
 * an editable object holding two numbers and two read flags. fromCursor, get and the shared
 * factory load a row by column position in PROJECTION order and then clear the dirty flags.
 * Setters mark their column dirty, and createBuilder passes only those columns to a BusDBContract
 * builder. The record also round-trips through a Parcel with its id, values and dirty flags in a
 * fixed order.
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

public class TBLMORELISTRecord extends ActiveRecord implements Parcelable {

	/**
	 * Column values; the row id is held by the inherited id and is not among these fields.
	 */
	private long mNOTICENO;
    private long mMANUALNO;
    private boolean mNOTICEREAD;
    private boolean mMANUALREAD;
    
    
	/**
	 * Per-column change flags, set by each setter and consulted by createBuilder.
	 */
	private boolean mNOTICENODirty;
	private boolean mMANUALNODirty;
	private boolean mNOTICEREADDirty;
	private boolean mMANUALREADDirty;

    /**
     * Must match the positions of the names in PROJECTION, e.g. NOTICE_READ is 3 because
     * PROJECTION[3] is "NOTICE_READ".
     */
    public interface Indices {
		public static final int _ID = 0;
		public static final int NOTICE_NO = 1;
		public static final int MANUAL_NO = 2;
		public static final int NOTICE_READ = 3;
		public static final int MANUAL_READ = 4;
    }

	public TBLMORELISTRecord() {
		super(BusDBContract.TBLMORELIST.CONTENT_URI);
	}
	
	public static ActiveRecordFactory<TBLMORELISTRecord> getFactory() {
		return sFactory;
	}
	
	/**
	 * Loading through the setters marks all four columns dirty, so the flags are cleared
	 * afterwards to leave an unedited record with nothing to write.
	 */
	public static TBLMORELISTRecord fromCursor(Cursor cursor) {
		TBLMORELISTRecord tBLMORELISTRecord = new TBLMORELISTRecord();
		tBLMORELISTRecord.setPropertiesFromCursor(cursor);
        tBLMORELISTRecord.makeDirty(false);
		return tBLMORELISTRecord;
	}
    
    /**
     * Setting the class loader lets the Bundle resolve this class's CREATOR; a missing key gives
     * null.
     */
    public static TBLMORELISTRecord fromBundle(Bundle bundle, String key) {
		bundle.setClassLoader(TBLMORELISTRecord.class.getClassLoader());
		return bundle.getParcelable(key);
	}
    
    public long getNOTICENO() {
		return mNOTICENO;
	}	
    
    public long getMANUALNO() {
		return mMANUALNO;
	}	
    
    public boolean getNOTICEREAD() {
		return mNOTICEREAD;
	}	
    
    public boolean getMANUALREAD() {
		return mMANUALREAD;
	}	
    
    public void setNOTICENO(long NOTICENO) {
		mNOTICENO = NOTICENO;
		mNOTICENODirty = true;
	}

    
	public void setMANUALNO(long MANUALNO) {
		mMANUALNO = MANUALNO;
		mMANUALNODirty = true;
	}

    
	public void setNOTICEREAD(boolean NOTICEREAD) {
		mNOTICEREAD = NOTICEREAD;
		mNOTICEREADDirty = true;
	}

    
	public void setMANUALREAD(boolean MANUALREAD) {
		mMANUALREAD = MANUALREAD;
		mMANUALREADDirty = true;
	}

    
    @Override
	protected void setPropertiesFromCursor(Cursor cursor) {
		// Reads by index, so the cursor must be on a row laid out in PROJECTION order.
		setId(cursor.getLong(Indices._ID));        
        setNOTICENO(cursor.getLong(Indices.NOTICE_NO));        
        setMANUALNO(cursor.getLong(Indices.MANUAL_NO));        
        // Both read flags are stored as integers: 1 becomes true, and 0 or a negative value
        // becomes false.
        setNOTICEREAD(cursor.getInt(Indices.NOTICE_READ) > 0);        
        setMANUALREAD(cursor.getInt(Indices.MANUAL_READ) > 0);        
	}
	
	/**
	 * Looks up one row by appending the id to CONTENT_URI, e.g. id 7 gives a URI ending in "/7".
	 * Gives null when no row comes back, and closes the cursor in the finally block whether or not
	 * a record is returned.
	 */
	public static TBLMORELISTRecord get(long id) {
        ContentResolver resolver = AppContext.getContentResolver();

        Cursor cursor = null;
        
        try {
            cursor = resolver.query(BusDBContract.TBLMORELIST.CONTENT_URI.buildUpon().appendPath(String.valueOf(id)).build(), PROJECTION, null, null, null);
            
            if (!cursor.moveToFirst()) {
                return null;
            }
            
            return TBLMORELISTRecord.fromCursor(cursor);
        }
        finally
        {
        	CursorHelper.close(cursor);
        }
	}
	
	

    
	/**
	 * Supplies the content URI, PROJECTION and fromCursor to generic ActiveRecord code that loads
	 * records of this type.
	 */
	private static ActiveRecordFactory<TBLMORELISTRecord> sFactory = new ActiveRecordFactory<TBLMORELISTRecord>(){

		@Override
		public Uri getContentUri() {
			return BusDBContract.TBLMORELIST.CONTENT_URI;
		}

		@Override
		public String[] getProjection() {
			return PROJECTION;
		}

		@Override
		public TBLMORELISTRecord create(Cursor cursor) {
			return TBLMORELISTRecord.fromCursor(cursor);
		}
		
	};
	
	/**
	 * With true, createBuilder later emits all four columns; with false, none.
	 */
	@Override
	public void makeDirty(boolean val) {		
        mNOTICENODirty = val;
        mMANUALNODirty = val;
        mNOTICEREADDirty = val;
        mMANUALREADDirty = val;
	}
	
	@Override
	protected AbstractValuesBuilder createBuilder() {
		// e.g. after setNOTICEREAD(true) on a freshly loaded record, only NOTICE_READ is put in
		// the builder.
		BusDBContract.TBLMORELIST.Builder builder = BusDBContract.TBLMORELIST.newBuilder();
		
		if(mNOTICENODirty) {
			builder.setNOTICENO(mNOTICENO);
		}
		if(mMANUALNODirty) {
			builder.setMANUALNO(mMANUALNO);
		}
		if(mNOTICEREADDirty) {
			builder.setNOTICEREAD(mNOTICEREAD);
		}
		if(mMANUALREADDirty) {
			builder.setMANUALREAD(mMANUALREAD);
		}
        
        return builder;
	}
	
    @Override
    protected String[] _getProjection() {
    	return PROJECTION;
    }
		
    /**
     * Column order here is what Indices and setPropertiesFromCursor depend on.
     */
    public static String[] PROJECTION = {
    
            "_id", // 0
            "NOTICE_NO", // 1
            "MANUAL_NO", // 2
            "NOTICE_READ", // 3
            "MANUAL_READ", // 4        
    };

    // for parcelable
	public static final Parcelable.Creator<TBLMORELISTRecord> CREATOR = new Parcelable.Creator<TBLMORELISTRecord>() {
		@Override
		public TBLMORELISTRecord createFromParcel(Parcel in) {
			return new TBLMORELISTRecord(in);
		}

		@Override
		public TBLMORELISTRecord[] newArray(int size) {
			return new TBLMORELISTRecord[size];
		}

	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		// Order is id, NOTICE_NO, MANUAL_NO, NOTICE_READ and MANUAL_READ as 1 or 0, then the four
		// flags; the Parcel constructor must read in the same order.
		out.writeLong(this.getId());
		out.writeLong(mNOTICENO);		
		out.writeLong(mMANUALNO);		
		out.writeInt(mNOTICEREAD ? 1 : 0);		
		out.writeInt(mMANUALREAD ? 1 : 0);		
        out.writeBooleanArray(new boolean[] {
        			mNOTICENODirty,
        			mMANUALNODirty,
        			mNOTICEREADDirty,
        			mMANUALREADDirty, 
            });
	}
	
	private TBLMORELISTRecord(Parcel in) {
        super(BusDBContract.TBLMORELIST.CONTENT_URI);
		setId(in.readLong());		
		mNOTICENO = in.readLong();
		mMANUALNO = in.readLong();
		mNOTICEREAD = in.readInt() > 0;
		mMANUALREAD = in.readInt() > 0;
		
        // Length 4 matches the flag array written by writeToParcel, which readBooleanArray
        // expects.
        boolean[] flags = new boolean[4];
        in.readBooleanArray(flags);
		
		mNOTICENODirty = flags[0];
		mMANUALNODirty = flags[1];
		mNOTICEREADDirty = flags[2];
		mMANUALREADDirty = flags[3];
	}
}
