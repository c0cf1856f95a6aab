/*
 * Maps one TBLRUNSTATE row to an editable object. The row holds an id plus thirteen columns: user,
 * route, car and stop numbers, a stop name, event type and event state strings, latitude and
 * longitude doubles, an event time, and three int counts. Records come from get or the shared
 * factory, both through fromCursor, which fills fields by the positions in Indices and then clears
 * every dirty flag. Each setter pairs a value with its own flag, and createBuilder copies only
 * flagged columns, so the builder carries just the edited fields. Values and flags go into and out
 * of a Parcel in one fixed order.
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

public class TBLRUNSTATERecord extends com.robotoworks.mechanoid.db.ActiveRecord implements Parcelable
{

    /**
     * Shared factory returned by getFactory; records it creates come from fromCursor and so start
     * with all thirteen flags false.
     */
    private static com.robotoworks.mechanoid.db.ActiveRecordFactory<TBLRUNSTATERecord> sFactory = new com.robotoworks.mechanoid.db.ActiveRecordFactory<TBLRUNSTATERecord>() {
        @Override
        public TBLRUNSTATERecord create(Cursor cursor) {
            return fromCursor(cursor);
        }
        @Override
        public Uri getContentUri() {
            return BusDBContract.TBLRUNSTATE.CONTENT_URI;
        }
        @Override
        public String[] getProjection() {
            return PROJECTION;
        }
    };

    /**
     * Each value field has a matching Dirty flag that its setter sets to true and makeDirty(false)
     * clears; createBuilder and both Parcel methods rely on these pairs.
     */
    private long mUSERNO;
    private boolean mUSERNODirty;
    private long mROUTENO;
    private boolean mROUTENODirty;
    private long mCARNO;
    private boolean mCARNODirty;
    private long mBUSSTOPNO;
    private boolean mBUSSTOPNODirty;
    /**
     * The three String fields may hold null; Parcel writeString and readString carry null across
     * unchanged.
     */
    private String mBUSSTOPNAME;
    private boolean mBUSSTOPNAMEDirty;
    private String mEVENTTYPE;
    private boolean mEVENTTYPEDirty;
    private String mBUSEVENTSTATE;
    private boolean mBUSEVENTSTATEDirty;
    /**
     * Coordinates stay doubles throughout: cursor getDouble, builder setter and Parcel
     * writeDouble.
     */
    private double mBUSLATITUDE;
    private boolean mBUSLATITUDEDirty;
    private double mBUSLONGITUDE;
    private boolean mBUSLONGITUDEDirty;
    private long mEVENTTIME;
    private boolean mEVENTTIMEDirty;
    private int mBUSQUOTA;
    private boolean mBUSQUOTADirty;
    private int mPASSENGERCNT;
    private boolean mPASSENGERCNTDirty;
    private int mRESTSEAT;
    private boolean mRESTSEATDirty;

    public static TBLRUNSTATERecord fromBundle(Bundle extras, String key) {
        // The Bundle needs this class's loader to rebuild the record through CREATOR; without it,
        // unparcelling a custom Parcelable can fail.
        extras.setClassLoader(TBLRUNSTATERecord.class.getClassLoader());
        return (TBLRUNSTATERecord)extras.getParcelable(key);
    }

    public TBLRUNSTATERecord() {
        super(BusDBContract.TBLRUNSTATE.CONTENT_URI);
    }

    public static TBLRUNSTATERecord fromCursor(Cursor c) {
        TBLRUNSTATERecord r = new TBLRUNSTATERecord();
        r.setPropertiesFromCursor(c);
        // setPropertiesFromCursor calls every setter, which turns all thirteen flags on; this call
        // turns them back off so a just-loaded record shows no edits.
        r.makeDirty(false);
        return r;
    }

    public static TBLRUNSTATERecord get(long id) {
        Cursor c = null;
        ContentResolver resolver = AppContext.getContentResolver();
        try {
            // Appends the id as a path segment, e.g. id 7 queries CONTENT_URI/7; only the first
            // row is read, and null is returned when the cursor is empty.
            c = resolver.query(BusDBContract.TBLRUNSTATE.CONTENT_URI.buildUpon().appendPath(String.valueOf(id)).build(),
            PROJECTION, null, null, null);
            if (c.moveToFirst()) {
                return TBLRUNSTATERecord.fromCursor(c);
            } else {
                return null;
            }
        } finally {
            // In finally, so the cursor is closed on both return paths and when reading throws.
            CursorHelper.close(c);
        }
    }

    public static com.robotoworks.mechanoid.db.ActiveRecordFactory<TBLRUNSTATERecord> getFactory() {
        return sFactory;
    }

    @Override
    protected String[] _getProjection() {
        return PROJECTION;
    }

    public String getBUSEVENTSTATE() {
        return mBUSEVENTSTATE;
    }

    public double getBUSLATITUDE() {
        return mBUSLATITUDE;
    }

    public double getBUSLONGITUDE() {
        return mBUSLONGITUDE;
    }

    public int getBUSQUOTA() {
        return mBUSQUOTA;
    }

    public String getBUSSTOPNAME() {
        return mBUSSTOPNAME;
    }

    public long getBUSSTOPNO() {
        return mBUSSTOPNO;
    }

    public long getCARNO() {
        return mCARNO;
    }

    public long getEVENTTIME() {
        return mEVENTTIME;
    }

    public String getEVENTTYPE() {
        return mEVENTTYPE;
    }

    public int getPASSENGERCNT() {
        return mPASSENGERCNT;
    }

    public int getRESTSEAT() {
        return mRESTSEAT;
    }

    public long getROUTENO() {
        return mROUTENO;
    }

    public long getUSERNO() {
        return mUSERNO;
    }

    @Override
    public void makeDirty(boolean isDirty) {
        // Sets all thirteen flags together: true makes createBuilder copy every column, false
        // makes it copy none.
        mUSERNODirty = isDirty;
        mROUTENODirty = isDirty;
        mCARNODirty = isDirty;
        mBUSSTOPNODirty = isDirty;
        mBUSSTOPNAMEDirty = isDirty;
        mEVENTTYPEDirty = isDirty;
        mBUSEVENTSTATEDirty = isDirty;
        mBUSLATITUDEDirty = isDirty;
        mBUSLONGITUDEDirty = isDirty;
        mEVENTTIMEDirty = isDirty;
        mBUSQUOTADirty = isDirty;
        mPASSENGERCNTDirty = isDirty;
        mRESTSEATDirty = isDirty;
    }

    public void setBUSEVENTSTATE(String value) {
        // Like every setter here, marks the column even when the value is unchanged, so setting
        // the same state string again still puts it in the builder.
        mBUSEVENTSTATE = value;
        mBUSEVENTSTATEDirty = true;
    }

    public void setBUSLATITUDE(double value) {
        mBUSLATITUDE = value;
        mBUSLATITUDEDirty = true;
    }

    public void setBUSLONGITUDE(double value) {
        mBUSLONGITUDE = value;
        mBUSLONGITUDEDirty = true;
    }

    public void setBUSQUOTA(int value) {
        mBUSQUOTA = value;
        mBUSQUOTADirty = true;
    }

    public void setBUSSTOPNAME(String value) {
        mBUSSTOPNAME = value;
        mBUSSTOPNAMEDirty = true;
    }

    public void setBUSSTOPNO(long value) {
        mBUSSTOPNO = value;
        mBUSSTOPNODirty = true;
    }

    public void setCARNO(long value) {
        mCARNO = value;
        mCARNODirty = true;
    }

    public void setEVENTTIME(long value) {
        mEVENTTIME = value;
        mEVENTTIMEDirty = true;
    }

    public void setEVENTTYPE(String value) {
        mEVENTTYPE = value;
        mEVENTTYPEDirty = true;
    }

    public void setPASSENGERCNT(int value) {
        mPASSENGERCNT = value;
        mPASSENGERCNTDirty = true;
    }

    @Override
    protected void setPropertiesFromCursor(Cursor c) {
        // Reading through the setters leaves every flag true; fromCursor clears them afterwards,
        // but a caller using this method alone gets a fully dirty record.
        setId(c.getLong(Indices._ID));
        setUSERNO(c.getLong(Indices.USER_NO));
        setROUTENO(c.getLong(Indices.ROUTE_NO));
        setCARNO(c.getLong(Indices.CAR_NO));
        setBUSSTOPNO(c.getLong(Indices.BUS_STOP_NO));
        setBUSSTOPNAME(c.getString(Indices.BUS_STOP_NAME));
        setEVENTTYPE(c.getString(Indices.EVENT_TYPE));
        setBUSEVENTSTATE(c.getString(Indices.BUS_EVENT_STATE));
        setBUSLATITUDE(c.getDouble(Indices.BUS_LATITUDE));
        setBUSLONGITUDE(c.getDouble(Indices.BUS_LONGITUDE));
        setEVENTTIME(c.getLong(Indices.EVENT_TIME));
        setBUSQUOTA(c.getInt(Indices.BUS_QUOTA));
        setPASSENGERCNT(c.getInt(Indices.PASSENGER_CNT));
        setRESTSEAT(c.getInt(Indices.REST_SEAT));
    }

    public void setRESTSEAT(int value) {
        mRESTSEAT = value;
        mRESTSEATDirty = true;
    }

    public void setROUTENO(long value) {
        mROUTENO = value;
        mROUTENODirty = true;
    }

    public void setUSERNO(long value) {
        mUSERNO = value;
        mUSERNODirty = true;
    }

    @Override
    protected com.robotoworks.mechanoid.db.AbstractValuesBuilder createBuilder() {
        // Example: load with fromCursor, then call setPASSENGERCNT(30) and setRESTSEAT(10); only
        // those two flags are true, so only setPASSENGERCNT and setRESTSEAT are called on this
        // builder.
        BusDBContract.TBLRUNSTATE.Builder builder = BusDBContract.TBLRUNSTATE.newBuilder();
        if (this.mUSERNODirty) {
            builder.setUSERNO(mUSERNO);
        }
        if (this.mROUTENODirty) {
            builder.setROUTENO(mROUTENO);
        }
        if (this.mCARNODirty) {
            builder.setCARNO(mCARNO);
        }
        if (this.mBUSSTOPNODirty) {
            builder.setBUSSTOPNO(mBUSSTOPNO);
        }
        if (this.mBUSSTOPNAMEDirty) {
            builder.setBUSSTOPNAME(mBUSSTOPNAME);
        }
        if (this.mEVENTTYPEDirty) {
            builder.setEVENTTYPE(mEVENTTYPE);
        }
        if (this.mBUSEVENTSTATEDirty) {
            builder.setBUSEVENTSTATE(mBUSEVENTSTATE);
        }
        if (this.mBUSLATITUDEDirty) {
            builder.setBUSLATITUDE(mBUSLATITUDE);
        }
        if (this.mBUSLONGITUDEDirty) {
            builder.setBUSLONGITUDE(mBUSLONGITUDE);
        }
        if (this.mEVENTTIMEDirty) {
            builder.setEVENTTIME(mEVENTTIME);
        }
        if (this.mBUSQUOTADirty) {
            builder.setBUSQUOTA(mBUSQUOTA);
        }
        if (this.mPASSENGERCNTDirty) {
            builder.setPASSENGERCNT(mPASSENGERCNT);
        }
        if (this.mRESTSEATDirty) {
            builder.setRESTSEAT(mRESTSEAT);
        }
        return builder;
    }

    @Override
    public int describeContents() {
        // Returns 0 because nothing written to the Parcel is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // This write order must match the reads in the Parcel constructor field for field;
        // swapping two longs here would silently swap their values on the other side.
        out.writeLong(getId());
        out.writeLong(mUSERNO);
        out.writeLong(mROUTENO);
        out.writeLong(mCARNO);
        out.writeLong(mBUSSTOPNO);
        out.writeString(mBUSSTOPNAME);
        out.writeString(mEVENTTYPE);
        out.writeString(mBUSEVENTSTATE);
        out.writeDouble(mBUSLATITUDE);
        out.writeDouble(mBUSLONGITUDE);
        out.writeLong(mEVENTTIME);
        out.writeInt(mBUSQUOTA);
        out.writeInt(mPASSENGERCNT);
        out.writeInt(mRESTSEAT);
        // Flag positions here are the indexes the constructor reads back, from 0 for USERNO to 12
        // for RESTSEAT.
        out.writeBooleanArray(new boolean[] {
            mUSERNODirty,
            mROUTENODirty,
            mCARNODirty,
            mBUSSTOPNODirty,
            mBUSSTOPNAMEDirty,
            mEVENTTYPEDirty,
            mBUSEVENTSTATEDirty,
            mBUSLATITUDEDirty,
            mBUSLONGITUDEDirty,
            mEVENTTIMEDirty,
            mBUSQUOTADirty,
            mPASSENGERCNTDirty,
            mRESTSEATDirty
        });
    }

    public static final Parcelable.Creator<TBLRUNSTATERecord> CREATOR = new Parcelable.Creator<TBLRUNSTATERecord>() {
        public TBLRUNSTATERecord createFromParcel(Parcel in) {
            return new TBLRUNSTATERecord(in);
        }

        public TBLRUNSTATERecord[] newArray(int size) {
            return new TBLRUNSTATERecord[size];
        }
    };

    private TBLRUNSTATERecord(Parcel in) {
        super(BusDBContract.TBLRUNSTATE.CONTENT_URI);
        // Fields are assigned directly rather than through the setters, so the dirty flags come
        // from the Parcel instead of all turning true.
        setId(in.readLong());
        this.mUSERNO = in.readLong();
        this.mROUTENO = in.readLong();
        this.mCARNO = in.readLong();
        this.mBUSSTOPNO = in.readLong();
        this.mBUSSTOPNAME = in.readString();
        this.mEVENTTYPE = in.readString();
        this.mBUSEVENTSTATE = in.readString();
        this.mBUSLATITUDE = in.readDouble();
        this.mBUSLONGITUDE = in.readDouble();
        this.mEVENTTIME = in.readLong();
        this.mBUSQUOTA = in.readInt();
        this.mPASSENGERCNT = in.readInt();
        this.mRESTSEAT = in.readInt();
        // Parcel.readBooleanArray expects the passed array to have the written length, so this 13
        // must track the number of flags written.
        boolean[] dirtyFlags = new boolean[13];
        in.readBooleanArray(dirtyFlags);
        this.mUSERNODirty = dirtyFlags[0];
        this.mROUTENODirty = dirtyFlags[1];
        this.mCARNODirty = dirtyFlags[2];
        this.mBUSSTOPNODirty = dirtyFlags[3];
        this.mBUSSTOPNAMEDirty = dirtyFlags[4];
        this.mEVENTTYPEDirty = dirtyFlags[5];
        this.mBUSEVENTSTATEDirty = dirtyFlags[6];
        this.mBUSLATITUDEDirty = dirtyFlags[7];
        this.mBUSLONGITUDEDirty = dirtyFlags[8];
        this.mEVENTTIMEDirty = dirtyFlags[9];
        this.mBUSQUOTADirty = dirtyFlags[10];
        this.mPASSENGERCNTDirty = dirtyFlags[11];
        this.mRESTSEATDirty = dirtyFlags[12];
    }

    /**
     * Index 0 is _id, so the thirteen data columns sit at 1 to 13 while their dirty flags sit at 0
     * to 12 in the Parcel array; the two numberings are offset by one.
     */
    public interface Indices {
        int _ID = 0;
        int USER_NO = 1;
        int ROUTE_NO = 2;
        int CAR_NO = 3;
        int BUS_STOP_NO = 4;
        int BUS_STOP_NAME = 5;
        int EVENT_TYPE = 6;
        int BUS_EVENT_STATE = 7;
        int BUS_LATITUDE = 8;
        int BUS_LONGITUDE = 9;
        int EVENT_TIME = 10;
        int BUS_QUOTA = 11;
        int PASSENGER_CNT = 12;
        int REST_SEAT = 13;
    }

    /**
     * Column names in exactly the order Indices assumes; get, the factory and _getProjection all
     * query with this array.
     */
    public static String[] PROJECTION = new String[] {
        "_id",
        "USER_NO",
        "ROUTE_NO",
        "CAR_NO",
        "BUS_STOP_NO",
        "BUS_STOP_NAME",
        "EVENT_TYPE",
        "BUS_EVENT_STATE",
        "BUS_LATITUDE",
        "BUS_LONGITUDE",
        "EVENT_TIME",
        "BUS_QUOTA",
        "PASSENGER_CNT",
        "REST_SEAT"
    };

}
