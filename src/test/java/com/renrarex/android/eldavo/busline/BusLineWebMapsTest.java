/*
 * Robolectric checks of the web route map, route search and find-bus-stop screens against the
 * local bus server. Before each test the user's routes and route 10's stops are stored through
 * LocalBusServer, and RxJava's computation scheduler is replaced by one that never advances on its
 * own. Requests the screens make go out as BusService starts, which serve drains and runs before
 * polling the main looper until a condition holds. Joda's clock is fixed inside the map test so
 * the trail window is known, and the clock and RxJava hooks are restored after each test.
 */
package com.renrarex.android.eldavo.busline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.eldavo.android.mech.db.BusDBContentProvider;
import com.eldavo.android.mech.db.TBLBUSROUTERecord;
import com.eldavo.android.mech.db.TBLRUNSTATERecord;
import com.renrarex.android.eldavo.MainActivity2;
import com.renrarex.android.eldavo.R;
import com.renrarex.android.eldavo.favorites.DaumRoadViewActivity;
import com.renrarex.android.eldavo.mech.ops.BusService;

import androidx.recyclerview.widget.RecyclerView;

import org.joda.time.DateTimeUtils;
import org.joda.time.LocalDate;
import org.joda.time.LocalTime;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import app.bus.ops.BusStopListOperation;
import app.bus.ops.RouteListOperation;
import app.busline.MapJsBridge;
import server.LocalBusServer;
import server.WithBusServer;
import session.UserSession;

/** The web route map, route search and find bus stop, each as the app opens it, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class BusLineWebMapsTest extends WithBusServer {

    /** The user's routes (10 "1호차 등교" 08:00-08:15 and 20 "2호차 하교") and route 10's stops, as login stores them. */
    @Before
    public void storeTheUsersRoutes() throws Exception {
        // the ring's ticks run on RxJava's clock, held still here so that no refresh lands mid-test
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> new TestScheduler());
        UserSession.getInstance().setUserNo("1001");
        UserSession.getInstance().setCertKey("ABC123");
        // Runs the route-list and stop-list operations directly so the local database holds what
        // the screens read.
        LocalBusServer.run(RouteListOperation.newRouteListIntent("1001"));
        LocalBusServer.run(BusStopListOperation.newBusStopListIntent("1001", "10"));
    }

    @After
    public void systemClock() {
        DateTimeUtils.setCurrentMillisSystem();
        // Removes the scheduler handler so later tests get RxJava's normal computation scheduler.
        RxJavaPlugins.reset();
    }

    /** Runs the BusService requests made so far, as the system would, until done holds. */
    private static void serve(BooleanSupplier done) throws InterruptedException {
        Intent started;
        // Each queued BusService start is taken off the application's list and handed to a freshly
        // built service, as the system would deliver it.
        while ((started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            Robolectric.buildService(BusService.class, started).create().startCommand(0, 1);
        }
        // Polls up to 500 times, 10 ms apart, so about five seconds, then returns without failing;
        // callers assert afterwards.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static long today(int hour, int minute) {
        // Epoch millis for today at the given hour and minute in the default time zone.
        return new LocalDate().toDateTime(new LocalTime(hour, minute)).getMillis();
    }

    private static String lastScript(WebView webView) {
        // String.valueOf turns a missing URL into "null", so contains and startsWith never meet a
        // null.
        return String.valueOf(shadowOf(webView).getLastLoadedUrl());
    }

    /** Opens the web map with the extras the route detail hands its map. */
    private static ActivityController<BusLineAtlanMapActivity> openWebMap(String state, long eventTime) {
        // Route 10's record is read from the database filled in setup.
        TBLBUSROUTERecord route = BusDBContentProvider.getbusRouteRecord(10);
        TBLRUNSTATERecord runState = new TBLRUNSTATERecord();
        runState.setBUSEVENTSTATE(state);
        runState.setEVENTTIME(eventTime);
        Bundle extras = new Bundle();
        extras.putString("userno", "1001");
        extras.putString("carno", String.valueOf(route.getCARNO()));
        extras.putString("ubi_carno", String.valueOf(route.get_UBI_CARNO()));
        extras.putString("routeno", "10");
        extras.putParcelable("route_record", route);
        extras.putParcelable("runstate_record", runState);
        // lastBusStopTime comes from System time, which Joda's fixed clock does not change.
        extras.putLong("lastBusStopTime", System.currentTimeMillis());
        extras.putParcelableArrayList("busstop_array", new ArrayList<>(BusDBContentProvider.getBusStop("10")));
        return Robolectric.buildActivity(BusLineAtlanMapActivity.class, new Intent().putExtras(extras)).setup();
    }

    @Test
    public void webMapGetsTheStopsOnMapReadyAndTheTrailOfTheRunsTimeWindow() throws Exception {
        // running at 08:04: run status is polled with the ring, and the trail runs from 07:55 to now
        DateTimeUtils.setCurrentMillisFixed(today(8, 4));
        ActivityController<BusLineAtlanMapActivity> running = openWebMap("정상", today(8, 4));
        WebView webView = running.get().findViewById(R.id.webView);
        // The running state shows the ring progress bar that drives polling.
        assertEquals(View.VISIBLE, running.get().findViewById(R.id.ringprogress_bar).getVisibility());
        serve(() -> lastScript(webView).contains("addPolyline"));
        // Two points fall in the 07:55 to 08:04 window.
        assertEquals("javascript:addPolyline([[37.501200,127.039600],[37.502500,127.040500],])", lastScript(webView));

        MapJsBridge page = (MapJsBridge) shadowOf(webView).getJavascriptInterface("Android");
        // The page's ready callback makes the map send every stop of route 10 as markers, each
        // with its stop number.
        page.onMapReady();
        assertEquals("javascript:addAllBusStopsMarker([[37.501200,127.039600,101],[37.504100,127.042100,102],"
                + "[37.508000,127.046000,103],])", lastScript(webView));

        // a marker tap zooms to it and shows the stop, whose road view opens from the sheet
        page.onMarkerClick("102");
        assertEquals("javascript:zoomMarker()", lastScript(webView));
        // The sheet shows the tapped stop with its time before its name.
        assertEquals("[08:05] 역삼공원",
                ((TextView) running.get().findViewById(R.id.busline_bottom_sheet_map_busstopname_text)).getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // past the double-click guard
        running.get().findViewById(R.id.busline_bottom_sheet_map_roadview_button).performClick();
        assertEquals(DaumRoadViewActivity.class.getName(),
                shadowOf(running.get()).getNextStartedActivity().getComponent().getClassName());
        // The first map is torn down fully before the second opens on the same fixed clock.
        running.pause().stop().destroy();

        // ended at 08:01: the trail runs to five minutes after the last event
        ActivityController<BusLineAtlanMapActivity> ended = openWebMap("종료", today(8, 1));
        WebView endedView = ended.get().findViewById(R.id.webView);
        serve(() -> lastScript(endedView).contains("addPolyline"));
        // With the window stretched to 08:06, five minutes after the 08:01 event, a third point is
        // included.
        assertEquals("javascript:addPolyline([[37.501200,127.039600],[37.502500,127.040500],[37.504100,127.042100],])",
                lastScript(endedView));
        ended.pause().stop().destroy();
    }

    /**
     * Opens a screen from MainActivity2's menu entry. The main screen's own requests (notice counts, the
     * favourites' route refresh) are dropped, not run.
     */
    private static Intent openedFromMain(int entry) {
        MainActivity2 main = Robolectric.buildActivity(MainActivity2.class).setup().get();
        // The empty loop discards the main screen's own service starts so that serve later runs
        // only the opened screen's requests.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService() != null) {
        }
        shadowOf(main).clickMenuItem(entry);
        // Returns the intent the menu click started, for the test to build the target screen from.
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void typingNarrowsTheRouteListAndARowOpensTheRoutesTimetable() {
        BusLineSearchActivity search = Robolectric.buildActivity(BusLineSearchActivity.class,
                openedFromMain(R.id.action_route_search)).setup().get();
        ListView list = search.findViewById(android.R.id.list);
        // Both stored routes are listed before any text is typed.
        assertEquals(2, list.getAdapter().getCount());

        // initial consonants of "하교" match "2호차 하교" only
        ((EditText) search.findViewById(R.id.route_search_text)).setText("ㅎㄱ");
        assertEquals(1, list.getAdapter().getCount());
        // The click goes through the adapter's row at position 0, the only match left.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);

        Intent opened = shadowOf(search).getNextStartedActivity();
        assertEquals(BusLineScheduleActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("20", opened.getStringExtra("routeno"));
        assertEquals("2호차 하교", ((TBLBUSROUTERecord) opened.getParcelableExtra("route_record")).getROUTENAME());
    }

    @Test
    public void choosingAStopListsTheRoutesThroughItByTimeAndARowOpensItsTimetable() throws Exception {
        BusLineFindBusStopAtlanActivity find = Robolectric.buildActivity(BusLineFindBusStopAtlanActivity.class,
                openedFromMain(R.id.action_find_bus_stop)).setup().get();
        WebView webView = find.findViewById(R.id.webView);
        serve(() -> lastScript(webView).contains("addAllBusStopsMarker"));
        // The script is passed as the failure message so a mismatch shows what was sent; here each
        // stop also carries its name as a fourth value.
        assertTrue(lastScript(webView), lastScript(webView).startsWith(
                "javascript:addAllBusStopsMarker([[37.501200,127.039600,101,\"한빛아파트\"],"));

        ((MapJsBridge) shadowOf(webView).getJavascriptInterface("Android")).onMarkerClick("103");
        // Tapping stop 103's marker loads the routes through that stop into the bottom sheet.
        RecyclerView routes = find.findViewById(R.id.busline_bottom_sheet_recycler_view);
        // The adapter is set only once that answer arrives, so its presence is the wait condition.
        serve(() -> routes.getAdapter() != null);
        assertEquals("역삼동 303", ((TextView) find.findViewById(R.id.busline_bottom_sheet_map_busstopaddress_text)).getText().toString());
        assertEquals(2, routes.getAdapter().getItemCount());
        // The holder is created and bound by hand because the sheet's list is not laid out in this
        // test.
        RecyclerView.ViewHolder first = routes.getAdapter().createViewHolder(routes, 0);
        routes.getAdapter().bindViewHolder(first, 0);
        assertEquals("1호차 등교", ((TextView) first.itemView.findViewById(R.id.recycler_item_routeinfo_text_route_name)).getText().toString());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // past the double-click guard
        first.itemView.performClick();
        Intent opened = shadowOf(find).getNextStartedActivity();
        assertEquals(BusLineScheduleActivity.class.getName(), opened.getComponent().getClassName());
        // The first row, with routes ordered by time, is route 10.
        assertEquals("10", opened.getStringExtra("routeno"));
    }
}
