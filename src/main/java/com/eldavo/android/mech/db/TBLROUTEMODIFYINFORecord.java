/*
 * Maps one row of the TBLROUTEMODIFYINFO table to an object that can be loaded, edited, turned
 * into a values builder and passed between Android components as a Parcelable. The row is an id
 * plus a single long modify_info column. Rows enter through fromCursor or get, which read columns
 * by the positions in Indices against PROJECTION. setModifyInfo marks the value dirty, and
 * createBuilder copies it only while that flag is set. The flag travels with the value through the
 * Parcel, so a parcelled record keeps its pending change.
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

public class TBLROUTEMODIFYINFORecord extends com.robotoworks.mechanoid.db.ActiveRecord implements Parcelable
{

    /**
     * Shared factory returned by getFactory; it builds records through fromCursor, so each one it
     * creates starts with no pending change, and it pairs the table's content URI with PROJECTION.
     */
    private static com.robotoworks.mechanoid.db.ActiveRecordFactory<TBLROUTEMODIFYINFORecord> sFactory = new com.robotoworks.mechanoid.db.ActiveRecordFactory<TBLROUTEMODIFYINFORecord>() {
        @Override
        public TBLROUTEMODIFYINFORecord create(Cursor cursor) {
            return fromCursor(cursor);
        }
        @Override
        public Uri getContentUri() {
            return BusDBContract.TBLROUTEMODIFYINFO.CONTENT_URI;
        }
        @Override
        public String[] getProjection() {
            return PROJECTION;
        }
    };

    private long mModifyInfo;
    /**
     * True once setModifyInfo runs, and cleared by makeDirty(false).
     */
    private boolean mModifyInfoDirty;

    public static TBLROUTEMODIFYINFORecord fromBundle(Bundle extras, String key) {
        // The Bundle needs this class's loader to rebuild the record through CREATOR; without it,
        // unparcelling a custom Parcelable can fail.
        extras.setClassLoader(TBLROUTEMODIFYINFORecord.class.getClassLoader());
        return (TBLROUTEMODIFYINFORecord)extras.getParcelable(key);
    }

    public TBLROUTEMODIFYINFORecord() {
        super(BusDBContract.TBLROUTEMODIFYINFO.CONTENT_URI);
    }

    public static TBLROUTEMODIFYINFORecord fromCursor(Cursor c) {
        TBLROUTEMODIFYINFORecord r = new TBLROUTEMODIFYINFORecord();
        r.setPropertiesFromCursor(c);
        // setPropertiesFromCursor goes through setModifyInfo, which sets the flag, so clearing it
        // here makes a just-loaded record report no change.
        r.makeDirty(false);
        return r;
    }

    public static TBLROUTEMODIFYINFORecord get(long id) {
        Cursor c = null;
        ContentResolver resolver = AppContext.getContentResolver();
        try {
            // Appends the id as a path segment, e.g. id 42 queries CONTENT_URI/42; only the first
            // row is read, and null is returned when the cursor has none.
            c = resolver.query(BusDBContract.TBLROUTEMODIFYINFO.CONTENT_URI.buildUpon().appendPath(String.valueOf(id)).build(),
            PROJECTION, null, null, null);
            if (c.moveToFirst()) {
                return TBLROUTEMODIFYINFORecord.fromCursor(c);
            } else {
                return null;
            }
        } finally {
            // In finally, so the cursor is closed on both return paths and also when reading a row
            // throws.
            CursorHelper.close(c);
        }
    }

    public static com.robotoworks.mechanoid.db.ActiveRecordFactory<TBLROUTEMODIFYINFORecord> getFactory() {
        return sFactory;
    }

    @Override
    protected String[] _getProjection() {
        return PROJECTION;
    }

    public long getModifyInfo() {
        return mModifyInfo;
    }

    @Override
    public void makeDirty(boolean isDirty) {
        mModifyInfoDirty = isDirty;
    }

    public void setModifyInfo(long value) {
        mModifyInfo = value;
        mModifyInfoDirty = true;
    }

    @Override
    protected void setPropertiesFromCursor(Cursor c) {
        // Reads by position, so Indices must stay in step with the column order of PROJECTION.
        setId(c.getLong(Indices._ID));
        setModifyInfo(c.getLong(Indices.MODIFY_INFO));
    }

    @Override
    protected com.robotoworks.mechanoid.db.AbstractValuesBuilder createBuilder() {
        BusDBContract.TBLROUTEMODIFYINFO.Builder builder = BusDBContract.TBLROUTEMODIFYINFO.newBuilder();
        // A record fresh from fromCursor yields an empty builder until setModifyInfo is called.
        if (this.mModifyInfoDirty) {
            builder.setModifyInfo(mModifyInfo);
        }
        return builder;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Write order must match the read order in the Parcel constructor: id, value, then the
        // flag array.
        out.writeLong(getId());
        out.writeLong(mModifyInfo);
        out.writeBooleanArray(new boolean[] {
            mModifyInfoDirty
        });
    }

    public static final Parcelable.Creator<TBLROUTEMODIFYINFORecord> CREATOR = new Parcelable.Creator<TBLROUTEMODIFYINFORecord>() {
        public TBLROUTEMODIFYINFORecord createFromParcel(Parcel in) {
            return new TBLROUTEMODIFYINFORecord(in);
        }

        public TBLROUTEMODIFYINFORecord[] newArray(int size) {
            return new TBLROUTEMODIFYINFORecord[size];
        }
    };

    private TBLROUTEMODIFYINFORecord(Parcel in) {
        super(BusDBContract.TBLROUTEMODIFYINFO.CONTENT_URI);
        setId(in.readLong());
        // Assigned directly instead of through setModifyInfo, so the flag comes from the Parcel
        // rather than being forced to true.
        this.mModifyInfo = in.readLong();
        // Length must equal the array written by writeToParcel, one entry per data column.
        boolean[] dirtyFlags = new boolean[1];
        in.readBooleanArray(dirtyFlags);
        this.mModifyInfoDirty = dirtyFlags[0];
    }

    /**
     * Positions of the PROJECTION columns in a cursor queried with PROJECTION; changing either
     * list alone reads the wrong column.
     */
    public interface Indices {
        int _ID = 0;
        int MODIFY_INFO = 1;
    }

    public static String[] PROJECTION = new String[] {
        "_id",
        "modify_info"
    };

}
