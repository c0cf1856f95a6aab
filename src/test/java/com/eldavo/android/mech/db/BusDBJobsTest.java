/*
 * Exercises BusDBContentProvider's static helpers, the generated record classes and SQuery against
 * the Robolectric database, as the app's screens use them. The helpers turn network objects
 * (Route, BusStop, RotateRouteLocation, ListsBoard, BusTagRecord) into rows for a user number
 * given as text, and read them back as records. Tests trace the rules those helpers keep: routes
 * carry their car numbers and rename matching favorites, stops are updated or added and sorted by
 * order, route-modify info keeps one row, route locations are replaced per route, and records save
 * in place. deleteAll is shown emptying the tables.
 */
package com.eldavo.android.mech.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.net.Uri;

import androidx.loader.content.CursorLoader;

import com.renrarex.android.eldavo.mech.net.BusStop;
import com.renrarex.android.eldavo.mech.net.RotateRouteLocation;
import com.renrarex.android.eldavo.mech.net.Route;
import com.robotoworks.mechanoid.db.SQuery;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import api.BusCarNo;
import api.BusTagRecord;
import api.ListsBoard;

/** BusDBContentProvider's helpers, the records and the SQuery queries the screens make. */
@RunWith(RobolectricTestRunner.class)
public class BusDBJobsTest {
    /**
     * Favorite-route table URI, shared by the favorites test's counts, loader, delete and exists
     * calls.
     */
    private static final Uri FAVORITES = BusDBContract.TBLFAVORITEROUTE.CONTENT_URI;

    /**
     * Builds a Route whose car number list follows the order of the cars given, so a test can
     * check the order the helper stores them in.
     */
    private static Route route(long no, String name, long... cars) {
        Route route = new Route();
        route.setRouteNo(no);
        route.setRouteName(name);
        List<BusCarNo> carNoList = new ArrayList<BusCarNo>();
        for (long car : cars) {
            BusCarNo carNo = new BusCarNo();
            carNo.setBusCarNo(car);
            carNoList.add(carNo);
        }
        route.setCarNoList(carNoList);
        return route;
    }

    /**
     * A stop with only id, name and order set; order is the value getBusStop sorts by.
     */
    private static BusStop stop(long id, String name, int order) {
        BusStop stop = new BusStop();
        stop.setBusStopId(id);
        stop.setBusStopName(name);
        stop.setStopOrder(order);
        return stop;
    }

    /**
     * Every point gets the same latitude, so only its timestamp tells points apart.
     */
    private static RotateRouteLocation point(long timestamp) {
        RotateRouteLocation point = new RotateRouteLocation();
        point.setTimestamp(timestamp);
        point.setLatitude(35.1);
        return point;
    }

    @Test
    public void insertRouteStoresTheUsersRoutesWithCarNumbersAndRenamesFavorites() {
        // A favorite for route 1 under an old name, saved first so the rename done by insertRoute
        // can be seen.
        TBLFAVORITEROUTERecord favorite = new TBLFAVORITEROUTERecord();
        favorite.setROUTENO(1);
        favorite.setROUTENAME("old name");
        favorite.save();

        // insertRoute returns the number of routes written, 2 here; the user number "10" is stored
        // as the number 10.
        assertEquals(2, BusDBContentProvider.insertRoute(Arrays.asList(route(1, "Loop", 72, 71), route(2, "Line 2")), "10"));

        TBLBUSROUTERecord loop = BusDBContentProvider.getbusRouteRecord(1);
        assertEquals("Loop", loop.getROUTENAME());
        assertEquals(10, loop.getUSERNO());
        assertEquals("Loop", TBLBUSROUTERecord.get(loop.getId()).getROUTENAME());
        // A route number that was never inserted gives null rather than an exception.
        assertNull(BusDBContentProvider.getbusRouteRecord(3));
        assertTrue(BusDBContentProvider.hasBusRoutes("10"));
        assertFalse(BusDBContentProvider.hasBusRoutes("11"));
        // Cars were given as 72 then 71, yet 71 is read back first, so the list is not in
        // insertion order.
        List<TBLCARNOLISTRecord> cars = BusDBContentProvider.getCarNoList("10", "1");
        assertEquals(2, cars.size());
        assertEquals(71, cars.get(0).getBUSCARNO());
        // insertRoute wrote the route's new name into the existing favorite for the same route
        // number.
        assertEquals("Loop", TBLFAVORITEROUTERecord.get(favorite.getId()).getROUTENAME());
    }

    @Test
    public void insertBusStopUpdatesKnownStopsInsertsNewOnesAndGetBusStopSortsByOrder() {
        assertFalse(BusDBContentProvider.hasBusStop("1"));
        // The first call adds stops 12 and 11; the second updates stop 12's name to B2 and adds
        // stop 13, and each call returns the size of its list, 2.
        assertEquals(2, BusDBContentProvider.insertBusStop(1, Arrays.asList(stop(12, "B", 2), stop(11, "A", 1))));
        assertEquals(2, BusDBContentProvider.insertBusStop(1, Arrays.asList(stop(12, "B2", 2), stop(13, "C", 3))));

        List<TBLBUSSTOPRecord> stops = BusDBContentProvider.getBusStop("1");
        // Three stops, not four: stop 12 was updated in place rather than added twice.
        assertEquals(3, stops.size());
        // Sorted by stop order: A (1), B2 (2), C (3), though A was given after B.
        assertEquals("A", stops.get(0).getBUSSTOPNAME());
        assertEquals("B2", stops.get(1).getBUSSTOPNAME());
        assertTrue(BusDBContentProvider.hasBusStop("1"));

        // the run-status update of a stop's event, then the stops sorted as the detail screen reads them
        assertEquals(1, SQuery.newQuery().expr("BUS_STOP_NO", " = ", "13")
                .update(BusDBContract.TBLBUSSTOP.CONTENT_URI, BusDBContract.TBLBUSSTOP.newBuilder().setEVENTTYPE("ARRIVE").getValues()));
        // Descending by order puts stop 13 (order 3) first, the one whose event type was just set.
        try (Cursor c = SQuery.newQuery().expr("ROUTE_NO", " = ", "1").select(BusDBContract.TBLBUSSTOP.CONTENT_URI, TBLBUSSTOPRecord.PROJECTION, "BUS_STOP_ORDER desc")) {
            c.moveToFirst();
            assertEquals("ARRIVE", TBLBUSSTOPRecord.fromCursor(c).getEVENTTYPE());
        }
    }

    @Test
    public void runStateSavedByItsRecordIsFoundByCarNumberAndUpdatedInPlace() {
        TBLRUNSTATERecord state = new TBLRUNSTATERecord();
        state.setCARNO(77);
        state.setBUSSTOPNAME("A");
        // save returns the row id of the new record.
        long id = state.save();

        assertEquals("A", BusDBContentProvider.getRunState("77").getBUSSTOPNAME());
        // A car number with no saved state gives null.
        assertNull(BusDBContentProvider.getRunState("78"));

        state.setBUSSTOPNAME("B");
        // A second save of the same record returns the same id, so it updated the row instead of
        // inserting one.
        assertEquals(id, state.save());
        assertEquals("B", TBLRUNSTATERecord.get(id).getBUSSTOPNAME());
        // No second row was made by the second save.
        assertNull(TBLRUNSTATERecord.get(id + 1));
    }

    @Test
    public void routeModifyInfoKeepsOnlyTheLatestTimeAndDeleteAllEmptiesTheTables() {
        Uri modifyInfo = BusDBContract.TBLROUTEMODIFYINFO.CONTENT_URI;
        // The second call replaces the first, leaving one row whose modify_info is 200.
        BusDBContentProvider.insertRouteModifyInfo(100);
        BusDBContentProvider.insertRouteModifyInfo(200);
        assertEquals(200, SQuery.newQuery().firstLong(modifyInfo, "modify_info"));
        assertEquals(1, SQuery.newQuery().count(modifyInfo));

        BusDBContentProvider.insertRoute(Arrays.asList(route(1, "Loop", 71)), "10");
        BusDBContract.deleteAll();
        // With no row left, firstLong falls back to 0.
        assertEquals(0, SQuery.newQuery().firstLong(modifyInfo, "modify_info"));
        // deleteAll also empties the route and car-number tables filled just before it.
        assertEquals(0, SQuery.newQuery().count(BusDBContract.TBLBUSROUTE.CONTENT_URI) + SQuery.newQuery().count(BusDBContract.TBLCARNOLIST.CONTENT_URI));
    }

    @Test
    public void insertRotateRouteLocationReplacesTheRoutesPointsSortedByTime() {
        // Points given as 2000 then 1000; the call returns how many it stored.
        assertEquals(2, BusDBContentProvider.insertRotateRouteLocation("10", "1", Arrays.asList(point(2000), point(1000))));
        List<TBLROTATEROUTELOCATIONRecord> points = BusDBContentProvider.getRotateRouteLocation("10", "1");
        // The record's ID holds the point's timestamp, and the list starts with the earlier time,
        // 1000.
        assertEquals(1000, points.get(0).getID());
        assertEquals(35.1, points.get(1).getLAT(), 0);

        // A second call for the same user and route replaces both old points with the single new
        // one.
        assertEquals(1, BusDBContentProvider.insertRotateRouteLocation("10", "1", Arrays.asList(point(3000))));
        assertEquals(1, BusDBContentProvider.getRotateRouteLocation("10", "1").size());
    }

    @Test
    public void boardAndBoardingListsAreStoredAndTheBoardingListCleared() throws Exception {
        ListsBoard notice = new ListsBoard();
        notice.setId(5);
        notice.setTitle("Timetable");
        notice.setRegDate("2024-03-01");
        // insertBoard returns the number of notices stored for user "10"; the row is then found by
        // the notice's own id 5.
        assertEquals(1, BusDBContentProvider.insertBoard(Arrays.asList(notice), "10"));
        TBLBOARDRecord board = SQuery.newQuery().expr("ID", " = ", 5).selectFirst(BusDBContract.TBLBOARD.CONTENT_URI);
        assertEquals("Timetable", TBLBOARDRecord.get(board.getId()).getTITLE());

        // The boarding record is built from the JSON fields the server sends for a tag.
        BusTagRecord tag = new BusTagRecord(new JSONObject("{\"TAG_TIME\":\"2024-03-01 08:30:00\",\"BUS_ROUTE_NO\":1}"));
        assertEquals(1, BusDBContentProvider.insertBoarding(Arrays.asList(tag), "10"));
        // deleteBoarding returns how many boarding rows it removed for the user, here the one just
        // added.
        assertEquals(1, BusDBContentProvider.deleteBoarding("10"));
    }

    @Test
    public void favoritesAreCountedLoadedInOrderSavedAndRemovedByRouteNumber() {
        for (long routeNo = 1; routeNo <= 2; routeNo++) {
            // Each favorite's order is the count before it is inserted, so route 1 gets 0 and
            // route 2 gets 1.
            BusDBContract.TBLFAVORITEROUTE.newBuilder().setROUTENO(routeNo).setUSERNO(10)
                    .setBUSSTOPORDER(SQuery.newQuery().count(FAVORITES)).insert();
        }
        // The loader filters on user 10 and sorts by BUS_STOP_ORDER; loadInBackground runs its
        // query at once on the test thread.
        CursorLoader loader = (CursorLoader) SQuery.newQuery().expr("USER_NO", " = ", "10")
                .createSupportLoader(FAVORITES, TBLFAVORITEROUTERecord.PROJECTION, "BUS_STOP_ORDER");
        TBLFAVORITEROUTERecord first;
        try (Cursor c = loader.loadInBackground()) {
            assertEquals(2, c.getCount());
            c.moveToFirst();
            first = TBLFAVORITEROUTERecord.fromCursor(c);
        }
        // Route 1 comes first because its order, 0, is the lower one.
        assertEquals(1, first.getROUTENO());
        first.setBUSSTOPORDER(5);
        // Saving a record read from a cursor updates that row, as get by its id then shows.
        first.save();
        assertEquals(5, TBLFAVORITEROUTERecord.get(first.getId()).getBUSSTOPORDER());

        // Delete by route number removes only route 1, leaving route 2.
        assertEquals(1, SQuery.newQuery().expr("ROUTE_NO", " = ", "1").delete(FAVORITES));
        assertFalse(SQuery.newQuery().expr("ROUTE_NO", " = ", "1").exists(FAVORITES));
        assertEquals(1, SQuery.newQuery().count(FAVORITES));
    }
}
