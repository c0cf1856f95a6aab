/*
 * Routes content URIs for eleven bus-data tables to table-level actions. createUriMatcher maps
 * each table name, and each table name followed by a numeric segment, to an integer code.
 * createContentTypes uses that same code as an index into an array of MIME types. createActions
 * turns the code into an actions object that holds the table name, a by-row flag and that table's
 * record factory. The same constants therefore tie the matcher, the type array and the action
 * switch together, and all three must change in step when a table is added.
 */
package com.eldavo.android.mech.db;

import android.content.Context;
import android.content.UriMatcher;
import android.net.Uri;

import java.util.Set;

/**
 * Each table takes two adjacent codes: an even one for the whole table and the next odd one for a
 * single row addressed by a numeric segment.
 */
public abstract class AbstractBusDBContentProvider extends com.robotoworks.mechanoid.db.MechanoidContentProvider {

    
    /**
     * The codes must run from 0 with no gaps, because createContentTypes uses them directly as
     * array indexes; for example TBL_ROTATE_ROUTE_LOCATION_ID = 21 is the last slot of a
     * 22-element array, so a gap or a value of 22 or more would leave a null type or throw
     * ArrayIndexOutOfBoundsException.
     */
    protected static final int TBL_BOARD = 0;
    protected static final int TBL_BOARD_ID = 1;
    protected static final int TBL_FAVORITE_ROUTE = 2;
    protected static final int TBL_FAVORITE_ROUTE_ID = 3;
    protected static final int TBL_BUS_ROUTE = 4;
    protected static final int TBL_BUS_ROUTE_ID = 5;
    protected static final int TBL_BUS_STOP = 6;
    protected static final int TBL_BUS_STOP_ID = 7;
    protected static final int TBL_RUN_STATE = 8;
    protected static final int TBL_RUN_STATE_ID = 9;
    protected static final int TBL_ROUTE_MODIFY_INFO = 10;
    protected static final int TBL_ROUTE_MODIFY_INFO_ID = 11;
    protected static final int TBL_MORE_LIST = 12;
    protected static final int TBL_MORE_LIST_ID = 13;
    protected static final int TBL_BOARDING_LIST = 14;
    protected static final int TBL_BOARDING_LIST_ID = 15;
    protected static final int TBL_TAG_USERINFO = 16;
    protected static final int TBL_TAG_USERINFO_ID = 17;
    protected static final int TBL_CAR_NO_LIST = 18;
    protected static final int TBL_CAR_NO_LIST_ID = 19;
    protected static final int TBL_ROTATE_ROUTE_LOCATION = 20;
    protected static final int TBL_ROTATE_ROUTE_LOCATION_ID = 21;

    /**
     * Equals the number of codes above (11 tables times 2 = 22) and sizes the content-type array,
     * so adding a table means raising it by two.
     */
    public static final int NUM_URI_MATCHERS = 22;

    @Override
    protected Set<Uri> getRelatedUris(Uri uri) {
        // Looks up the set stored in BusDBContract.REFERENCING_VIEWS under exactly the URI passed
        // in, with no match-code translation first.
        return BusDBContract.REFERENCING_VIEWS.get(uri);
    }
    
    @Override
    protected UriMatcher createUriMatcher() {
        // NO_MATCH as the root code means a URI that fits none of the patterns below yields -1,
        // which is neither a case in createActions nor a valid index into the content-type array.
        final UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);

        final String authority = BusDBContract.CONTENT_AUTHORITY;

        matcher.addURI(authority, "TBL_BOARD", TBL_BOARD);
        matcher.addURI(authority, "TBL_BOARD/#", TBL_BOARD_ID);
        matcher.addURI(authority, "TBL_FAVORITE_ROUTE", TBL_FAVORITE_ROUTE);
        matcher.addURI(authority, "TBL_FAVORITE_ROUTE/#", TBL_FAVORITE_ROUTE_ID);
        matcher.addURI(authority, "TBL_BUS_ROUTE", TBL_BUS_ROUTE);
        matcher.addURI(authority, "TBL_BUS_ROUTE/#", TBL_BUS_ROUTE_ID);
        matcher.addURI(authority, "TBL_BUS_STOP", TBL_BUS_STOP);
        matcher.addURI(authority, "TBL_BUS_STOP/#", TBL_BUS_STOP_ID);
        matcher.addURI(authority, "TBL_RUN_STATE", TBL_RUN_STATE);
        matcher.addURI(authority, "TBL_RUN_STATE/#", TBL_RUN_STATE_ID);
        matcher.addURI(authority, "TBL_ROUTE_MODIFY_INFO", TBL_ROUTE_MODIFY_INFO);
        matcher.addURI(authority, "TBL_ROUTE_MODIFY_INFO/#", TBL_ROUTE_MODIFY_INFO_ID);
        matcher.addURI(authority, "TBL_MORE_LIST", TBL_MORE_LIST);
        matcher.addURI(authority, "TBL_MORE_LIST/#", TBL_MORE_LIST_ID);
        matcher.addURI(authority, "TBL_BOARDING_LIST", TBL_BOARDING_LIST);
        matcher.addURI(authority, "TBL_BOARDING_LIST/#", TBL_BOARDING_LIST_ID);
        matcher.addURI(authority, "TBL_TAG_USERINFO", TBL_TAG_USERINFO);
        matcher.addURI(authority, "TBL_TAG_USERINFO/#", TBL_TAG_USERINFO_ID);
        matcher.addURI(authority, "TBL_CAR_NO_LIST", TBL_CAR_NO_LIST);
        matcher.addURI(authority, "TBL_CAR_NO_LIST/#", TBL_CAR_NO_LIST_ID);
        matcher.addURI(authority, "TBL_ROTATE_ROUTE_LOCATION", TBL_ROTATE_ROUTE_LOCATION);
        matcher.addURI(authority, "TBL_ROTATE_ROUTE_LOCATION/#", TBL_ROTATE_ROUTE_LOCATION_ID);

        return matcher;
    }

    @Override
    protected String[] createContentTypes() {
        // Follows Android's cursor MIME convention: the "dir" type goes in the whole-table slot
        // and the "item" type in the single-row slot, so code 7 (TBL_BUS_STOP/#) resolves to the
        // TBL_BUS_STOP item type.
        String[] results = new String[NUM_URI_MATCHERS];

        results[TBL_BOARD] = "vnd.android.cursor.dir/vnd.busdb.TBL_BOARD";
        results[TBL_BOARD_ID] = "vnd.android.cursor.item/vnd.busdb.TBL_BOARD";
        results[TBL_FAVORITE_ROUTE] = "vnd.android.cursor.dir/vnd.busdb.TBL_FAVORITE_ROUTE";
        results[TBL_FAVORITE_ROUTE_ID] = "vnd.android.cursor.item/vnd.busdb.TBL_FAVORITE_ROUTE";
        results[TBL_BUS_ROUTE] = "vnd.android.cursor.dir/vnd.busdb.TBL_BUS_ROUTE";
        results[TBL_BUS_ROUTE_ID] = "vnd.android.cursor.item/vnd.busdb.TBL_BUS_ROUTE";
        results[TBL_BUS_STOP] = "vnd.android.cursor.dir/vnd.busdb.TBL_BUS_STOP";
        results[TBL_BUS_STOP_ID] = "vnd.android.cursor.item/vnd.busdb.TBL_BUS_STOP";
        results[TBL_RUN_STATE] = "vnd.android.cursor.dir/vnd.busdb.TBL_RUN_STATE";
        results[TBL_RUN_STATE_ID] = "vnd.android.cursor.item/vnd.busdb.TBL_RUN_STATE";
        results[TBL_ROUTE_MODIFY_INFO] = "vnd.android.cursor.dir/vnd.busdb.TBL_ROUTE_MODIFY_INFO";
        results[TBL_ROUTE_MODIFY_INFO_ID] = "vnd.android.cursor.item/vnd.busdb.TBL_ROUTE_MODIFY_INFO";
        results[TBL_MORE_LIST] = "vnd.android.cursor.dir/vnd.busdb.TBL_MORE_LIST";
        results[TBL_MORE_LIST_ID] = "vnd.android.cursor.item/vnd.busdb.TBL_MORE_LIST";
        results[TBL_BOARDING_LIST] = "vnd.android.cursor.dir/vnd.busdb.TBL_BOARDING_LIST";
        results[TBL_BOARDING_LIST_ID] = "vnd.android.cursor.item/vnd.busdb.TBL_BOARDING_LIST";
        results[TBL_TAG_USERINFO] = "vnd.android.cursor.dir/vnd.busdb.TBL_TAG_USERINFO";
        results[TBL_TAG_USERINFO_ID] = "vnd.android.cursor.item/vnd.busdb.TBL_TAG_USERINFO";
        results[TBL_CAR_NO_LIST] = "vnd.android.cursor.dir/vnd.busdb.TBL_CAR_NO_LIST";
        results[TBL_CAR_NO_LIST_ID] = "vnd.android.cursor.item/vnd.busdb.TBL_CAR_NO_LIST";
        results[TBL_ROTATE_ROUTE_LOCATION] = "vnd.android.cursor.dir/vnd.busdb.TBL_ROTATE_ROUTE_LOCATION";
        results[TBL_ROTATE_ROUTE_LOCATION_ID] = "vnd.android.cursor.item/vnd.busdb.TBL_ROTATE_ROUTE_LOCATION";
        
        return results;
    }

    @Override
    protected com.robotoworks.mechanoid.db.ContentProviderActions createActions(int tag) {
        switch (tag) {
            case TBL_BOARD:
                return createTBLBOARDActions();
            case TBL_BOARD_ID:
                return createTBLBOARDByIdActions();
            case TBL_FAVORITE_ROUTE:
                return createTBLFAVORITEROUTEActions();
            case TBL_FAVORITE_ROUTE_ID:
                return createTBLFAVORITEROUTEByIdActions();
            case TBL_BUS_ROUTE:
                return createTBLBUSROUTEActions();
            case TBL_BUS_ROUTE_ID:
                return createTBLBUSROUTEByIdActions();
            case TBL_BUS_STOP:
                return createTBLBUSSTOPActions();
            case TBL_BUS_STOP_ID:
                return createTBLBUSSTOPByIdActions();
            case TBL_RUN_STATE:
                return createTBLRUNSTATEActions();
            case TBL_RUN_STATE_ID:
                return createTBLRUNSTATEByIdActions();
            case TBL_ROUTE_MODIFY_INFO:
                return createTBLROUTEMODIFYINFOActions();
            case TBL_ROUTE_MODIFY_INFO_ID:
                return createTBLROUTEMODIFYINFOByIdActions();
            case TBL_MORE_LIST:
                return createTBLMORELISTActions();
            case TBL_MORE_LIST_ID:
                return createTBLMORELISTByIdActions();
            case TBL_BOARDING_LIST:
                return createTBLBOARDINGLISTActions();
            case TBL_BOARDING_LIST_ID:
                return createTBLBOARDINGLISTByIdActions();
            case TBL_TAG_USERINFO:
                return createTBLTAGUSERINFOActions();
            case TBL_TAG_USERINFO_ID:
                return createTBLTAGUSERINFOByIdActions();
            case TBL_CAR_NO_LIST:
                return createTBLCARNOLISTActions();
            case TBL_CAR_NO_LIST_ID:
                return createTBLCARNOLISTByIdActions();
            case TBL_ROTATE_ROUTE_LOCATION:
                return createTBLROTATEROUTELOCATIONActions();
            case TBL_ROTATE_ROUTE_LOCATION_ID:
                return createTBLROTATEROUTELOCATIONByIdActions();
            default:
                // Reached by any code outside 0 through 21, including -1 for a URI the matcher
                // rejected, if such a code is passed in.
                throw new UnsupportedOperationException("Unknown id: " + tag);
        }
    }

    @Override
    protected com.robotoworks.mechanoid.db.MechanoidSQLiteOpenHelper createOpenHelper(Context context) {
        // Each call builds a new helper bound to the context it is given.
        return new BusDBOpenHelper(context);
    }

    /**
     * The whole-table factories pass false and the ById factories pass true, matching the bare and
     * "/#" URI forms. The table string must equal the path registered in createUriMatcher and the
     * name in AbstractBusDBOpenHelper.Sources. Because the factories are protected and non-final,
     * a subclass can override one table's actions without touching the dispatch switch.
     */
    protected com.robotoworks.mechanoid.db.ContentProviderActions createTBLBOARDActions() {
        return new com.robotoworks.mechanoid.db.DefaultContentProviderActions("TBL_BOARD", false, TBLBOARDRecord.getFactory());
    }

    /**
     * Passes true because this code only arises from a "TBL_BOARD/#" URI, which carries a numeric
     * row id in its last segment.
     */
    protected com.robotoworks.mechanoid.db.ContentProviderActions createTBLBOARDByIdActions() {
        return new com.robotoworks.mechanoid.db.DefaultContentProviderActions("TBL_BOARD", true, TBLBOARDRecord.getFactory());
    }

    protected com.robotoworks.mechanoid.db.ContentProviderActions createTBLFAVORITEROUTEActions() {
        return new com.robotoworks.mechanoid.db.DefaultContentProviderActions("TBL_FAVORITE_ROUTE", false, TBLFAVORITEROUTERecord.getFactory());
    }

    protected com.robotoworks.mechanoid.db.ContentProviderActions createTBLFAVORITEROUTEByIdActions() {
        return new com.robotoworks.mechanoid.db.DefaultContentProviderActions("TBL_FAVORITE_ROUTE", true, TBLFAVORITEROUTERecord.getFactory());
    }

    protected com.robotoworks.mechanoid.db.ContentProviderActions createTBLBUSROUTEActions() {
        return new com.robotoworks.mechanoid.db.DefaultContentProviderActions("TBL_BUS_ROUTE", false, TBLBUSROUTERecord.getFactory());
    }

    protected com.robotoworks.mechanoid.db.ContentProviderActions createTBLBUSROUTEByIdActions() {
        return new com.robotoworks.mechanoid.db.DefaultContentProviderActions("TBL_BUS_ROUTE", true, TBLBUSROUTERecord.getFactory());
    }

    protected com.robotoworks.mechanoid.db.ContentProviderActions createTBLBUSSTOPActions() {
        return new com.robotoworks.mechanoid.db.DefaultContentProviderActions("TBL_BUS_STOP", false, TBLBUSSTOPRecord.getFactory());
    }

    protected com.robotoworks.mechanoid.db.ContentProviderActions createTBLBUSSTOPByIdActions() {
        return new com.robotoworks.mechanoid.db.DefaultContentProviderActions("TBL_BUS_STOP", true, TBLBUSSTOPRecord.getFactory());
    }

    protected com.robotoworks.mechanoid.db.ContentProviderActions createTBLRUNSTATEActions() {
        return new com.robotoworks.mechanoid.db.DefaultContentProviderActions("TBL_RUN_STATE", false, TBLRUNSTATERecord.getFactory());
    }

    protected com.robotoworks.mechanoid.db.ContentProviderActions createTBLRUNSTATEByIdActions() {
        return new com.robotoworks.mechanoid.db.DefaultContentProviderActions("TBL_RUN_STATE", true, TBLRUNSTATERecord.getFactory());
    }

    protected com.robotoworks.mechanoid.db.ContentProviderActions createTBLROUTEMODIFYINFOActions() {
        return new com.robotoworks.mechanoid.db.DefaultContentProviderActions("TBL_ROUTE_MODIFY_INFO", false, TBLROUTEMODIFYINFORecord.getFactory());
    }

    protected com.robotoworks.mechanoid.db.ContentProviderActions createTBLROUTEMODIFYINFOByIdActions() {
        return new com.robotoworks.mechanoid.db.DefaultContentProviderActions("TBL_ROUTE_MODIFY_INFO", true, TBLROUTEMODIFYINFORecord.getFactory());
    }

    protected com.robotoworks.mechanoid.db.ContentProviderActions createTBLMORELISTActions() {
        return new com.robotoworks.mechanoid.db.DefaultContentProviderActions("TBL_MORE_LIST", false, TBLMORELISTRecord.getFactory());
    }

    protected com.robotoworks.mechanoid.db.ContentProviderActions createTBLMORELISTByIdActions() {
        return new com.robotoworks.mechanoid.db.DefaultContentProviderActions("TBL_MORE_LIST", true, TBLMORELISTRecord.getFactory());
    }

    protected com.robotoworks.mechanoid.db.ContentProviderActions createTBLBOARDINGLISTActions() {
        return new com.robotoworks.mechanoid.db.DefaultContentProviderActions("TBL_BOARDING_LIST", false, TBLBOARDINGLISTRecord.getFactory());
    }

    protected com.robotoworks.mechanoid.db.ContentProviderActions createTBLBOARDINGLISTByIdActions() {
        return new com.robotoworks.mechanoid.db.DefaultContentProviderActions("TBL_BOARDING_LIST", true, TBLBOARDINGLISTRecord.getFactory());
    }

    protected com.robotoworks.mechanoid.db.ContentProviderActions createTBLTAGUSERINFOActions() {
        return new com.robotoworks.mechanoid.db.DefaultContentProviderActions("TBL_TAG_USERINFO", false, TBLTAGUSERINFORecord.getFactory());
    }

    protected com.robotoworks.mechanoid.db.ContentProviderActions createTBLTAGUSERINFOByIdActions() {
        return new com.robotoworks.mechanoid.db.DefaultContentProviderActions("TBL_TAG_USERINFO", true, TBLTAGUSERINFORecord.getFactory());
    }

    protected com.robotoworks.mechanoid.db.ContentProviderActions createTBLCARNOLISTActions() {
        return new com.robotoworks.mechanoid.db.DefaultContentProviderActions("TBL_CAR_NO_LIST", false, TBLCARNOLISTRecord.getFactory());
    }

    protected com.robotoworks.mechanoid.db.ContentProviderActions createTBLCARNOLISTByIdActions() {
        return new com.robotoworks.mechanoid.db.DefaultContentProviderActions("TBL_CAR_NO_LIST", true, TBLCARNOLISTRecord.getFactory());
    }

    /**
     * Last whole-table pair; its codes, 20 and 21, fill the top two slots of the content-type
     * array.
     */
    protected com.robotoworks.mechanoid.db.ContentProviderActions createTBLROTATEROUTELOCATIONActions() {
        return new com.robotoworks.mechanoid.db.DefaultContentProviderActions("TBL_ROTATE_ROUTE_LOCATION", false, TBLROTATEROUTELOCATIONRecord.getFactory());
    }

    /**
     * The same factory as the whole-table variant, with true because it serves the
     * "TBL_ROTATE_ROUTE_LOCATION/#" row URI.
     */
    protected com.robotoworks.mechanoid.db.ContentProviderActions createTBLROTATEROUTELOCATIONByIdActions() {
        return new com.robotoworks.mechanoid.db.DefaultContentProviderActions("TBL_ROTATE_ROUTE_LOCATION", true, TBLROTATEROUTELOCATIONRecord.getFactory());
    }
}
