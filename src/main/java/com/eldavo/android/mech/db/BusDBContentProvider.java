/*
 * Static helpers read and write the bus app's local tables through the content resolver, using
 * SQuery filters for lookups and existence checks. Most writers follow one pattern: build
 * ContentValues for each server item, try an update keyed on that row's natural key, queue the
 * rows that matched nothing, then bulk-insert the queue and return inserts plus updates.
 * insertRoute runs a full route sync. It clears the route, car number, stop and rotate-location
 * tables, rewrites the routes, writes each route's car numbers and refreshes the names of matching
 * favorites. Because of that clearing, stops and route locations must be stored after insertRoute,
 * or they are wiped.
 */
package com.eldavo.android.mech.db;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;

import com.robotoworks.mechanoid.db.ListInsertHelper;
import com.robotoworks.mechanoid.db.SQuery;
import com.renrarex.android.eldavo.mech.net.BusStop;
import com.renrarex.android.eldavo.mech.net.RotateRouteLocation;
import com.renrarex.android.eldavo.mech.net.Route;

import api.BusCarNo;
import api.BusTagRecord;
import api.ListsBoard;

import appui.AppUtils;
import core.AppContext;
import logging.Logger;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class BusDBContentProvider extends  AbstractBusDBContentProvider {
    /**
     * Log tag for the debug and verbose messages written by the insert methods.
     */
    private static final String TAG = BusDBContentProvider.class.getSimpleName();

    static final boolean VERIFY_DATA = true;

    /**
     * Clears every rotate-route location row regardless of user or route and returns the number of
     * rows deleted.
     */
    public static int deleteAllRotateRouteLocation() {
        return BusDBContract.TBLROTATEROUTELOCATION.delete();
    }

    public static int deleteBoarding(String userNo) {
        return BusDBContract.TBLBOARDINGLIST.delete();
    }

    /**
     * Returns one route's stops sorted by BUS_STOP_ORDER, which insertBusStop fills from each
     * stop's getStopOrder().
     */
    public static List<TBLBUSSTOPRecord> getBusStop(String routeNo) {
        List<TBLBUSSTOPRecord> list = null;
        list = SQuery.newQuery()
                .expr("ROUTE_NO", " = ", routeNo)
                .select(BusDBContract.TBLBUSSTOP.CONTENT_URI, "BUS_STOP_ORDER");

        return list;
    }

    /**
     * Car numbers for one user and route, sorted by BUS_CARNO. The rows come from insertCarNoList,
     * which keys them by route and car number.
     */
    public static List<TBLCARNOLISTRecord> getCarNoList(String userNo, String routeNo) {
        List<TBLCARNOLISTRecord> list = null;
        list = SQuery.newQuery()
                .expr("USER_NO", " = ", userNo)
                .expr("ROUTE_NO", " = ", routeNo)
                .select(BusDBContract.TBLCARNOLIST.CONTENT_URI, "BUS_CARNO");

        return list;
    }

    /**
     * Locations for one user and route, sorted by ID. Because insertRotateRouteLocation stores
     * each point's timestamp as its ID, the list comes back in timestamp order.
     */
    public static List<TBLROTATEROUTELOCATIONRecord> getRotateRouteLocation(String userNo, String routeNo) {
        List<TBLROTATEROUTELOCATIONRecord> list = null;
        list = SQuery.newQuery()
                .expr("USER_NO", " = ", userNo)
                .expr("ROUTE_NO", " = ", routeNo)
                .select(BusDBContract.TBLROTATEROUTELOCATION.CONTENT_URI, "ID");

        return list;
    }

    /**
     * Returns the first run-state row whose CAR_NO matches, or null when none does; any further
     * matches are ignored.
     */
    public static TBLRUNSTATERecord getRunState(String carNo) {
        Cursor cursor = SQuery.newQuery()
                .expr("CAR_NO", " = ", carNo)
                .select(BusDBContract.TBLRUNSTATE.CONTENT_URI, TBLRUNSTATERecord.PROJECTION);

        TBLRUNSTATERecord record = null;
        // On a fresh cursor, moveToNext lands on the first row, so only that row is read.
        if (cursor.moveToNext())
            record = TBLRUNSTATERecord.fromCursor(cursor);
        cursor.close();

        return record;
    }

    public static TBLBUSROUTERecord getbusRouteRecord(long routeNo) {
        return SQuery
                .newQuery()
                .expr("ROUTE_NO", " = ", routeNo)
                .selectFirst(BusDBContract.TBLBUSROUTE.CONTENT_URI);
    }

    /**
     * True when any route row carries this user number.
     */
    public static boolean hasBusRoutes(String userNo) {
        return SQuery.newQuery().expr("USER_NO", " = ", userNo).exists(BusDBContract.TBLBUSROUTE.CONTENT_URI);
    }

    /**
     * True when any stop row belongs to this route number.
     */
    public static boolean hasBusStop(String routeNo) {
        return SQuery.newQuery().expr("ROUTE_NO", " = ", routeNo).exists(BusDBContract.TBLBUSSTOP.CONTENT_URI);
    }

    /**
     * Writes notice board items through ListInsertHelper, which calls createValues for each item
     * and inserts the results at TBLBOARD. The returned count is whatever the helper reports.
     */
    public static int insertBoard(List<ListsBoard> board, String userNo) {
        final String FORMAT = "yyyy-MM-dd";
        final SimpleDateFormat yyyyMMdd = new SimpleDateFormat(FORMAT, Locale.KOREA);

        int updated = new ListInsertHelper<ListsBoard>() {
            @Override
            protected ContentValues createValues(ListsBoard item) {
                // Defaults to the current time, so an item whose registration date fails to parse
                // as yyyy-MM-dd is stored with the moment of sync instead of being dropped.
                long regDate = Calendar.getInstance().getTime().getTime();
                try {
                    String dateString = item.getRegDate();
                    // Only a date is parsed, so the stored value is midnight of that day in the
                    // device's default time zone.
                    Date date = yyyyMMdd.parse(dateString);
                    regDate = date.getTime();
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                return BusDBContract.TBLBOARD.newBuilder()
                        .setID(item.getId())
                        .setTITLE(item.getTitle())
                        .setCONTENT(item.getContent())
                        .setREGDATE(regDate)
                        .getValues()
                        ;
            }
        }.insert(BusDBContract.TBLBOARD.CONTENT_URI, board);

        return updated;
    }

    /**
     * Appends every tag record as a new boarding row with one bulkInsert. It never updates
     * existing rows, so updated stays 0 and the result equals the insert count.
     */
    public static int insertBoarding(List<BusTagRecord> tagRecord, String userNo) {
        List<ContentValues> valuesList = new ArrayList<ContentValues>();

        Calendar calendar = Calendar.getInstance();

        ContentResolver c = AppContext.getContentResolver();

        final String FORMAT = "yyyy-MM-dd HH:mm:ss";
        final SimpleDateFormat yyyyMMddHHmmss = new SimpleDateFormat(FORMAT, Locale.KOREA);
        String dateString = null;
        Date date = null;

        String temp;
        long tagTime;
        ContentValues values;
        for(BusTagRecord item : tagRecord) {
            temp = item.getBusRouteName();

            // Reset for each item, so a record whose tag time fails to parse is stored with 0
            // rather than the previous record's time.
            tagTime = 0l;
            try {
                dateString = item.getTagTime();
                date = yyyyMMddHHmmss.parse(dateString);
                tagTime = date.getTime();
            } catch (ParseException e) {
                e.printStackTrace();
            }

            values = BusDBContract.TBLBOARDINGLIST.newBuilder()
                    .setTAGTIME(tagTime)
                    .setBUSROUTENAME(item.getBusRouteName())
                    .setBUSSTOPNAME(item.getBusStopName())
                    .setBUSSTOPLATITUDE(item.getBusStopLatitude())
                    .setBUSSTOPLONGITUDE(item.getBusStopLongitude())
                    .setTAGLATITUDE(item.getTagLatitude())
                    .setTAGLONGITUDE(item.getTagLongitude())
                    .setBUSROUTENO(item.getBusRouteNo())
                    .setBUSSTOPNO(item.getBusStopNo())
                    .getValues()
            ;

            valuesList.add(values);
        }
        int inserted = 0;
        int updated = 0;

        // An empty list skips the resolver call entirely and returns 0.
        if (valuesList.size() > 0) {
            inserted = c.bulkInsert(
                    BusDBContract.TBLBOARDINGLIST.CONTENT_URI,

                    valuesList.toArray(
                            new ContentValues[0]));
        }

        int total = inserted + updated;

        Logger.debug(TAG, "[insertBoarding] insert="+inserted+", update="+updated+", total="+total);

        return total;
    }

    /**
     * Upserts a route's stops. Each stop is matched by route number and stop id, updated in place
     * if found, and otherwise queued for one bulk insert. Example: 5 stops with 3 already stored
     * gives 3 updates and 2 inserts, for a result of 5.
     */
    public static int insertBusStop(long routeNo, List<BusStop> stopList) {
        List<ContentValues> valuesList = new ArrayList<ContentValues>();

        // Taken once, so every stop written in this call gets the same MODYDATE.
        Calendar calendar = Calendar.getInstance();

        ContentResolver c = AppContext.getContentResolver();

        int updateCount = 0;
        String name = null;
        ContentValues values;
        for(BusStop item : stopList) {
            name = item.getBusStopName();

            values = BusDBContract.TBLBUSSTOP.newBuilder()
                    .setBUSSTOPADDRESS(item.getStopCode())
                    .setBUSSTOPLATITUDE(item.getLatitude())
                    .setBUSSTOPLONGITUDE(item.getLongitude())
                    .setBUSSTOPNAME(name)
                    .setBUSSTOPNO(item.getBusStopId())
                    .setBUSSTOPORDER(item.getStopOrder())
                    .setBUSSTOPTIME(item.getStopRegion())
                    .setMODYDATE(calendar.getTimeInMillis())
                    .setROUTENO(routeNo)
                    .getValues();

            int updated = c.update(BusDBContract.TBLBUSSTOP.CONTENT_URI,
                    values,
                    "ROUTE_NO=? AND BUS_STOP_NO=?",
                    new String[]{String.valueOf(routeNo), String.valueOf(item.getBusStopId())});

            // Only rows the update missed are inserted, which keeps one row per route and stop id
            // across repeated syncs.
            if (updated == 0)
                valuesList.add(values);
            else
                updateCount++;
        }
        int inserted = 0;

        if (valuesList.size() > 0) {
            inserted = c.bulkInsert(
                    BusDBContract.TBLBUSSTOP.CONTENT_URI,

                    valuesList.toArray(
                            new ContentValues[0]));
        }

        int total = inserted + updateCount;

        Logger.debug(TAG, "[insertBusStop] insert="+inserted+", update="+updateCount+", total="+total);

        return total;
    }

    /**
     * Upserts one route's car numbers, keyed on route number and car number only, so a matching
     * row is overwritten with this userNo. userNo must parse as a long, or a NumberFormatException
     * is thrown.
     */
    public static int insertCarNoList(Route item, String userNo, Calendar calendar) {
        List<ContentValues> valuesList = new ArrayList<ContentValues>();

        ContentResolver c = AppContext.getContentResolver();

        Logger.verbose(TAG, String.format("[insertCarNoList] item.getROUTENO()= %s,   item.get_CAR_NO_LIST()= %s", item.getRouteNo(), AppUtils.toJson(item.getCarNoList())));

        int updateCount = 0;
        ContentValues values;
        for(BusCarNo o : item.getCarNoList()) {

            values = BusDBContract.TBLCARNOLIST.newBuilder()
                    .setROUTENO(item.getRouteNo())
                    .setUSERNO(Long.parseLong(userNo))
                    .setBUSCARNO(o.getBusCarNo())
                    .setMODYDATE(calendar.getTimeInMillis())
                    .getValues();

            int updated = c.update(BusDBContract.TBLCARNOLIST.CONTENT_URI,
                    values,
                    "ROUTE_NO=? AND BUS_CARNO=?",
                    new String[]{String.valueOf(item.getRouteNo()), String.valueOf(o.getBusCarNo())});

            if (updated == 0)
                valuesList.add(values);
            else
                updateCount++;
        }
        int inserted = 0;

        if (valuesList.size() > 0) {
            inserted = c.bulkInsert(
                    BusDBContract.TBLCARNOLIST.CONTENT_URI,

                    valuesList.toArray(
                            new ContentValues[0]));
        }

        int total = inserted + updateCount;

        Logger.debug(TAG, "[insertCarNoList] insert="+inserted+", update="+updateCount+", total="+total);

        return total;
    }

    /**
     * Replaces a user's stored path for one route: the matching rows are deleted first, then each
     * point is upserted, keyed on route and timestamp. Both routeNo and userNo must be numeric
     * strings.
     */
    public static int insertRotateRouteLocation(String userNo, String routeNo, List<RotateRouteLocation> list) {
        SQuery.newQuery()
                .expr("ROUTE_NO", " = ", routeNo)
                .expr("USER_NO", " = ", userNo)
                .delete(BusDBContract.TBLROTATEROUTELOCATION.CONTENT_URI);

        List<ContentValues> valuesList = new ArrayList<ContentValues>();

        Calendar calendar = Calendar.getInstance();

        ContentResolver c = AppContext.getContentResolver();

        int updateCount = 0;
        ContentValues values;
        for(RotateRouteLocation item : list) {

            values = BusDBContract.TBLROTATEROUTELOCATION.newBuilder()
                    .setROUTENO(Long.parseLong(routeNo))
                    .setUSERNO(Long.parseLong(userNo))
                    .setID(item.getTimestamp())
                    .setLAT(item.getLatitude())
                    .setLNG(item.getLongitude())
                    .setMODYDATE(calendar.getTimeInMillis())
                    .getValues();

            int updated = c.update(BusDBContract.TBLROTATEROUTELOCATION.CONTENT_URI,
                    values,
                    "ROUTE_NO=? AND ID=?",
                    new String[]{String.valueOf(Long.parseLong(routeNo)), String.valueOf(item.getTimestamp())});

            if (updated == 0)
                valuesList.add(values);
            else
                updateCount++;
        }
        int inserted = 0;

        if (valuesList.size() > 0) {
            inserted = c.bulkInsert(
                    BusDBContract.TBLROTATEROUTELOCATION.CONTENT_URI,

                    valuesList.toArray(
                            new ContentValues[0]));
        }

        int total = inserted + updateCount;

        Logger.debug(TAG, "[insertRotateRouteLocation] insert="+inserted+", update="+updateCount+", total="+total);

        return total;
    }

    /**
     * Full route sync for a user. It clears routes, car numbers, stops and rotate locations,
     * upserts each route, stores its car numbers and refreshes the names of any favorites it
     * matches. Call insertBusStop and insertRotateRouteLocation after this, since it empties their
     * tables.
     */
    public static int insertRoute(List<Route> routeList, String userNo) {
        // Favorite routes are not cleared, so they survive the sync and only their names are
        // refreshed below.
        BusDBContract.TBLBUSROUTE.delete();
        BusDBContract.TBLCARNOLIST.delete();
        BusDBContract.TBLBUSSTOP.delete();
        BusDBContract.TBLROTATEROUTELOCATION.delete();

        List<ContentValues> valuesList = new ArrayList<ContentValues>();

        Calendar calendar = Calendar.getInstance();

        ContentResolver c = AppContext.getContentResolver();

        // Favorites are read once, before the loop, so each route can be checked without a query
        // per route. Column index 1 is read as the route number.
        Cursor favoriteRoute = SQuery.newQuery().select(BusDBContract.TBLFAVORITEROUTE.CONTENT_URI, TBLFAVORITEROUTERecord.PROJECTION);

        // route numbers of the stored favorite routes
        List<Long> routeNoList = null;
        // An empty favorites table leaves the list null, which the loop treats as having no
        // favorites.
        if (favoriteRoute.moveToFirst()) {
            routeNoList = new ArrayList<Long>(favoriteRoute.getCount());

        }

        if (routeNoList != null) {
            // moveToFirst already positioned the cursor, so the first row is read here before the
            // loop advances.
            routeNoList.add(favoriteRoute.getLong(1));
            while(favoriteRoute.moveToNext())
                routeNoList.add(favoriteRoute.getLong(1));
        }
        favoriteRoute.close();

        int updateCount = 0;
        String routeName = null;
        ContentValues values;

        for(Route item : routeList) {
            routeName = item.getRouteName();

            values = BusDBContract.TBLBUSROUTE.newBuilder()
                    .setBUSSTOPNAMEEND(item.getBusStopNameEnd())
                    .setBUSSTOPNAMESTART(item.getBusStopNameStart())
                    .setBUSSTOPTIMEEND(item.getBusStopTimeEnd())
                    .setBUSSTOPTIMESTART(item.getBusStopTimeStart())
                    .setCARDRIVERHPNUMBER(item.getCarDriverHpNumber())
                    .setCARLICENSEID(item.getCarLicenseId())
                    .setCARNO(item.getCarNo())
                    .setCARQUOTA(item.getCarQuota())
                    .setCOMPANYNAME(item.getCompanyName())
                    .setCOMPANYNO(item.getCompanyNo())
                    .setMODYDATE(calendar.getTimeInMillis())
                    .setROUTEGROUPNAME(item.getRouteGroupName())
                    .setROUTEMEMO(item.getRouteMemo())
                    .setROUTENAME(routeName)
                    .setROUTENO(item.getRouteNo())
                    .setROUTETYPENAME(item.getRouteTypeName())
                    .setUSERNO(Long.parseLong(userNo))
                    .set_UBI_CARNO(item.getUbiCarNo())
                    .set_ROUTE_WEEK_INFO(item.getRouteWeekInfo())
                    .set_DETAIL_IMG_URL(item.getDetailImgUrl())
                    .getValues();


            int updated = c.update(BusDBContract.TBLBUSROUTE.CONTENT_URI,
                    values,
                    "ROUTE_NO = ?",
                    new String[]{String.valueOf(item.getRouteNo())});

            if (updated == 0)
                valuesList.add(values);
            else
                updateCount++;

            // Car numbers are written as each route is visited, whether the route itself was
            // updated or queued for insert.
            if (item.getCarNoList() != null && item.getCarNoList().size() > 0)
                insertCarNoList(item, userNo, calendar);

            // Only routes found among the favorites trigger updateFavorite, so the favorites table
            // picks up renamed routes.
            if (routeNoList != null && routeNoList.contains(item.getRouteNo()))
                updateFavorite(item.getRouteNo(), routeName);
        }
        int inserted = 0;

        if (valuesList.size() > 0) {
            inserted = c.bulkInsert(
                    BusDBContract.TBLBUSROUTE.CONTENT_URI,

                    valuesList.toArray(
                            new ContentValues[0]));
        }

        int total = inserted + updateCount;

        Logger.debug(TAG, "[insertRoute] insert="+inserted+", update="+updateCount+", total="+total);

        return total;
    }

    /**
     * Keeps a single modification-info row: the table is emptied before the new timestamp is
     * inserted.
     */
    public static void insertRouteModifyInfo(long dateTime) {
        BusDBContract.TBLROUTEMODIFYINFO.delete();

        BusDBContract.TBLROUTEMODIFYINFO.newBuilder()
                .setModifyInfo(dateTime).insert();
    }

    /**
     * Renames a stored favorite route. It returns without writing when no favorite row has this
     * route number, so it never creates favorites.
     */
    public static void updateFavorite(long routeNo, String routeName) {
        boolean favorite = SQuery.newQuery().expr("ROUTE_NO", " = ", routeNo).exists(BusDBContract.TBLFAVORITEROUTE.CONTENT_URI);

        if (!favorite)
            return;

        ContentValues values = BusDBContract.TBLFAVORITEROUTE.newBuilder()
                .setROUTENAME(routeName)
                .setROUTENO(routeNo)
                .getValues();

        SQuery.newQuery().expr("ROUTE_NO", " = ", routeNo).update(BusDBContract.TBLFAVORITEROUTE.CONTENT_URI, values);
    }
}
