/*
 * Maps one row of the bus route table behind BusDBContract.TBLBUSROUTE to an ActiveRecord that can
 * also be passed through a Parcel. Rows come in through get or the factory, and both go through
 * fromCursor, which fills each field from its Indices position and then clears every dirty flag.
 * Each setter stores a value and raises that column's dirty flag. createBuilder copies only the
 * flagged columns into a values builder, so a record that is loaded and then changed in one field
 * yields a builder with one column. writeToParcel and the Parcel constructor carry both the values
 * and the dirty flags, so pending changes are kept across the trip.
 */
package com.eldavo.android.mech.db;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import core.AppContext;
import com.robotoworks.mechanoid.db.AbstractValuesBuilder;
import com.robotoworks.mechanoid.db.ActiveRecord;
import com.robotoworks.mechanoid.db.ActiveRecordFactory;
import util.CursorHelper;

public class TBLBUSROUTERecord extends ActiveRecord implements Parcelable {

    /**
     * isCircularRoute compares mROUTETYPENAME against this value with an exact, case-sensitive
     * equals.
     */
    public static final String ROUTE_NAME_LOOP_TWO = "순환2";

    public static final String ROUTE_GROUP_NAME_LOOP = "순환노선";

    /**
     * Column values, one per non-id entry of PROJECTION. The row id is not stored here; it goes
     * through the inherited setId and getId.
     */
    private long mROUTENO;

    private long mCOMPANYNO;

    private long mCARNO;

    private long mUSERNO;

    private String mCOMPANYNAME;

    private String mCARLICENSEID;

    private long mCARQUOTA;

    private String mCARDRIVERHPNUMBER;

    private String mROUTENAME;

    private String mROUTETYPENAME;

    private String mROUTEGROUPNAME;

    private String mROUTEMEMO;

    private String mBUSSTOPNAMESTART;

    private String mBUSSTOPNAMEEND;

    private String mBUSSTOPTIMESTART;

    private String mBUSSTOPTIMEEND;

    private long mMODYDATE;

    private String mROUTE_WEEK_INFO;

    private long mUBI_CARNO;

    private String mDETAIL_IMG_URL;

    /**
     * One flag per column field. Its setter raises it, and makeDirty(false) clears it.
     * createBuilder writes a column only while its flag is true. The id has no flag and is never
     * put into the builder.
     */
    private boolean mROUTENODirty;
    private boolean mCOMPANYNODirty;
    private boolean mCARNODirty;
    private boolean mUSERNODirty;
    private boolean mCOMPANYNAMEDirty;
    private boolean mCARLICENSEIDDirty;
    private boolean mCARQUOTADirty;
    private boolean mCARDRIVERHPNUMBERDirty;
    private boolean mROUTENAMEDirty;
    private boolean mROUTETYPENAMEDirty;
    private boolean mROUTEGROUPNAMEDirty;
    private boolean mROUTEMEMODirty;
    private boolean mBUSSTOPNAMESTARTDirty;
    private boolean mBUSSTOPNAMEENDDirty;
    private boolean mBUSSTOPTIMESTARTDirty;
    private boolean mBUSSTOPTIMEENDDirty;
    private boolean mMODYDATEDirty;
    private boolean mROUTE_WEEK_INFO_Dirty;
    private boolean mUBI_CARNO_Dirty;
    private boolean mDETAIL_IMG_URL_Dirty;

    /**
     * The column order here is the contract for Indices: the column at position n must be the one
     * read at Indices value n. Adding or moving a column means changing Indices,
     * setPropertiesFromCursor, the Parcel write and read order, and the dirty array size together.
     */
    public static String [] PROJECTION = {
            "_id",
            "ROUTE_NO",
            "COMPANY_NO",
            "CAR_NO",
            "USER_NO",
            "COMPANY_NAME",
            "CAR_LICENSE_ID",
            "CAR_QUOTA",
            "CAR_DRIVER_HPNUMBER",
            "ROUTE_NAME",
            "ROUTE_TYPE_NAME",
            "ROUTE_GROUP_NAME",
            "ROUTE_MEMO",
            "BUS_STOP_NAME_START",
            "BUS_STOP_NAME_END",
            "BUS_STOP_TIME_START",
            "BUS_STOP_TIME_END",
            "MODYDATE",
            "ROUTE_WEEK_INFO",
            "UBI_CARNO",
            "DETAIL_IMG_URL",
    };

    /**
     * Zero-based cursor positions into PROJECTION. They hold only for cursors queried with exactly
     * that projection, which is what get and the factory use.
     */
    public interface Indices {
        int _ID = 0;
        int ROUTE_NO = 1;
        int COMPANY_NO = 2;
        int CAR_NO = 3;
        int USER_NO = 4;
        int COMPANY_NAME = 5;
        int CAR_LICENSE_ID = 6;
        int CAR_QUOTA = 7;
        int CAR_DRIVER_HPNUMBER = 8;
        int ROUTE_NAME = 9;
        int ROUTE_TYPE_NAME = 10;
        int ROUTE_GROUP_NAME = 11;
        int ROUTE_MEMO = 12;
        int BUS_STOP_NAME_START = 13;
        int BUS_STOP_NAME_END = 14;
        int BUS_STOP_TIME_START = 15;
        int BUS_STOP_TIME_END = 16;
        int MODYDATE = 17;
        int ROUTE_WEEK_INFO = 18;
        int UBI_CARNO = 19;
        int DETAIL_IMG_URL = 20;
    }
    
    /**
     * Shared, stateless factory that supplies the table URI, the projection and the
     * cursor-to-record step. Because create goes through fromCursor, records built by the factory
     * also start with no dirty columns.
     */
    private static ActiveRecordFactory<TBLBUSROUTERecord> sFactory = new ActiveRecordFactory<TBLBUSROUTERecord>() {

        @Override
        public Uri getContentUri() {
            return BusDBContract.TBLBUSROUTE.CONTENT_URI;
        }

        @Override
        public String[] getProjection() {
            return TBLBUSROUTERecord.PROJECTION;
        }

        @Override
        public TBLBUSROUTERecord create(Cursor cursor) {
            return TBLBUSROUTERecord.fromCursor(cursor);
        }
    }; 
    
    public static ActiveRecordFactory<TBLBUSROUTERecord> getFactory() {
        return sFactory;
    }

    /**
     * A new, unsaved record: every field holds its Java default (0 or null) and every dirty flag
     * is false until a setter runs.
     */
    public TBLBUSROUTERecord() {
        super(BusDBContract.TBLBUSROUTE.CONTENT_URI);
    }

    @Override
    protected String[] _getProjection() {
        return PROJECTION;
    }

    /**
     * Looks up one row by id through the app-wide ContentResolver. It returns null when no row
     * matches and reads only the first row otherwise.
     */
    public static TBLBUSROUTERecord get(long _id) {
        TBLBUSROUTERecord returnRecord = null;
        ContentResolver resolver = AppContext.getContentResolver();
        Cursor cursor = null;

        try {
            // Builds the single-item URI by appending the id as a path segment, so id 42 becomes
            // the table content URI followed by /42.
            Uri uri = BusDBContract.TBLBUSROUTE.CONTENT_URI
                    .buildUpon()
                    .appendPath(String.valueOf(_id))
                    .build();
            cursor = resolver.query(uri, TBLBUSROUTERecord.PROJECTION, null, null, null);
            // On an empty result moveToFirst returns false, so returnRecord stays null.
            if (cursor.moveToFirst()) {
                returnRecord = TBLBUSROUTERecord.fromCursor(cursor);
            }
        }
        finally {
            // Runs whether the query and read succeed or throw, so the cursor is handed back for
            // closing on every path out of this method.
            CursorHelper.close(cursor);
        }
        return returnRecord;
    }

    /**
     * Builds a record from the cursor's current row. The cursor must already be positioned on a
     * row and must follow PROJECTION's column order.
     */
    public static TBLBUSROUTERecord fromCursor(Cursor cursor) {
        TBLBUSROUTERecord rec = new TBLBUSROUTERecord();
        rec.setPropertiesFromCursor(cursor);
        // Every setter called by setPropertiesFromCursor raises its dirty flag, so without this
        // reset a freshly loaded record would look fully modified, and createBuilder would write
        // every column back.
        rec.makeDirty(false);
        return rec;
    }
    
    /**
     * Reads a record stored in a Bundle under key. The result is null if nothing is stored there.
     */
    public static TBLBUSROUTERecord fromBundle(Bundle bundle, String key) {
        // The bundle needs this class's loader before unparcelling, or it may not be able to
        // resolve the record class when it reads the Parcelable.
        bundle.setClassLoader(TBLBUSROUTERecord.class.getClassLoader());
        return bundle.getParcelable(key);
    }

    @Override
    protected void setPropertiesFromCursor(Cursor cursor) {
        // Reads by position, not by column name. A cursor with another column order would put
        // values into the wrong fields without any error.
        setId(cursor.getLong(Indices._ID));

        setROUTENO(cursor.getLong(Indices.ROUTE_NO));

        setCOMPANYNO(cursor.getLong(Indices.COMPANY_NO));

        setCARNO(cursor.getLong(Indices.CAR_NO));

        setUSERNO(cursor.getLong(Indices.USER_NO));

        setCOMPANYNAME(cursor.getString(Indices.COMPANY_NAME));

        setCARLICENSEID(cursor.getString(Indices.CAR_LICENSE_ID));

        setCARQUOTA(cursor.getLong(Indices.CAR_QUOTA));

        setCARDRIVERHPNUMBER(cursor.getString(Indices.CAR_DRIVER_HPNUMBER));

        setROUTENAME(cursor.getString(Indices.ROUTE_NAME));

        setROUTETYPENAME(cursor.getString(Indices.ROUTE_TYPE_NAME));

        setROUTEGROUPNAME(cursor.getString(Indices.ROUTE_GROUP_NAME));

        setROUTEMEMO(cursor.getString(Indices.ROUTE_MEMO));

        setBUSSTOPNAMESTART(cursor.getString(Indices.BUS_STOP_NAME_START));

        setBUSSTOPNAMEEND(cursor.getString(Indices.BUS_STOP_NAME_END));

        setBUSSTOPTIMESTART(cursor.getString(Indices.BUS_STOP_TIME_START));

        setBUSSTOPTIMEEND(cursor.getString(Indices.BUS_STOP_TIME_END));

        setMODYDATE(cursor.getLong(Indices.MODYDATE));

        set_ROUTE_WEEK_INFO(cursor.getString(Indices.ROUTE_WEEK_INFO));

        set_UBI_CARNO(cursor.getLong(Indices.UBI_CARNO));

        set_DETAIL_IMG_URL(cursor.getString(Indices.DETAIL_IMG_URL));

    }
    
    public long getROUTENO() {
        return mROUTENO;
    }

    /**
     * Raises the flag even when the new value equals the old one. Writing any value therefore puts
     * the column into the next builder. The other setters below follow the same pattern.
     */
    public void setROUTENO(long value) {
        mROUTENO = value;
        mROUTENODirty = true;
    }

    public long getCOMPANYNO() {
        return mCOMPANYNO;
    }

    public void setCOMPANYNO(long value) {
        mCOMPANYNO = value;
        mCOMPANYNODirty = true;
    }

    public long getCARNO() {
        return mCARNO;
    }

    public void setCARNO(long value) {
        mCARNO = value;
        mCARNODirty = true;
    }

    public long getUSERNO() {
        return mUSERNO;
    }

    public void setUSERNO(long value) {
        mUSERNO = value;
        mUSERNODirty = true;
    }

    public String getCOMPANYNAME() {
        return mCOMPANYNAME;
    }

    public void setCOMPANYNAME(String value) {
        mCOMPANYNAME = value;
        mCOMPANYNAMEDirty = true;
    }

    public String getCARLICENSEID() {
        return mCARLICENSEID;
    }

    public void setCARLICENSEID(String value) {
        mCARLICENSEID = value;
        mCARLICENSEIDDirty = true;
    }

    public long getCARQUOTA() {
        return mCARQUOTA;
    }

    public void setCARQUOTA(long value) {
        mCARQUOTA = value;
        mCARQUOTADirty = true;
    }

    public String getCARDRIVERHPNUMBER() {
        return mCARDRIVERHPNUMBER;
    }

    public void setCARDRIVERHPNUMBER(String value) {
        mCARDRIVERHPNUMBER = value;
        mCARDRIVERHPNUMBERDirty = true;
    }

    public String getROUTENAME() {
        return mROUTENAME;
    }

    public void setROUTENAME(String value) {
        mROUTENAME = value;
        mROUTENAMEDirty = true;
    }

    public String getROUTETYPENAME() {
        return mROUTETYPENAME;
    }

    public void setROUTETYPENAME(String value) {
        mROUTETYPENAME = value;
        mROUTETYPENAMEDirty = true;
    }

    public String getROUTEGROUPNAME() {
        return mROUTEGROUPNAME;
    }

    public void setROUTEGROUPNAME(String value) {
        mROUTEGROUPNAME = value;
        mROUTEGROUPNAMEDirty = true;
    }

    public String getROUTEMEMO() {
        return mROUTEMEMO;
    }

    public void setROUTEMEMO(String value) {
        mROUTEMEMO = value;
        mROUTEMEMODirty = true;
    }

    public String getBUSSTOPNAMESTART() {
        return mBUSSTOPNAMESTART;
    }

    public void setBUSSTOPNAMESTART(String value) {
        mBUSSTOPNAMESTART = value;
        mBUSSTOPNAMESTARTDirty = true;
    }

    public String getBUSSTOPNAMEEND() {
        return mBUSSTOPNAMEEND;
    }

    public void setBUSSTOPNAMEEND(String value) {
        mBUSSTOPNAMEEND = value;
        mBUSSTOPNAMEENDDirty = true;
    }

    public String getBUSSTOPTIMESTART() {
        return mBUSSTOPTIMESTART;
    }

    public void setBUSSTOPTIMESTART(String value) {
        mBUSSTOPTIMESTART = value;
        mBUSSTOPTIMESTARTDirty = true;
    }

    public String getBUSSTOPTIMEEND() {
        return mBUSSTOPTIMEEND;
    }

    public void setBUSSTOPTIMEEND(String value) {
        mBUSSTOPTIMEEND = value;
        mBUSSTOPTIMEENDDirty = true;
    }

    public long getMODYDATE() {
        return mMODYDATE;
    }

    public void setMODYDATE(long value) {
        mMODYDATE = value;
        mMODYDATEDirty = true;
    }
    
    public String get_ROUTE_WEEK_INFO() {
        return mROUTE_WEEK_INFO;
    }

    public void set_ROUTE_WEEK_INFO(String value) {
        mROUTE_WEEK_INFO = value;
        mROUTE_WEEK_INFO_Dirty = true;
    }
    
    public long get_UBI_CARNO() {
        return mUBI_CARNO;
    }

    public void set_UBI_CARNO(long value) {
        mUBI_CARNO = value;
        mUBI_CARNO_Dirty = true;
    }
    
    public String get_DETAIL_IMG_URL() {
        return mDETAIL_IMG_URL;
    }

    public void set_DETAIL_IMG_URL(String value) {
        mDETAIL_IMG_URL = value;
        mDETAIL_IMG_URL_Dirty = true;
    }

    /**
     * Only flagged columns reach the builder. For example, after fromCursor followed by
     * setROUTEMEMO alone, the builder holds just the memo column and no others. After
     * makeDirty(true) it holds all twenty. The id is never included.
     */
    @Override
    protected AbstractValuesBuilder createBuilder() {
        BusDBContract.TBLBUSROUTE.Builder builder = BusDBContract.TBLBUSROUTE.newBuilder();

        if (mROUTENODirty) {
            builder.setROUTENO(mROUTENO);
        }

        if (mCOMPANYNODirty) {
            builder.setCOMPANYNO(mCOMPANYNO);
        }

        if (mCARNODirty) {
            builder.setCARNO(mCARNO);
        }

        if (mUSERNODirty) {
            builder.setUSERNO(mUSERNO);
        }

        if (mCOMPANYNAMEDirty) {
            builder.setCOMPANYNAME(mCOMPANYNAME);
        }

        if (mCARLICENSEIDDirty) {
            builder.setCARLICENSEID(mCARLICENSEID);
        }

        if (mCARQUOTADirty) {
            builder.setCARQUOTA(mCARQUOTA);
        }

        if (mCARDRIVERHPNUMBERDirty) {
            builder.setCARDRIVERHPNUMBER(mCARDRIVERHPNUMBER);
        }

        if (mROUTENAMEDirty) {
            builder.setROUTENAME(mROUTENAME);
        }

        if (mROUTETYPENAMEDirty) {
            builder.setROUTETYPENAME(mROUTETYPENAME);
        }

        if (mROUTEGROUPNAMEDirty) {
            builder.setROUTEGROUPNAME(mROUTEGROUPNAME);
        }

        if (mROUTEMEMODirty) {
            builder.setROUTEMEMO(mROUTEMEMO);
        }

        if (mBUSSTOPNAMESTARTDirty) {
            builder.setBUSSTOPNAMESTART(mBUSSTOPNAMESTART);
        }

        if (mBUSSTOPNAMEENDDirty) {
            builder.setBUSSTOPNAMEEND(mBUSSTOPNAMEEND);
        }

        if (mBUSSTOPTIMESTARTDirty) {
            builder.setBUSSTOPTIMESTART(mBUSSTOPTIMESTART);
        }

        if (mBUSSTOPTIMEENDDirty) {
            builder.setBUSSTOPTIMEEND(mBUSSTOPTIMEEND);
        }

        if (mMODYDATEDirty) {
            builder.setMODYDATE(mMODYDATE);
        }
        
        if (mROUTE_WEEK_INFO_Dirty) {
            builder.set_ROUTE_WEEK_INFO(mROUTE_WEEK_INFO);
        }
        
        if (mUBI_CARNO_Dirty) {
            builder.set_UBI_CARNO(mUBI_CARNO);
        }
        
        if (mDETAIL_IMG_URL_Dirty) {
            builder.set_DETAIL_IMG_URL(mDETAIL_IMG_URL);
        }
        
        return builder;
    }

    /**
     * No file descriptors are written, so there are no special contents to report.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order must match the read order in the Parcel constructor field for field. Strings
     * may be null, since Parcel writeString accepts null and readString returns it.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeLong(getId());
        out.writeLong(mROUTENO);
        out.writeLong(mCOMPANYNO);
        out.writeLong(mCARNO);
        out.writeLong(mUSERNO);
        out.writeString(mCOMPANYNAME);
        out.writeString(mCARLICENSEID);
        out.writeLong(mCARQUOTA);
        out.writeString(mCARDRIVERHPNUMBER);
        out.writeString(mROUTENAME);
        out.writeString(mROUTETYPENAME);
        out.writeString(mROUTEGROUPNAME);
        out.writeString(mROUTEMEMO);
        out.writeString(mBUSSTOPNAMESTART);
        out.writeString(mBUSSTOPNAMEEND);
        out.writeString(mBUSSTOPTIMESTART);
        out.writeString(mBUSSTOPTIMEEND);
        out.writeLong(mMODYDATE);
        out.writeString(mROUTE_WEEK_INFO);
        out.writeLong(mUBI_CARNO);
        out.writeString(mDETAIL_IMG_URL);

        // The dirty flags travel as one array. Its size and index order must match the array in
        // the Parcel constructor; readBooleanArray rejects a length that differs from what was
        // written.
        boolean[] dirty = new boolean[20];

        dirty[0] = mROUTENODirty;
        dirty[1] = mCOMPANYNODirty;
        dirty[2] = mCARNODirty;
        dirty[3] = mUSERNODirty;
        dirty[4] = mCOMPANYNAMEDirty;
        dirty[5] = mCARLICENSEIDDirty;
        dirty[6] = mCARQUOTADirty;
        dirty[7] = mCARDRIVERHPNUMBERDirty;
        dirty[8] = mROUTENAMEDirty;
        dirty[9] = mROUTETYPENAMEDirty;
        dirty[10] = mROUTEGROUPNAMEDirty;
        dirty[11] = mROUTEMEMODirty;
        dirty[12] = mBUSSTOPNAMESTARTDirty;
        dirty[13] = mBUSSTOPNAMEENDDirty;
        dirty[14] = mBUSSTOPTIMESTARTDirty;
        dirty[15] = mBUSSTOPTIMEENDDirty;
        dirty[16] = mMODYDATEDirty;
        dirty[17] = mROUTE_WEEK_INFO_Dirty;
        dirty[18] = mUBI_CARNO_Dirty;
        dirty[19] = mDETAIL_IMG_URL_Dirty;

        out.writeBooleanArray(dirty);

    }

    /**
     * Required by Parcelable; it rebuilds records through the private Parcel constructor.
     */
    public static final Parcelable.Creator<TBLBUSROUTERecord> CREATOR
            = new Parcelable.Creator<TBLBUSROUTERecord>() {
        public TBLBUSROUTERecord createFromParcel(Parcel in) {
            return new TBLBUSROUTERecord(in);
        }

        public TBLBUSROUTERecord[] newArray(int size) {
            return new TBLBUSROUTERecord[size];
        }
    };
    
    /**
     * Restores a record written by writeToParcel. Fields are assigned directly instead of through
     * setters, so the dirty state comes only from the parcelled array.
     */
    private TBLBUSROUTERecord(Parcel in) {
        super(BusDBContract.TBLBUSROUTE.CONTENT_URI);
        // The id comes first because writeToParcel writes getId() before any column value.
        setId(in.readLong());

        mROUTENO = in.readLong();

        mCOMPANYNO = in.readLong();

        mCARNO = in.readLong();

        mUSERNO = in.readLong();

        mCOMPANYNAME = in.readString();

        mCARLICENSEID = in.readString();

        mCARQUOTA = in.readLong();

        mCARDRIVERHPNUMBER = in.readString();

        mROUTENAME = in.readString();

        mROUTETYPENAME = in.readString();

        mROUTEGROUPNAME = in.readString();

        mROUTEMEMO = in.readString();

        mBUSSTOPNAMESTART = in.readString();

        mBUSSTOPNAMEEND = in.readString();

        mBUSSTOPTIMESTART = in.readString();

        mBUSSTOPTIMEEND = in.readString();

        mMODYDATE = in.readLong();
        
        mROUTE_WEEK_INFO = in.readString();
        
        mUBI_CARNO = in.readLong();
        
        mDETAIL_IMG_URL = in.readString();
        
        // The array has the same fixed size of 20 used when writing, and the same index for each
        // column. For example, index 11 is the memo flag on both sides.
        boolean[] dirty = new boolean[20];
        in.readBooleanArray(dirty);
        
        mROUTENODirty = dirty[0];
        mCOMPANYNODirty = dirty[1];
        mCARNODirty = dirty[2];
        mUSERNODirty = dirty[3];
        mCOMPANYNAMEDirty = dirty[4];
        mCARLICENSEIDDirty = dirty[5];
        mCARQUOTADirty = dirty[6];
        mCARDRIVERHPNUMBERDirty = dirty[7];
        mROUTENAMEDirty = dirty[8];
        mROUTETYPENAMEDirty = dirty[9];
        mROUTEGROUPNAMEDirty = dirty[10];
        mROUTEMEMODirty = dirty[11];
        mBUSSTOPNAMESTARTDirty = dirty[12];
        mBUSSTOPNAMEENDDirty = dirty[13];
        mBUSSTOPTIMESTARTDirty = dirty[14];
        mBUSSTOPTIMEENDDirty = dirty[15];
        mMODYDATEDirty = dirty[16];
        mROUTE_WEEK_INFO_Dirty = dirty[17];
        mUBI_CARNO_Dirty = dirty[18];
        mDETAIL_IMG_URL_Dirty = dirty[19];

    }

    /**
     * Returns true only when the route type name is non-empty and equals ROUTE_NAME_LOOP_TWO
     * exactly. A null, empty or differently spelled type name gives false.
     */
    public boolean isCircularRoute() {
        if (!TextUtils.isEmpty(mROUTETYPENAME)) {
            if (ROUTE_NAME_LOOP_TWO.equals(mROUTETYPENAME)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sets every column flag at once. Passing false makes the next builder empty, and passing true
     * makes it carry every column.
     */
    @Override
    public void makeDirty(boolean isDirty) {
        mROUTENODirty = isDirty;
        mCOMPANYNODirty = isDirty;
        mCARNODirty = isDirty;
        mUSERNODirty = isDirty;
        mCOMPANYNAMEDirty = isDirty;
        mCARLICENSEIDDirty = isDirty;
        mCARQUOTADirty = isDirty;
        mCARDRIVERHPNUMBERDirty = isDirty;
        mROUTENAMEDirty = isDirty;
        mROUTETYPENAMEDirty = isDirty;
        mROUTEGROUPNAMEDirty = isDirty;
        mROUTEMEMODirty = isDirty;
        mBUSSTOPNAMESTARTDirty = isDirty;
        mBUSSTOPNAMEENDDirty = isDirty;
        mBUSSTOPTIMESTARTDirty = isDirty;
        mBUSSTOPTIMEENDDirty = isDirty;
        mMODYDATEDirty = isDirty;
        mROUTE_WEEK_INFO_Dirty = isDirty;
        mUBI_CARNO_Dirty = isDirty;
        mDETAIL_IMG_URL_Dirty = isDirty;
    }

}
