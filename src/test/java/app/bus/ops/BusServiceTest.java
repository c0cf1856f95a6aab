/*
 * Runs the bus operations through OperationExecutor against the local bus server that
 * WithBusServer provides, then checks what each operation hands back in its result bundle and what
 * it stores through the content provider. An OperationResult reports success with isOk, carries
 * the bundle in getData and carries a failed call's exception in getError. A refused login shows
 * the difference between the server saying no (not ok, no error) and a call that failed (not ok,
 * with a ServiceException). The last test stops the server and starts it again whatever the
 * outcome.
 */
package app.bus.ops;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static server.LocalBusServer.run;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;

import com.eldavo.android.mech.db.BusDBContentProvider;
import com.eldavo.android.mech.db.BusDBContract;
import com.eldavo.android.mech.db.TBLRUNSTATERecord;
import com.renrarex.android.eldavo.mech.net.ApiLoginResult;
import com.renrarex.android.eldavo.mech.net.CarLocation;
import com.renrarex.android.eldavo.mech.net.Route;
import com.renrarex.android.eldavo.mech.ops.BusService;
import com.robotoworks.mechanoid.db.SQuery;
import com.robotoworks.mechanoid.ops.OperationExecutor;
import com.robotoworks.mechanoid.ops.OperationResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

import core.AppContext;
import http.ServiceException;
import server.LocalBusServer;
import server.WithBusServer;

/** Each operation as a screen starts it: OperationExecutor -> BusService -> the stand-in server -> callbacks. */
@RunWith(RobolectricTestRunner.class)
public class BusServiceTest extends WithBusServer {
    /**
     * Action and extra names are the service class name followed by these prefixes; intent()
     * builds raw intents from them for operations called here without a factory method.
     */
    private static final String ACTION = "com.renrarex.android.eldavo.mech.ops.BusService.actions.";
    private static final String EXTRA = "com.renrarex.android.eldavo.mech.ops.BusService.extras.";

    private static Intent intent(String action, String... extras) {
        Intent intent = new Intent(ACTION + action).setClass(AppContext.getContext(), BusService.class);
        // Extras come in key and value pairs, all of them strings, so an odd count throws
        // ArrayIndexOutOfBoundsException on the missing value.
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(EXTRA + extras[i], extras[i + 1]);
        }
        return intent;
    }

    @Test
    public void loginHandsBackTheWholeLoginResultAndAWrongCertKeyIsRefused() throws Exception {
        OperationResult result = run(LoginOperation2.newLoginIntent("parent01", "abc123", "install-1", "", 1, 2));
        assertTrue(result.isOk());
        ApiLoginResult login = result.getData().getParcelable("login_result");
        // The whole login result comes back as a parcelable under login_result.
        assertEquals("1001", login.getUserNo());

        // the screens pass it on in a parcel: the cards and the QR fields survive
        Parcel parcel = Parcel.obtain();
        // The read must begin at the start of the parcel, so the position is set back to 0 after
        // writing; otherwise createFromParcel would start past the written data.
        login.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        ApiLoginResult back = ApiLoginResult.CREATOR.createFromParcel(parcel);
        assertEquals("김하늘", back.getUserInfo().get(0).getUserName());
        assertEquals(1, back.getQrType());
        // The QR type and the card count must survive the round trip as well as the user rows.
        assertEquals(2, back.getCount());

        OperationResult refused = run(LoginOperation2.newLoginIntent("parent01", "WRONG", "install-1", "", 1, 2));
        assertFalse(refused.isOk());
        // A wrong cert key is refused: not ok, yet with no error, which is how a refusal differs
        // from a failed call.
        assertNull(refused.getError());
    }

    @Test
    public void routeListIsStoredOrHandedBackForAStopAndAnUnknownUserStoresNothing() throws Exception {
        // Unknown user 9999 still succeeds but stores no routes, so the table count stays 0.
        assertTrue(run(RouteListOperation.newRouteListIntent("9999")).isOk());
        assertEquals(0, SQuery.newQuery().count(BusDBContract.TBLBUSROUTE.CONTENT_URI));

        assertTrue(run(RouteListOperation.newRouteListIntent("1001")).isOk());
        // User 1001 stores two routes; route id 10 is one of them, and route 20 gives two car
        // numbers.
        assertEquals(2, SQuery.newQuery().count(BusDBContract.TBLBUSROUTE.CONTENT_URI));
        assertEquals("1호차 등교", BusDBContentProvider.getbusRouteRecord(10).getROUTENAME());
        assertEquals(2, BusDBContentProvider.getCarNoList("1001", "20").size());

        // The detail intent for stop 102 stores nothing and hands the routes back under
        // lists_route: one route passes the stop, and its stop time is 08:05.
        ArrayList<Route> passing = run(RouteListOperation.newRouteListDetailIntent("1001", 102)).getData().getParcelableArrayList("lists_route");
        assertEquals(1, passing.size());
        assertEquals("08:05", passing.get(0).getBusStopTime());
    }

    @Test
    public void busStopsAreStoredAndRunStatusMarksTheStopsAndSavesTheCarsState() throws Exception {
        assertTrue(run(BusStopListOperation.newBusStopListIntent("1001", "10")).isOk());
        // Route 10 has three stops.
        assertEquals(3, BusDBContentProvider.getBusStop("10").size());

        // Run status for car 7 saves the car's state under "7" (stop name, event state, 13 seats
        // left) and marks the second stop of route 10 with an event type.
        assertTrue(run(RunStatusDetailOperation2.newRunStatusDetailIntent("1001", "10", "7")).isOk());
        TBLRUNSTATERecord state = BusDBContentProvider.getRunState("7");
        assertEquals("역삼공원", state.getBUSSTOPNAME());
        assertEquals("정상", state.getBUSEVENTSTATE());
        assertEquals(13, state.getRESTSEAT());
        assertEquals("도착", BusDBContentProvider.getBusStop("10").get(1).getEVENTTYPE());
    }

    @Test
    public void routeModifyInfoIsStoredAndReturned() throws Exception {
        // The expected milliseconds are parsed with this pattern in the test's default zone; the
        // same value must come back in the bundle and in the stored modify_info column.
        long expected = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.KOREA).parse("2024/03/04 09:00:00").getTime();
        assertEquals(expected, run(RouteModifyInfoOperation2.newRouteModifyInfoIntent("1001")).getData().getLong("route_modify_info"));
        assertEquals(expected, SQuery.newQuery().firstLong(BusDBContract.TBLROUTEMODIFYINFO.CONTENT_URI, "modify_info"));
    }

    @Test
    public void rotateRouteLocationStoresTheRoutesPath() throws Exception {
        assertTrue(run(RotateRouteLocationOperation2.newRotateRouteLocationIntent("1001", "20")).isOk());
        // Route 20 of user 1001 stores three path points.
        assertEquals(3, BusDBContentProvider.getRotateRouteLocation("1001", "20").size());
    }

    @Test
    public void moreListCountsNoticesAndManualsWithTheNewestOfEach() throws Exception {
        // Needs only a cert key; the bundle counts 2 notices and 1 manual, with 3 and 2 as the
        // newest of each.
        Bundle counts = run(MoreListOperation.newMoreListIntent("ABC123")).getData();
        assertEquals(2, counts.getInt("count_notice"));
        assertEquals(1, counts.getInt("count_manual"));
        assertEquals(3, counts.getInt("last_notice"));
        assertEquals(2, counts.getInt("last_manual"));
    }

    @Test
    public void mapOperationsHandBackCarsStopsAndNearStops() throws Exception {
        ArrayList<CarLocation> cars = run(CarLocationOperation.carLocationIntent("1001", "20")).getData().getParcelableArrayList("car_location");
        assertEquals(2, cars.size());
        assertEquals("서울70바5678", cars.get(0).getCarId());
        // User 1002 gets two stops back.
        assertEquals(2, run(StopListsOperation.stopListsIntent("1002")).getData().getParcelableArrayList("busStop_lists").size());

        // Latitude and longitude must go in as doubles, so they are added after intent(), which
        // only puts strings.
        Intent near = intent("API_GEO_NEAR_BUS_STOP", "USERNO", "1001", "CERTKEY", "ABC123")
                .putExtra(EXTRA + "LAT", 37.5040).putExtra(EXTRA + "LON", 127.0420);
        assertEquals(3, run(near).getData().getParcelableArrayList("geo_near_bus_stop").size());
    }

    @Test
    public void noticesAndTheLastSevenDaysOfBoardingsAreStored() throws Exception {
        // Notices and boarding history are each stored as three rows.
        assertTrue(run(intent("API_LISTS_BOARD", "USERNO", "1001")).isOk());
        assertEquals(3, SQuery.newQuery().count(BusDBContract.TBLBOARD.CONTENT_URI));
        assertTrue(run(intent("API_ANSIM_BOARDING_LIST", "USERNO", "1001")).isOk());
        assertEquals(3, SQuery.newQuery().count(BusDBContract.TBLBOARDINGLIST.CONTENT_URI));
    }

    @Test
    public void theGuardianCheckSendsTheChildTheParentAndThePhone() throws Exception {
        // The guardian check sends the child's name, the parent's name and a phone number as
        // string extras; this match gives true under "result".
        OperationResult result = run(intent("API_ANSIM_CHECK_AUTH", "USERNO", "1001", "CERTKEY", "ABC123",
                "TAGUSER", "김하늘", "PARENT", "김민준", "PHONE", "01012345678"));
        assertTrue(result.getData().getBoolean("result"));
    }

    @Test
    public void withTheServerDownTheOperationFailsWithTheCallsError() throws Exception {
        // With the server stopped, the call itself fails, so the result carries the call's
        // exception.
        server.stop();
        try {
            OperationResult result = run(RouteModifyInfoOperation2.newRouteModifyInfoIntent("1001"));
            assertFalse(result.isOk());
            assertTrue(result.getError() instanceof ServiceException);
        } finally {
            // Sets the shared server field again in finally, so it holds a started server even
            // when an assertion above fails.
            server = LocalBusServer.start();
        }
    }
}
