package com.eldavo.android.mech.db;

import android.net.Uri;
import android.provider.BaseColumns;

import core.AppContext;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * A class that defines the interfaces to database
 */
public class BusDBContract {
  
  /**
   * The content authority for this database
   */
  public static final String CONTENT_AUTHORITY = initAuthority();
  
  /**
   * The base URI for this database
   */
  private static final Uri BASE_CONTENT_URI = Uri.parse("content://" + CONTENT_AUTHORITY);
  
  /**
   * Table TBL_BOARD
   */
  interface TBLBOARDColumns {
  	
	  /**
	   * The column interfaces are package-private, but the public table classes implement them.
	   * Code outside the package therefore reaches these names through the table class, for
	   * example TBLBOARD.TITLE. This "ID" column is separate from BaseColumns._ID ("_id"), which
	   * TBLBOARD also inherits.
	   */
	  public static final String ID = "ID";
	  
	  public static final String TITLE = "TITLE";
	  
	  public static final String REGDATE = "REGDATE";
	  
	  public static final String CONTENT = "CONTENT";
	  
  }
  
  /**
   * Table TBL_BOARDING_LIST
   */
  interface TBLBOARDINGLISTColumns {
  	
	  /**
	   * The name TAG_ID carries an underscore, while TBL_TAG_USERINFO calls its column TAGID. Code
	   * that copies values between the two tables must map the names by hand.
	   */
	  public static final String TAG_ID = "TAG_ID";
	  
	  public static final String TAG_TIME = "TAG_TIME";
	  
	  public static final String TAG_LATITUDE = "TAG_LATITUDE";
	  
	  public static final String TAG_LONGITUDE = "TAG_LONGITUDE";
	  
	  public static final String BUS_ROUTE_NO = "BUS_ROUTE_NO";
	  
	  public static final String BUS_ROUTE_NAME = "BUS_ROUTE_NAME";
	  
	  /**
	   * BUS_STOP_NO, BUS_STOP_NAME and the stop coordinates reuse names from TBL_BUS_STOP. A query
	   * joining both tables needs table prefixes to tell these columns apart.
	   */
	  public static final String BUS_STOP_NO = "BUS_STOP_NO";
	  
	  public static final String BUS_STOP_NAME = "BUS_STOP_NAME";

	  public static final String BUS_STOP_LATITUDE = "BUS_STOP_LATITUDE";
	  
	  public static final String BUS_STOP_LONGITUDE = "BUS_STOP_LONGITUDE";
	  
  }
  
  /**
   * Table TBL_BUS_ROUTE
   */
  interface TBLBUSROUTEColumns {
	  
    public static final String ROUTE_NO = "ROUTE_NO";
	
	public static final String ROUTE_NAME = "ROUTE_NAME";
	
	public static final String BUS_STOP_NAME_START = "BUS_STOP_NAME_START";
	
	public static final String BUS_STOP_NAME_END = "BUS_STOP_NAME_END";
	
	public static final String BUS_STOP_TIME_START = "BUS_STOP_TIME_START";
	
	public static final String BUS_STOP_TIME_END = "BUS_STOP_TIME_END";
	
	public static final String COMPANY_NO = "COMPANY_NO";
	
	public static final String UBI_CARNO = "UBI_CARNO";
	
	public static final String COMPANY_NAME = "COMPANY_NAME";
	
	public static final String CAR_NO = "CAR_NO";
	
	public static final String CAR_QUOTA = "CAR_QUOTA";
	
	public static final String CAR_LICENSE_ID = "CAR_LICENSE_ID";
	
	public static final String CAR_DRIVER_HPNUMBER = "CAR_DRIVER_HPNUMBER";
	
	public static final String ROUTE_GROUP_NAME = "ROUTE_GROUP_NAME";
	
	public static final String ROUTE_MEMO = "ROUTE_MEMO";
	
	public static final String ROUTE_WEEK_INFO = "ROUTE_WEEK_INFO";
	
	public static final String DETAIL_IMG_URL = "DETAIL_IMG_URL";
	
	public static final String USER_NO = "USER_NO";
	
	public static final String MODYDATE = "MODYDATE";
	
	public static final String ROUTE_TYPE_NAME = "ROUTE_TYPE_NAME";
	
  }

  /**
   * Table TBL_BUS_STOP
   */
  interface TBLBUSSTOPColumns {
	  
    public static final String BUS_STOP_NO = "BUS_STOP_NO";
	
	public static final String ROUTE_NO = "ROUTE_NO";
	
	public static final String BUS_STOP_ORDER = "BUS_STOP_ORDER";
	
	public static final String BUS_STOP_NAME = "BUS_STOP_NAME";
	
	public static final String BUS_STOP_TIME = "BUS_STOP_TIME";
	
	public static final String BUS_STOP_ADDRESS = "BUS_STOP_ADDRESS";
	
	public static final String BUS_STOP_LATITUDE = "BUS_STOP_LATITUDE";
	
	public static final String BUS_STOP_LONGITUDE = "BUS_STOP_LONGITUDE";
	
	public static final String EVENT_TIME = "EVENT_TIME";
	
	public static final String EVENT_TYPE = "EVENT_TYPE";
	
	public static final String MODYDATE = "MODYDATE";
	
  }
  
  /**
   * Table TBL_FAVORITE_ROUTE
   */
  interface TBLFAVORITEROUTEColumns {
  	  
    public static final String ROUTE_NO = "ROUTE_NO";
	  
	public static final String ROUTE_NAME = "ROUTE_NAME";
	
	public static final String ROUTE_TYPE_NAME = "ROUTE_TYPE_NAME";
	
	public static final String USER_NO = "USER_NO";
	
	public static final String ISMAIN = "ISMAIN";
	
	/**
	 * This column has the same name as the stop order column in TBL_BUS_STOP.
	 */
	public static final String BUS_STOP_ORDER = "BUS_STOP_ORDER";
	
	public static final String MODYDATE = "MODYDATE";
	
  }
  
  /**
   * Table TBL_MORE_LIST
   */
  interface TBLMORELISTColumns {
	  
	public static final String NOTICE_NO = "NOTICE_NO";
	
	public static final String NOTICE_READ = "NOTICE_READ";
	
	public static final String MANUAL_NO = "MANUAL_NO";
	
	public static final String MANUAL_READ = "MANUAL_READ";
	
  }
  
  /**
   * Table TBL_ROUTE_MODIFY_INFO
   */
  interface TBLROUTEMODIFYINFOColumns {
  	  
    /**
     * This is the only column name in the contract written in lower case. Selections built from
     * literal strings must use this spelling rather than "MODIFY_INFO".
     */
    public static final String MODIFY_INFO = "modify_info";
	  
  }
  
  /**
   * Table TBL_RUN_STATE
   */
  interface TBLRUNSTATEColumns {
  	  
    public static final String CAR_NO = "CAR_NO";
	  
	public static final String USER_NO = "USER_NO";
	
	public static final String ROUTE_NO = "ROUTE_NO";
	
	public static final String BUS_STOP_NO = "BUS_STOP_NO";
	
	public static final String BUS_STOP_NAME = "BUS_STOP_NAME";
	
	public static final String EVENT_TYPE = "EVENT_TYPE";
	
	public static final String BUS_EVENT_STATE = "BUS_EVENT_STATE";
	
	public static final String EVENT_TIME = "EVENT_TIME";
	
	public static final String PASSENGER_CNT = "PASSENGER_CNT";
	
	public static final String BUS_QUOTA = "BUS_QUOTA";
	
	public static final String REST_SEAT = "REST_SEAT";
	
	public static final String BUS_LATITUDE = "BUS_LATITUDE";
	
	public static final String BUS_LONGITUDE = "BUS_LONGITUDE";
	
  }
  
  /**
   * Table TBL_TAG_USERINFO
   */
  interface TBLTAGUSERINFOColumns {
  	  
    public static final String TAGID = "TAGID";
	  
	public static final String TAG_USER_NAME = "TAG_USER_NAME";
	
	public static final String BUS_USER_COMPANY = "BUS_USER_COMPANY";
	
	public static final String TAGNO = "TAGNO";
	
  }
  
  /**
   * Table TBL_CAR_NO_LIST
   */
  interface TBLCARNOLISTColumns {
  	  
    public static final String USER_NO = "USER_NO";
    
    public static final String ROUTE_NO = "ROUTE_NO";
	  
	public static final String BUS_CARNO = "BUS_CARNO";
	
	public static final String MODYDATE = "MODYDATE";
	
  }
  
  /**
   * Table TBL_ROTATE_ROUTE_LOCATION
   */
  interface TBLROTATEROUTELOCATIONColumns {
    /**
     * This is another plain "ID" column, kept beside the inherited BaseColumns._ID.
     */
    public static final String ID = "ID";
    
	public static final String ROUTE_NO = "ROUTE_NO";
	
	public static final String USER_NO = "USER_NO";
	
	public static final String LAT = "LAT";
	
	public static final String LNG = "LNG";
	
	public static final String MODYDATE = "MODYDATE";
	
  }
  
  /**
   * All views referencing each base table
   */
  public static Map<Uri, Set<Uri>> REFERENCING_VIEWS;
  static {
    // This block must stay below BASE_CONTENT_URI, because static initializers run in text order.
    // Reading TBLBOARD.CONTENT_URI here initializes TBLBOARD, and that class calls
    // BASE_CONTENT_URI.buildUpon(). If this block ran before that field was assigned, the base
    // would still be null and class initialization would fail with a NullPointerException.
    Map<Uri, Set<Uri>> map = new HashMap<Uri, Set<Uri>>();
    // Keys are the bare table URIs. A URI from buildUriWithId is a different key, so looking it up
    // returns null. Every VIEW_URIS set is built empty, so each value in this map is an empty set.
    map.put(TBLBOARD.CONTENT_URI, TBLBOARD.VIEW_URIS);
    map.put(TBLBOARDINGLIST.CONTENT_URI, TBLBOARDINGLIST.VIEW_URIS);
    map.put(TBLBUSROUTE.CONTENT_URI, TBLBUSROUTE.VIEW_URIS);
    map.put(TBLBUSSTOP.CONTENT_URI, TBLBUSSTOP.VIEW_URIS);
    map.put(TBLFAVORITEROUTE.CONTENT_URI, TBLFAVORITEROUTE.VIEW_URIS);
    map.put(TBLMORELIST.CONTENT_URI, TBLMORELIST.VIEW_URIS);
	map.put(TBLROUTEMODIFYINFO.CONTENT_URI, TBLROUTEMODIFYINFO.VIEW_URIS);
	map.put(TBLRUNSTATE.CONTENT_URI, TBLRUNSTATE.VIEW_URIS);
	map.put(TBLTAGUSERINFO.CONTENT_URI, TBLTAGUSERINFO.VIEW_URIS);
    map.put(TBLCARNOLIST.CONTENT_URI, TBLCARNOLIST.VIEW_URIS);
	map.put(TBLROTATEROUTELOCATION.CONTENT_URI, TBLROTATEROUTELOCATION.VIEW_URIS);
    // The map is wrapped so callers cannot add or remove entries. Each value set is itself
    // unmodifiable as well.
    REFERENCING_VIEWS = Collections.unmodifiableMap(map);
  }
  
  /**
   * Deletes all records in all tables
   */
  public static void deleteAll() {
	  // Each call is a separate resolver delete, and nothing wraps them in one transaction. If one
	  // call throws, the tables after it keep their rows. The row counts returned by each call are
	  // dropped.
	  TBLBOARD.delete();
	  TBLBOARDINGLIST.delete();
	  TBLBUSROUTE.delete();
	  TBLBUSSTOP.delete();
	  TBLFAVORITEROUTE.delete();
	  TBLMORELIST.delete();
	  TBLROUTEMODIFYINFO.delete();
	  TBLRUNSTATE.delete();
	  TBLTAGUSERINFO.delete();
	  TBLCARNOLIST.delete();
	  TBLROTATEROUTELOCATION.delete();
  }
  
  /**
   * The class holds only constants, nested types and static helpers, so it is never instantiated.
   */
  private BusDBContract() {
    // Private constructor to prevent instantiation
  }
  
  /**
   * This runs once, while the class initializes. Its result feeds BASE_CONTENT_URI and every
   * table's CONTENT_URI, so all URIs in this contract share whichever authority is chosen here.
   */
  private static String initAuthority() {    
    // This fallback authority is kept whenever the lookup below ends in one of the caught
    // exceptions.
    String authority = "com.renrarex.android.eldavo.mech.db.busdb";
    
    try {
        // The class is looked up by name at run time, so a build may or may not include it. When
        // it is absent, ClassNotFoundException leaves the fallback in place.
        Class<?> authClass = BusDBContract.class.getClassLoader()
                .loadClass("com.renrarex.android.eldavo.mech.db.BusDBContentProviderAuthority");
        // get(null) reads a static field. The value is turned into the authority through toString,
        // so the field's string form is what ends up in every URI.
        authority = authClass.getDeclaredField("CONTENT_AUTHORITY").get(null).toString();
    }
    catch(java.lang.ClassNotFoundException e) {}
    catch (java.lang.NoSuchFieldException e) {}
    catch (java.lang.IllegalArgumentException e) {}
    catch (java.lang.IllegalAccessException e) {}
    
    // When the class is missing, lacks the field or cannot be read, this returns the fallback.
    // None of those cases is logged or rethrown.
    return authority;
  }
  
  /**
   * Represents TBL_BOARD
   */
  public static class TBLBOARD implements TBLBOARDColumns, BaseColumns {
    /**
     * The MIME type of {@link #CONTENT_URI} providing a directory of items.
     */
    public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.busdb.TBL_BOARD";
    
    /**
     * The MIME type of a {@link #CONTENT_URI} sub-directory of a single item.
     */
    public static final String ITEM_CONTENT_TYPE = "vnd.android.cursor.item/vnd.busdb.TBL_BOARD";
    
    /**
     * The content:// style url for this provider
     */
    public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("TBL_BOARD").build();
    
    /**
     * All views having a reference to this table
     */
    static final Set<Uri> VIEW_URIS = Collections.unmodifiableSet(
      new HashSet<Uri>() 
    );
    
    /**
     * Build TBL_BOARD uri with id
     */
    public static Uri buildUriWithId(long id) {
      return CONTENT_URI.buildUpon().appendPath(String.valueOf(id)).build();  
    }

    /**
     * Delete all records
     */
    public static int delete() {
      // Passing no selection asks the provider to remove every row of the table. The return value
      // is whatever count the provider reports.
      return AppContext.getContentResolver().delete(CONTENT_URI, null, null);
    }

    /**
     * Delete all records matching a given selection
     */
    public static int delete(String selection, String[] selectionArgs) {
      // Each ? in selection is filled from selectionArgs in order, so the array must supply one
      // value per placeholder. A null selection makes this the same call as delete().
      return AppContext.getContentResolver().delete(CONTENT_URI, selection, selectionArgs);
    }
  
    /**
     * Creates a new builder for TBL_BOARD operations
     */
    public static Builder newBuilder() {
    // Every call returns a new builder, so values set on one builder are never seen by another.
    return new Builder();
    }

    /**
     * TBL_BOARD builder facilitates operations on the TBL_BOARD table
     */
    public static class Builder extends com.robotoworks.mechanoid.db.AbstractValuesBuilder {

      private Builder() {
        // The builder is bound to the application context and to this table's URI. The constructor
        // is private, so newBuilder is the only way to obtain one.
        super(AppContext.getContext(), CONTENT_URI);
      }

      public Builder setTITLE(String value) {
        // Each setter returns this, so calls can be chained.
        mValues.put(TBLBOARDColumns.TITLE, value);
        return this;
      }

      public Builder setREGDATE(long value) {
        // The unit of this long is chosen by the caller; nothing here converts or checks it.
        mValues.put(TBLBOARDColumns.REGDATE, value);
        return this;
      }

      public Builder setCONTENT(String value) {
        mValues.put(TBLBOARDColumns.CONTENT, value);
        return this;
      }

      /**
       * This writes the "ID" column, not BaseColumns._ID.
       */
      public Builder setID(long value) {
        mValues.put(TBLBOARDColumns.ID, value);
        return this;
      }
    }
  }
  
  /**
   * Represents TBL_BOARDING_LIST
   */
  public static class TBLBOARDINGLIST implements TBLBOARDINGLISTColumns, BaseColumns {
    /**
     * The MIME type of {@link #CONTENT_URI} providing a directory of items.
     */
    public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.busdb.TBL_BOARDING_LIST";
    
    /**
     * The MIME type of a {@link #CONTENT_URI} sub-directory of a single item.
     */
    public static final String ITEM_CONTENT_TYPE = "vnd.android.cursor.item/vnd.busdb.TBL_BOARDING_LIST";
    
    /**
     * The content:// style url for this provider
     */
    public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("TBL_BOARDING_LIST").build();
    
    /**
     * All views having a reference to this table
     */
    static final Set<Uri> VIEW_URIS = Collections.unmodifiableSet(
      new HashSet<Uri>() 
    );
    
    /**
     * Build TBL_BOARDING_LIST uri with id
     */
    public static Uri buildUriWithId(long id) {
      return CONTENT_URI.buildUpon().appendPath(String.valueOf(id)).build();  
    }

    /**
     * Delete all records
     */
    public static int delete() {
      return AppContext.getContentResolver().delete(CONTENT_URI, null, null);
    }

    /**
     * Delete all records matching a given selection
     */
    public static int delete(String selection, String[] selectionArgs) {
      return AppContext.getContentResolver().delete(CONTENT_URI, selection, selectionArgs);
    }
  
    /**
     * Creates a new builder for TBL_BOARDING_LIST operations
     */
    public static Builder newBuilder() {
    return new Builder();
    }

    /**
     * TBL_BOARDING_LIST builder facilitates operations on the
     * TBL_BOARDING_LIST table
     */
    public static class Builder extends com.robotoworks.mechanoid.db.AbstractValuesBuilder {

      private Builder() {
        super(AppContext.getContext(), CONTENT_URI);
      }

      public Builder setTAGID(String value) {
        mValues.put(TBLBOARDINGLISTColumns.TAG_ID, value);
        return this;
      }

      public Builder setTAGTIME(long value) {
        mValues.put(TBLBOARDINGLISTColumns.TAG_TIME, value);
        return this;
      }

      public Builder setTAGLATITUDE(double value) {
        // Nothing here checks the range. Any double, including NaN or a value outside -90 to 90,
        // is passed on unchanged.
        mValues.put(TBLBOARDINGLISTColumns.TAG_LATITUDE, value);
        return this;
      }

      public Builder setTAGLONGITUDE(double value) {
        // Longitude is not checked against -180 to 180 either; the value is passed on unchanged.
        mValues.put(TBLBOARDINGLISTColumns.TAG_LONGITUDE, value);
        return this;
      }

      public Builder setBUSROUTENO(long value) {
        mValues.put(TBLBOARDINGLISTColumns.BUS_ROUTE_NO, value);
        return this;
      }

      public Builder setBUSROUTENAME(String value) {
        mValues.put(TBLBOARDINGLISTColumns.BUS_ROUTE_NAME, value);
        return this;
      }

      public Builder setBUSSTOPNO(long value) {
        mValues.put(TBLBOARDINGLISTColumns.BUS_STOP_NO, value);
        return this;
      }

      public Builder setBUSSTOPNAME(String value) {
        mValues.put(TBLBOARDINGLISTColumns.BUS_STOP_NAME, value);
        return this;
      }

      public Builder setBUSSTOPLATITUDE(double value) {
        mValues.put(TBLBOARDINGLISTColumns.BUS_STOP_LATITUDE, value);
        return this;
      }

      public Builder setBUSSTOPLONGITUDE(double value) {
        mValues.put(TBLBOARDINGLISTColumns.BUS_STOP_LONGITUDE, value);
        return this;
      }
    }
  }
  
  /**
   * Represents TBL_BUS_ROUTE
   */
  public static class TBLBUSROUTE implements TBLBUSROUTEColumns, BaseColumns {
    /**
     * The MIME type of {@link #CONTENT_URI} providing a directory of items.
     */
    public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.busdb.TBL_BUS_ROUTE";
    
    /**
     * The MIME type of a {@link #CONTENT_URI} sub-directory of a single item.
     */
    public static final String ITEM_CONTENT_TYPE = "vnd.android.cursor.item/vnd.busdb.TBL_BUS_ROUTE";
    
    /**
     * The content:// style url for this provider
     */
    public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("TBL_BUS_ROUTE").build();
    
    /**
     * All views having a reference to this table
     */
    static final Set<Uri> VIEW_URIS = Collections.unmodifiableSet(
      new HashSet<Uri>() 
    );
    
    /**
     * Build TBL_BUS_ROUTE uri with id
     */
    public static Uri buildUriWithId(long id) {
      return CONTENT_URI.buildUpon().appendPath(String.valueOf(id)).build();  
    }

    /**
     * Delete all records
     */
    public static int delete() {
      return AppContext.getContentResolver().delete(CONTENT_URI, null, null);
    }

    /**
     * Delete all records matching a given selection
     */
    public static int delete(String selection, String[] selectionArgs) {
      return AppContext.getContentResolver().delete(CONTENT_URI, selection, selectionArgs);
    }
  
    /**
     * Creates a new builder for TBL_BUS_ROUTE operations
     */
    public static Builder newBuilder() {
    return new Builder();
    }

    /**
     * TBL_BUS_ROUTE builder facilitates operations on the TBL_BUS_ROUTE
     * table
     */
    public static class Builder extends com.robotoworks.mechanoid.db.AbstractValuesBuilder {

      private Builder() {
        super(AppContext.getContext(), CONTENT_URI);
      }

      public Builder setROUTENO(long value) {
        mValues.put(TBLBUSROUTEColumns.ROUTE_NO, value);
        return this;
      }

      public Builder setROUTENAME(String value) {
        mValues.put(TBLBUSROUTEColumns.ROUTE_NAME, value);
        return this;
      }

      public Builder setBUSSTOPNAMESTART(String value) {
        mValues.put(TBLBUSROUTEColumns.BUS_STOP_NAME_START, value);
        return this;
      }

      public Builder setBUSSTOPNAMEEND(String value) {
        mValues.put(TBLBUSROUTEColumns.BUS_STOP_NAME_END, value);
        return this;
      }

      /**
       * Start and end times are taken as strings, while event times in TBL_BUS_STOP and
       * TBL_RUN_STATE are longs. The caller chooses the string format, and nothing here parses or
       * checks it.
       */
      public Builder setBUSSTOPTIMESTART(String value) {
        mValues.put(TBLBUSROUTEColumns.BUS_STOP_TIME_START, value);
        return this;
      }

      public Builder setBUSSTOPTIMEEND(String value) {
        mValues.put(TBLBUSROUTEColumns.BUS_STOP_TIME_END, value);
        return this;
      }

      public Builder setCOMPANYNO(long value) {
        mValues.put(TBLBUSROUTEColumns.COMPANY_NO, value);
        return this;
      }

      public Builder set_UBI_CARNO(long value) {
        mValues.put(TBLBUSROUTEColumns.UBI_CARNO, value);
        return this;
      }

      public Builder setCOMPANYNAME(String value) {
        mValues.put(TBLBUSROUTEColumns.COMPANY_NAME, value);
        return this;
      }

      public Builder setCARNO(long value) {
        mValues.put(TBLBUSROUTEColumns.CAR_NO, value);
        return this;
      }

      public Builder setCARQUOTA(long value) {
        mValues.put(TBLBUSROUTEColumns.CAR_QUOTA, value);
        return this;
      }

      public Builder setCARLICENSEID(String value) {
        mValues.put(TBLBUSROUTEColumns.CAR_LICENSE_ID, value);
        return this;
      }

      public Builder setCARDRIVERHPNUMBER(String value) {
        mValues.put(TBLBUSROUTEColumns.CAR_DRIVER_HPNUMBER, value);
        return this;
      }

      public Builder setROUTEGROUPNAME(String value) {
        mValues.put(TBLBUSROUTEColumns.ROUTE_GROUP_NAME, value);
        return this;
      }

      public Builder setROUTEMEMO(String value) {
        mValues.put(TBLBUSROUTEColumns.ROUTE_MEMO, value);
        return this;
      }

      public Builder set_ROUTE_WEEK_INFO(String value) {
        mValues.put(TBLBUSROUTEColumns.ROUTE_WEEK_INFO, value);
        return this;
      }

      public Builder set_DETAIL_IMG_URL(String value) {
        mValues.put(TBLBUSROUTEColumns.DETAIL_IMG_URL, value);
        return this;
      }

      public Builder setUSERNO(long value) {
        mValues.put(TBLBUSROUTEColumns.USER_NO, value);
        return this;
      }

      public Builder setMODYDATE(long value) {
        // As with REGDATE, the unit of this long is up to the caller and is stored unconverted.
        mValues.put(TBLBUSROUTEColumns.MODYDATE, value);
        return this;
      }

      public Builder setROUTETYPENAME(String value) {
        mValues.put(TBLBUSROUTEColumns.ROUTE_TYPE_NAME, value);
        return this;
      }
    }
  }
  
  /**
   * Represents TBL_BUS_STOP
   */
  public static class TBLBUSSTOP implements TBLBUSSTOPColumns, BaseColumns {
    /**
     * The MIME type of {@link #CONTENT_URI} providing a directory of items.
     */
    public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.busdb.TBL_BUS_STOP";
    
    /**
     * The MIME type of a {@link #CONTENT_URI} sub-directory of a single item.
     */
    public static final String ITEM_CONTENT_TYPE = "vnd.android.cursor.item/vnd.busdb.TBL_BUS_STOP";
    
    /**
     * The content:// style url for this provider
     */
    public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("TBL_BUS_STOP").build();
    
    /**
     * All views having a reference to this table
     */
    static final Set<Uri> VIEW_URIS = Collections.unmodifiableSet(
      new HashSet<Uri>() 
    );
    
    /**
     * Build TBL_BUS_STOP uri with id
     */
    public static Uri buildUriWithId(long id) {
      return CONTENT_URI.buildUpon().appendPath(String.valueOf(id)).build();  
    }

    /**
     * Delete all records
     */
    public static int delete() {
      return AppContext.getContentResolver().delete(CONTENT_URI, null, null);
    }

    /**
     * Delete all records matching a given selection
     */
    public static int delete(String selection, String[] selectionArgs) {
      return AppContext.getContentResolver().delete(CONTENT_URI, selection, selectionArgs);
    }
  
    /**
     * Creates a new builder for TBL_BUS_STOP operations
     */
    public static Builder newBuilder() {
    return new Builder();
    }

    /**
     * TBL_BUS_STOP builder facilitates operations on the TBL_BUS_STOP
     * table
     */
    public static class Builder extends com.robotoworks.mechanoid.db.AbstractValuesBuilder {

      private Builder() {
        super(AppContext.getContext(), CONTENT_URI);
      }

      public Builder setROUTENO(long value) {
        mValues.put(TBLBUSSTOPColumns.ROUTE_NO, value);
        return this;
      }

      public Builder setBUSSTOPORDER(long value) {
        mValues.put(TBLBUSSTOPColumns.BUS_STOP_ORDER, value);
        return this;
      }

      public Builder setBUSSTOPNO(long value) {
        mValues.put(TBLBUSSTOPColumns.BUS_STOP_NO, value);
        return this;
      }

      public Builder setBUSSTOPNAME(String value) {
        mValues.put(TBLBUSSTOPColumns.BUS_STOP_NAME, value);
        return this;
      }

      public Builder setBUSSTOPTIME(String value) {
        mValues.put(TBLBUSSTOPColumns.BUS_STOP_TIME, value);
        return this;
      }

      public Builder setBUSSTOPADDRESS(String value) {
        mValues.put(TBLBUSSTOPColumns.BUS_STOP_ADDRESS, value);
        return this;
      }

      public Builder setBUSSTOPLATITUDE(double value) {
        mValues.put(TBLBUSSTOPColumns.BUS_STOP_LATITUDE, value);
        return this;
      }

      public Builder setBUSSTOPLONGITUDE(double value) {
        mValues.put(TBLBUSSTOPColumns.BUS_STOP_LONGITUDE, value);
        return this;
      }

      public Builder setEVENTTIME(long value) {
        mValues.put(TBLBUSSTOPColumns.EVENT_TIME, value);
        return this;
      }

      public Builder setEVENTTYPE(String value) {
        mValues.put(TBLBUSSTOPColumns.EVENT_TYPE, value);
        return this;
      }

      public Builder setMODYDATE(long value) {
        mValues.put(TBLBUSSTOPColumns.MODYDATE, value);
        return this;
      }
    }
  }
  
  /**
   * Represents TBL_FAVORITE_ROUTE
   */
  public static class TBLFAVORITEROUTE implements TBLFAVORITEROUTEColumns, BaseColumns {
    /**
     * The MIME type of {@link #CONTENT_URI} providing a directory of items.
     */
    public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.busdb.TBL_FAVORITE_ROUTE";
    
    /**
     * The MIME type of a {@link #CONTENT_URI} sub-directory of a single item.
     */
    public static final String ITEM_CONTENT_TYPE = "vnd.android.cursor.item/vnd.busdb.TBL_FAVORITE_ROUTE";
    
    /**
     * The content:// style url for this provider
     */
    public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("TBL_FAVORITE_ROUTE").build();
    
    /**
     * All views having a reference to this table
     */
    static final Set<Uri> VIEW_URIS = Collections.unmodifiableSet(
      new HashSet<Uri>() 
    );
    
    /**
     * Build TBL_FAVORITE_ROUTE uri with id
     */
    public static Uri buildUriWithId(long id) {
      return CONTENT_URI.buildUpon().appendPath(String.valueOf(id)).build();  
    }

    /**
     * Delete all records
     */
    public static int delete() {
      return AppContext.getContentResolver().delete(CONTENT_URI, null, null);
    }

    /**
     * Delete all records matching a given selection
     */
    public static int delete(String selection, String[] selectionArgs) {
      return AppContext.getContentResolver().delete(CONTENT_URI, selection, selectionArgs);
    }
  
    /**
     * Creates a new builder for TBL_FAVORITE_ROUTE operations
     */
    public static Builder newBuilder() {
    return new Builder();
    }

    /**
     * TBL_FAVORITE_ROUTE builder facilitates operations on the
     * TBL_FAVORITE_ROUTE table
     */
    public static class Builder extends com.robotoworks.mechanoid.db.AbstractValuesBuilder {

      private Builder() {
        super(AppContext.getContext(), CONTENT_URI);
      }

      public Builder setROUTENO(long value) {
        mValues.put(TBLFAVORITEROUTEColumns.ROUTE_NO, value);
        return this;
      }

      public Builder setROUTENAME(String value) {
        mValues.put(TBLFAVORITEROUTEColumns.ROUTE_NAME, value);
        return this;
      }

      public Builder setROUTETYPENAME(String value) {
        mValues.put(TBLFAVORITEROUTEColumns.ROUTE_TYPE_NAME, value);
        return this;
      }

      public Builder setUSERNO(long value) {
        mValues.put(TBLFAVORITEROUTEColumns.USER_NO, value);
        return this;
      }

      public Builder setISMAIN(boolean value) {
        mValues.put(TBLFAVORITEROUTEColumns.ISMAIN, value);
        return this;
      }

      public Builder setBUSSTOPORDER(long value) {
        mValues.put(TBLFAVORITEROUTEColumns.BUS_STOP_ORDER, value);
        return this;
      }

      public Builder setMODYDATE(long value) {
        mValues.put(TBLFAVORITEROUTEColumns.MODYDATE, value);
        return this;
      }
    }
  }
  
  /**
   * Represents TBL_MORE_LIST
   */
  public static class TBLMORELIST implements TBLMORELISTColumns, BaseColumns {
    /**
     * The MIME type of {@link #CONTENT_URI} providing a directory of items.
     */
    public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.busdb.TBL_MORE_LIST";
    
    /**
     * The MIME type of a {@link #CONTENT_URI} sub-directory of a single item.
     */
    public static final String ITEM_CONTENT_TYPE = "vnd.android.cursor.item/vnd.busdb.TBL_MORE_LIST";
    
    /**
     * The content:// style url for this provider
     */
    public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("TBL_MORE_LIST").build();
    
    /**
     * All views having a reference to this table
     */
    static final Set<Uri> VIEW_URIS = Collections.unmodifiableSet(
      new HashSet<Uri>() 
    );
    
    /**
     * Build TBL_MORE_LIST uri with id
     */
    public static Uri buildUriWithId(long id) {
      return CONTENT_URI.buildUpon().appendPath(String.valueOf(id)).build();  
    }

    /**
     * Delete all records
     */
    public static int delete() {
      return AppContext.getContentResolver().delete(CONTENT_URI, null, null);
    }

    /**
     * Delete all records matching a given selection
     */
    public static int delete(String selection, String[] selectionArgs) {
      return AppContext.getContentResolver().delete(CONTENT_URI, selection, selectionArgs);
    }
  
    /**
     * Creates a new builder for TBL_MORE_LIST operations
     */
    public static Builder newBuilder() {
    return new Builder();
    }

    /**
     * TBL_MORE_LIST builder facilitates operations on the TBL_MORE_LIST
     * table
     */
    public static class Builder extends com.robotoworks.mechanoid.db.AbstractValuesBuilder {

      private Builder() {
        super(AppContext.getContext(), CONTENT_URI);
      }

      public Builder setNOTICENO(long value) {
        mValues.put(TBLMORELISTColumns.NOTICE_NO, value);
        return this;
      }

      public Builder setNOTICEREAD(boolean value) {
        mValues.put(TBLMORELISTColumns.NOTICE_READ, value);
        return this;
      }

      public Builder setMANUALNO(long value) {
        mValues.put(TBLMORELISTColumns.MANUAL_NO, value);
        return this;
      }

      public Builder setMANUALREAD(boolean value) {
        mValues.put(TBLMORELISTColumns.MANUAL_READ, value);
        return this;
      }
    }
  }
  
  /**
   * Represents TBL_ROUTE_MODIFY_INFO
   */
  public static class TBLROUTEMODIFYINFO implements TBLROUTEMODIFYINFOColumns, BaseColumns {
    /**
     * The MIME type of {@link #CONTENT_URI} providing a directory of items.
     */
    public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.busdb.TBL_ROUTE_MODIFY_INFO";
    
    /**
     * The MIME type of a {@link #CONTENT_URI} sub-directory of a single item.
     */
    public static final String ITEM_CONTENT_TYPE = "vnd.android.cursor.item/vnd.busdb.TBL_ROUTE_MODIFY_INFO";
    
    /**
     * The content:// style url for this provider
     */
    public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("TBL_ROUTE_MODIFY_INFO").build();
    
    /**
     * All views having a reference to this table
     */
    static final Set<Uri> VIEW_URIS = Collections.unmodifiableSet(
      new HashSet<Uri>() 
    );
    
    /**
     * Build TBL_ROUTE_MODIFY_INFO uri with id
     */
    public static Uri buildUriWithId(long id) {
      return CONTENT_URI.buildUpon().appendPath(String.valueOf(id)).build();  
    }

    /**
     * Delete all records
     */
    public static int delete() {
      return AppContext.getContentResolver().delete(CONTENT_URI, null, null);
    }

    /**
     * Delete all records matching a given selection
     */
    public static int delete(String selection, String[] selectionArgs) {
      return AppContext.getContentResolver().delete(CONTENT_URI, selection, selectionArgs);
    }
  
    /**
     * Creates a new builder for TBL_ROUTE_MODIFY_INFO operations
     */
    public static Builder newBuilder() {
    return new Builder();
    }

    /**
     * TBL_ROUTE_MODIFY_INFO builder facilitates operations on the
     * TBL_ROUTE_MODIFY_INFO table
     */
    public static class Builder extends com.robotoworks.mechanoid.db.AbstractValuesBuilder {

      private Builder() {
        super(AppContext.getContext(), CONTENT_URI);
      }

      public Builder setModifyInfo(long value) {
        mValues.put(TBLROUTEMODIFYINFOColumns.MODIFY_INFO, value);
        return this;
      }
    }
  }

  /**
   * Represents TBL_RUN_STATE. It follows the same URI, delete and builder pattern as the other
   * table classes.
   */
  public static class TBLRUNSTATE implements TBLRUNSTATEColumns, BaseColumns {
  	/**
  	 * The MIME type of {@link #CONTENT_URI} providing a directory of items.
  	 */
  	public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.busdb.TBL_RUN_STATE";

  	/**
  	 * The MIME type of a {@link #CONTENT_URI} sub-directory of a single item.
  	 */
  	public static final String ITEM_CONTENT_TYPE = "vnd.android.cursor.item/vnd.busdb.TBL_RUN_STATE";

  	/**
  	 * The content:// style url for this provider
  	 */
  	public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("TBL_RUN_STATE").build();

  	/**
  	 * All views having a reference to this table
  	 */
  	static final Set<Uri> VIEW_URIS = Collections.unmodifiableSet(
  			new HashSet<Uri>() 
  			);

  	/**
  	 * Build TBL_RUN_STATE uri with id
  	 */
  	public static Uri buildUriWithId(long id) {
  		return CONTENT_URI.buildUpon().appendPath(String.valueOf(id)).build();  
  	}

  	/**
  	 * Delete all records
  	 */
  	public static int delete() {
  		return AppContext.getContentResolver().delete(CONTENT_URI, null, null);
  	}

  	/**
  	 * Delete all records matching a given selection
  	 */
  	public static int delete(String selection, String[] selectionArgs) {
  		return AppContext.getContentResolver().delete(CONTENT_URI, selection, selectionArgs);
  	}

  	/**
  	 * Creates a new builder for TBL_RUN_STATE operations
  	 */
  	public static Builder newBuilder() {
  		return new Builder();
  	}

  	/**
  	 * TBL_RUN_STATE builder facilitates operations on the
  	 * TBL_RUN_STATE table
  	 */
  	public static class Builder extends com.robotoworks.mechanoid.db.AbstractValuesBuilder {

  		private Builder() {
  			super(AppContext.getContext(), CONTENT_URI);
  		}

  		public Builder setCARNO(long value) {
  			mValues.put(TBLRUNSTATEColumns.CAR_NO, value);
  			return this;
  		}

  		public Builder setUSERNO(long value) {
  			mValues.put(TBLRUNSTATEColumns.USER_NO, value);
  			return this;
  		}

  		public Builder setROUTENO(long value) {
  			mValues.put(TBLRUNSTATEColumns.ROUTE_NO, value);
  			return this;
  		}

  		public Builder setBUSSTOPNO(long value) {
  			mValues.put(TBLRUNSTATEColumns.BUS_STOP_NO, value);
  			return this;
  		}

  		public Builder setBUSSTOPNAME(String value) {
  			mValues.put(TBLRUNSTATEColumns.BUS_STOP_NAME, value);
  			return this;
  		}

  		public Builder setEVENTTYPE(String value) {
  			mValues.put(TBLRUNSTATEColumns.EVENT_TYPE, value);
  			return this;
  		}

  		public Builder setBUSEVENTSTATE(String value) {
  			mValues.put(TBLRUNSTATEColumns.BUS_EVENT_STATE, value);
  			return this;
  		}

  		public Builder setEVENTTIME(long value) {
  			mValues.put(TBLRUNSTATEColumns.EVENT_TIME, value);
  			return this;
  		}

  		/**
  		 * PASSENGER_CNT, BUS_QUOTA and REST_SEAT take int rather than long. Nothing here derives
  		 * REST_SEAT from the other two; each value is stored as passed.
  		 */
  		public Builder setPASSENGERCNT(int value) {
  			mValues.put(TBLRUNSTATEColumns.PASSENGER_CNT, value);
  			return this;
  		}

  		public Builder setBUSQUOTA(int value) {
  			mValues.put(TBLRUNSTATEColumns.BUS_QUOTA, value);
  			return this;
  		}

  		public Builder setRESTSEAT(int value) {
  			mValues.put(TBLRUNSTATEColumns.REST_SEAT, value);
  			return this;
  		}

  		/**
  		 * Nothing checks the bus coordinates' range; any double is passed on unchanged.
  		 */
  		public Builder setBUSLATITUDE(double value) {
  			mValues.put(TBLRUNSTATEColumns.BUS_LATITUDE, value);
  			return this;
  		}

  		public Builder setBUSLONGITUDE(double value) {
  			mValues.put(TBLRUNSTATEColumns.BUS_LONGITUDE, value);
  			return this;
  		}
  	}
  }

  /**
   * Represents TBL_TAG_USERINFO
   */
  public static class TBLTAGUSERINFO implements TBLTAGUSERINFOColumns, BaseColumns {
    /**
     * The MIME type of {@link #CONTENT_URI} providing a directory of items.
     */
    public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.busdb.TBL_TAG_USERINFO";
    
    /**
     * The MIME type of a {@link #CONTENT_URI} sub-directory of a single item.
     */
    public static final String ITEM_CONTENT_TYPE = "vnd.android.cursor.item/vnd.busdb.TBL_TAG_USERINFO";
    
    /**
     * The content:// style url for this provider
     */
    public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("TBL_TAG_USERINFO").build();
    
    /**
     * All views having a reference to this table
     */
    static final Set<Uri> VIEW_URIS = Collections.unmodifiableSet(
      new HashSet<Uri>() 
    );
    
    /**
     * Build TBL_TAG_USERINFO uri with id
     */
    public static Uri buildUriWithId(long id) {
      return CONTENT_URI.buildUpon().appendPath(String.valueOf(id)).build();  
    }

    /**
     * Delete all records
     */
    public static int delete() {
      return AppContext.getContentResolver().delete(CONTENT_URI, null, null);
    }

    /**
     * Delete all records matching a given selection
     */
    public static int delete(String selection, String[] selectionArgs) {
      return AppContext.getContentResolver().delete(CONTENT_URI, selection, selectionArgs);
    }
  
    /**
     * Creates a new builder for TBL_TAG_USERINFO operations
     */
    public static Builder newBuilder() {
    return new Builder();
    }

    /**
     * TBL_TAG_USERINFO builder facilitates operations on the
     * TBL_TAG_USERINFO table
     */
    public static class Builder extends com.robotoworks.mechanoid.db.AbstractValuesBuilder {

      private Builder() {
        super(AppContext.getContext(), CONTENT_URI);
      }

      /**
       * The column name TAGID has no underscore, unlike TAG_ID in TBL_BOARDING_LIST.
       */
      public Builder setTAGID(String value) {
        mValues.put(TBLTAGUSERINFOColumns.TAGID, value);
        return this;
      }

      public Builder setTAGUSERNAME(String value) {
        mValues.put(TBLTAGUSERINFOColumns.TAG_USER_NAME, value);
        return this;
      }

      public Builder setBUSUSERCOMPANY(String value) {
        mValues.put(TBLTAGUSERINFOColumns.BUS_USER_COMPANY, value);
        return this;
      }

      public Builder setTAGNO(String value) {
        mValues.put(TBLTAGUSERINFOColumns.TAGNO, value);
        return this;
      }
    }
  }
  
  /**
   * Represents TBL_CAR_NO_LIST
   */
  public static class TBLCARNOLIST implements TBLCARNOLISTColumns, BaseColumns {
    /**
     * The MIME type of {@link #CONTENT_URI} providing a directory of items.
     */
    public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.busdb.TBL_CAR_NO_LIST";
    
    /**
     * The MIME type of a {@link #CONTENT_URI} sub-directory of a single item.
     */
    public static final String ITEM_CONTENT_TYPE = "vnd.android.cursor.item/vnd.busdb.TBL_CAR_NO_LIST";
    
    /**
     * The content:// style url for this provider
     */
    public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("TBL_CAR_NO_LIST").build();
    
    /**
     * All views having a reference to this table
     */
    static final Set<Uri> VIEW_URIS = Collections.unmodifiableSet(
      new HashSet<Uri>() 
    );
    
    /**
     * Build TBL_CAR_NO_LIST uri with id
     */
    public static Uri buildUriWithId(long id) {
      return CONTENT_URI.buildUpon().appendPath(String.valueOf(id)).build();  
    }

    /**
     * Delete all records
     */
    public static int delete() {
      return AppContext.getContentResolver().delete(CONTENT_URI, null, null);
    }

    /**
     * Delete all records matching a given selection
     */
    public static int delete(String selection, String[] selectionArgs) {
      return AppContext.getContentResolver().delete(CONTENT_URI, selection, selectionArgs);
    }
  
    /**
     * Creates a new builder for TBL_CAR_NO_LIST operations
     */
    public static Builder newBuilder() {
    return new Builder();
    }

    /**
     * TBL_CAR_NO_LIST builder facilitates operations on the
     * TBL_CAR_NO_LIST table
     */
    public static class Builder extends com.robotoworks.mechanoid.db.AbstractValuesBuilder {

      private Builder() {
        super(AppContext.getContext(), CONTENT_URI);
      }

      public Builder setUSERNO(long value) {
        mValues.put(TBLCARNOLISTColumns.USER_NO, value);
        return this;
      }

      public Builder setROUTENO(long value) {
        mValues.put(TBLCARNOLISTColumns.ROUTE_NO, value);
        return this;
      }

      /**
       * This value goes under BUS_CARNO, while TBL_BUS_ROUTE and TBL_RUN_STATE store a long under
       * CAR_NO.
       */
      public Builder setBUSCARNO(long value) {
        mValues.put(TBLCARNOLISTColumns.BUS_CARNO, value);
        return this;
      }

      public Builder setMODYDATE(long value) {
        mValues.put(TBLCARNOLISTColumns.MODYDATE, value);
        return this;
      }
    }
  }
  
  /**
   * Represents TBL_ROTATE_ROUTE_LOCATION
   */
  public static class TBLROTATEROUTELOCATION implements TBLROTATEROUTELOCATIONColumns, BaseColumns {
    /**
     * The MIME type of {@link #CONTENT_URI} providing a directory of items.
     */
    public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.busdb.TBL_ROTATE_ROUTE_LOCATION";
    
    /**
     * The MIME type of a {@link #CONTENT_URI} sub-directory of a single item.
     */
    public static final String ITEM_CONTENT_TYPE = "vnd.android.cursor.item/vnd.busdb.TBL_ROTATE_ROUTE_LOCATION";
    
    /**
     * The content:// style url for this provider
     */
    public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("TBL_ROTATE_ROUTE_LOCATION").build();
    
    /**
     * All views having a reference to this table
     */
    static final Set<Uri> VIEW_URIS = Collections.unmodifiableSet(
      new HashSet<Uri>() 
    );
    
    /**
     * Build TBL_ROTATE_ROUTE_LOCATION uri with id
     */
    public static Uri buildUriWithId(long id) {
      return CONTENT_URI.buildUpon().appendPath(String.valueOf(id)).build();  
    }

    /**
     * Delete all records
     */
    public static int delete() {
      return AppContext.getContentResolver().delete(CONTENT_URI, null, null);
    }

    /**
     * Delete all records matching a given selection
     */
    public static int delete(String selection, String[] selectionArgs) {
      return AppContext.getContentResolver().delete(CONTENT_URI, selection, selectionArgs);
    }
  
    /**
     * Creates a new builder for TBL_ROTATE_ROUTE_LOCATION operations
     */
    public static Builder newBuilder() {
    return new Builder();
    }

    /**
     * TBL_ROTATE_ROUTE_LOCATION builder facilitates operations on the
     * TBL_ROTATE_ROUTE_LOCATION table
     */
    public static class Builder extends com.robotoworks.mechanoid.db.AbstractValuesBuilder {

      private Builder() {
        super(AppContext.getContext(), CONTENT_URI);
      }

      public Builder setROUTENO(long value) {
        mValues.put(TBLROTATEROUTELOCATIONColumns.ROUTE_NO, value);
        return this;
      }

      public Builder setUSERNO(long value) {
        mValues.put(TBLROTATEROUTELOCATIONColumns.USER_NO, value);
        return this;
      }

      /**
       * This writes the "ID" column; the table also inherits BaseColumns._ID.
       */
      public Builder setID(long value) {
        mValues.put(TBLROTATEROUTELOCATIONColumns.ID, value);
        return this;
      }

      /**
       * Nothing checks the range; any double, including NaN, is passed on unchanged.
       */
      public Builder setLAT(double value) {
        mValues.put(TBLROTATEROUTELOCATIONColumns.LAT, value);
        return this;
      }

      public Builder setLNG(double value) {
        mValues.put(TBLROTATEROUTELOCATIONColumns.LNG, value);
        return this;
      }

      public Builder setMODYDATE(long value) {
        mValues.put(TBLROTATEROUTELOCATIONColumns.MODYDATE, value);
        return this;
      }
    }
  }
  
  /**
  * Returns the base content uri for this content authority
  */
  static Uri getBaseContentUri() {
    return BASE_CONTENT_URI;
  }
}
