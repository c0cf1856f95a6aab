/*
 * Drives the route screens the way a user reaches them: a stored route of user 1001 opens
 * BusLineScheduleActivity, whose detail fragment lists the stops, polls the run status, and
 * handles favourites, the info dialog and the road view, and opens ActivityMapBusRoute in its
 * route, boarding-tag and all-stops modes. Each test runs at a local time of 08:20, set by moving
 * the default time zone of both java.util and Joda before the test and restoring it after, so the
 * morning run of route 10 is in progress. Screens are waited on with serve and a condition, and
 * timed work is pushed on by idling the main looper. Map checks read labels and route lines from
 * the Kakao map's layers.
 */
package app.busline;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static server.LocalBusServer.serve;
import static server.LocalBusServer.run;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.Application;
import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import android.preference.PreferenceManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.eldavo.android.mech.db.BusDBContentProvider;
import com.eldavo.android.mech.db.BusDBContract;
import com.eldavo.android.mech.db.TBLBUSROUTERecord;
import com.eldavo.android.mech.db.TBLBUSSTOPRecord;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.kakao.vectormap.KakaoMap;
import com.kakao.vectormap.LatLng;
import com.kakao.vectormap.MapView;
import com.kakao.vectormap.label.Label;
import com.kakao.vectormap.label.LabelLayer;
import com.kakao.vectormap.route.RouteLineSegment;
import com.renrarex.android.eldavo.mech.net.BusStop;
import com.renrarex.android.eldavo.R;
import com.renrarex.android.eldavo.busline.ActivityMapBusRoute;
import com.renrarex.android.eldavo.busline.BusLineAtlanMapActivity;
import com.renrarex.android.eldavo.busline.BusLineScheduleActivity;
import com.renrarex.android.eldavo.busline.FragmentMapGoogle;
import com.renrarex.android.eldavo.favorites.DaumRoadViewActivity;
import com.robotoworks.mechanoid.db.SQuery;

import org.joda.time.DateTimeZone;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import api.ApiConfig;
import app.bus.ops.BusStopListOperation;
import app.bus.ops.RouteListOperation;
import mapprovider.MapProviderFragment;
import permission.PermissionActivity;
import server.WithBusServer;
import session.UserSession;

/** The route detail as the route lists open it (BusLineScheduleActivity with a stored route of user 1001) and the route map it opens. */
@RunWith(RobolectricTestRunner.class)
public class RouteScreensTest extends WithBusServer {
    private Application app;
    /**
     * The default zone from before the test, put back by restoreZone.
     */
    private TimeZone zone;

    /** The morning run of route 10 (stops 08:00 to 08:15) is on: the local time is 08:20. */
    @Before
    public void storeRoutesAtTwentyPastEight() throws Exception {
        zone = TimeZone.getDefault();
        // m = now / 60000 % 1440 is the minutes since UTC midnight, and 500 - m is the offset that
        // puts the local clock at minute 500, 08:20; for example m = 1000 (16:40 UTC) gives -500,
        // a zone of UTC-8:20.
        long offset = 8 * 60 + 20 - System.currentTimeMillis() / 60000 % 1440;
        // Offsets below -720 wrap by a day to keep the zone within twelve hours: m = 1400 gives
        // -900, then 540 (UTC+9), and 1400 + 540 = 1940 minutes is 08:20 the next day; every
        // offset ends up between -720 and 719 minutes.
        int offsetMillis = (int) (offset < -720 ? offset + 1440 : offset) * 60000;
        // SimpleTimeZone with no daylight rules keeps the offset fixed for the whole test.
        TimeZone.setDefault(new SimpleTimeZone(offsetMillis, "run"));
        // Joda keeps its own default zone, so code that works with Joda times needs it set as
        // well.
        DateTimeZone.setDefault(DateTimeZone.forOffsetMillis(offsetMillis));
        app = RuntimeEnvironment.getApplication();
        // AndroidViewModelFactory keeps the first application it is given in a static; each test has a new one
        Field factory = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
        factory.setAccessible(true);
        factory.set(null, null);
        // Stores user 1001's routes, so open() can read route 10 from the database.
        run(RouteListOperation.newRouteListIntent("1001"));
    }

    private BusLineDetailFragment open() throws Exception {
        // The record goes in whole as route_record, and its id and name also go in as separate
        // extras.
        TBLBUSROUTERecord route = BusDBContentProvider.getbusRouteRecord(10);
        Intent intent = new Intent(app, BusLineScheduleActivity.class)
                .putExtra("route_id", route.getId()).putExtra("position", 0).putExtra("userno", "1001")
                .putExtra("routeno", "10").putExtra("routename", route.getROUTENAME()).putExtra("route_record", route);
        // setup() takes the activity through create, start and resume, so the fragment is attached
        // and its view exists.
        BusLineScheduleActivity activity = Robolectric.buildActivity(BusLineScheduleActivity.class, intent).setup().get();
        BusLineDetailFragment fragment = (BusLineDetailFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        TextView status = fragment.getView().findViewById(R.id.text2);
        // The detail is ready once all three stops are listed and the status line starts with the
        // name of the stop the bus is at.
        serve(() -> fragment.getListAdapter() != null && fragment.getListAdapter().getCount() == 3
                && status.getText().toString().startsWith("역삼공원"));
        return fragment;
    }

    private static View row(BusLineDetailFragment fragment, int position) {
        ListView list = fragment.getListView();
        // Builds the row straight from the adapter with no recycled view, so the check does not
        // depend on the list having laid out its children.
        return list.getAdapter().getView(position, null, list);
    }

    @Test
    public void listsTheRoutesStopsAndPutsTheBusAtTheStopOfThePollThenPollsAgain() throws Exception {
        // Sets the poll interval, stored as a string, to 5 seconds before the screen opens and
        // reads it.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("key_auto_fetch_interval2", "5").commit();
        BusLineDetailFragment fragment = open();

        // Row 0 is the first stop in route order.
        assertEquals("한빛아파트", ((TextView) row(fragment, 0).findViewById(R.id.text1)).getText().toString());
        // the bus has arrived at the second stop: the middle marker of its row, none on the others
        assertEquals(View.VISIBLE, row(fragment, 1).findViewById(R.id.ic_bus_line_middle).getVisibility());
        // Rows without the bus hide their markers as INVISIBLE, so the rows keep their space.
        assertEquals(View.INVISIBLE, row(fragment, 0).findViewById(R.id.ic_bus_line_middle).getVisibility());
        assertEquals(View.INVISIBLE, row(fragment, 2).findViewById(R.id.ic_bus_line_top).getVisibility());

        // the next poll comes key_auto_fetch_interval2 seconds later
        View progress = fragment.getView().findViewById(R.id.progressBarRight);
        // No service has been started before the interval has passed.
        assertNull(shadowOf(app).peekNextStartedService());
        // Moves the main looper's clock on by the 5 seconds set above, so the queued poll runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(shadowOf(app).peekNextStartedService().getAction().endsWith("API_RUN_STATUS_DETAIL"));
        // The right-hand progress bar shows while the poll is in flight and is hidden once its
        // reply is handled.
        assertEquals(View.VISIBLE, progress.getVisibility());
        serve(() -> View.GONE == progress.getVisibility());
    }

    @Test
    public void arrivalsAreBlueOnTimeRedEarlyAndPurpleMoreThanTwoMinutesLate() throws Exception {
        BusLineDetailFragment fragment = open();
        // schedules 08:00, 08:05, 08:15: arrive 07:59:00 (early), 08:07:01 (121 s late), 08:17:00 (120 s late)
        arrive(101, 7, 59, 0);
        arrive(102, 8, 7, 1);
        arrive(103, 8, 17, 0);
        // Loader 2 reads the stops again, so the new event times reach the list.
        fragment.getLoaderManager().restartLoader(2, null, fragment.loaderCallbacks);
        // Waits until the third stop's time is stored and its row shows 08:17.
        serve(() -> 0 != BusDBContentProvider.getBusStop("10").get(2).getEVENTTIME()
                && "08:17".equals(((TextView) row(fragment, 2).findViewById(R.id.tv_arrive_time)).getText().toString()));

        // 07:59:00 against 08:00 is early, so red.
        assertEquals(Color.parseColor("#d62a2a"), ((TextView) row(fragment, 0).findViewById(R.id.tv_arrive_time)).getCurrentTextColor());
        // 08:07:01 against 08:05 is 121 s late, past the two-minute line, so purple.
        assertEquals(Color.parseColor("#c717f1"), ((TextView) row(fragment, 1).findViewById(R.id.tv_arrive_time)).getCurrentTextColor());
        // 08:17:00 against 08:15 is exactly 120 s late and still counts as on time, so blue: only
        // more than 120 s is late.
        assertEquals(Color.parseColor("#0335c5"), ((TextView) row(fragment, 2).findViewById(R.id.tv_arrive_time)).getCurrentTextColor());
    }

    @After
    public void restoreZone() {
        // Puts both defaults back, since later tests in the same process share them.
        TimeZone.setDefault(zone);
        DateTimeZone.setDefault(DateTimeZone.forTimeZone(zone));
    }

    private static void arrive(long busStopNo, int hour, int minute, int second) {
        // Calendar uses the default zone set in @Before, so the hour set here is local time on
        // today's date.
        Calendar at = Calendar.getInstance();
        at.set(Calendar.HOUR_OF_DAY, hour);
        at.set(Calendar.MINUTE, minute);
        at.set(Calendar.SECOND, second);
        ContentValues values = new ContentValues();
        values.put(BusDBContract.TBLBUSSTOP.EVENT_TIME, at.getTimeInMillis());
        // Writes only EVENT_TIME, on the stop rows with that number.
        SQuery.newQuery().expr("BUS_STOP_NO", " = ", busStopNo).update(BusDBContract.TBLBUSSTOP.CONTENT_URI, values);
    }

    @Test
    public void favouriteAddThenRemoveCancelsTheRoutesArrivalAlarm() throws Exception {
        // The add button stores the route in the favourite table.
        open().getView().findViewById(R.id.ic_favorite_add_header3).performClick();
        Uri favorites = BusDBContract.TBLFAVORITEROUTE.CONTENT_URI;
        assertTrue(SQuery.newQuery().expr("ROUTE_NO", " = ", "10").exists(favorites));

        // opened again, the favourite route offers its removal
        BusLineDetailFragment fragment = open();
        // Both buttons sit in the header, and which one shows tells whether the route is a
        // favourite.
        View add = fragment.getView().findViewById(R.id.ic_favorite_add_header3);
        View remove = fragment.getView().findViewById(R.id.ic_favorite_remove_header3);
        assertEquals(View.VISIBLE, remove.getVisibility());

        // the arrival alarm as push.AlarmSetActivity sets it for the route
        Intent alarm = new Intent("com.renrarex.android.eldavo.intent.SCHEDULE_RECEIVE", Uri.parse("eldavo-alarm://route/10/" + Calendar.MONDAY))
                .setClassName(app, "com.renrarex.android.eldavo.push.PushBroadcastReceiver").putExtra("ROUTE_NO", 10L);
        PendingIntent sender = PendingIntent.getBroadcast(app, 4, alarm, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        // Repeats weekly, starting a minute from now.
        alarms.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 60000, AlarmManager.INTERVAL_DAY * 7, sender);

        // Removing the favourite deletes the row, shows the add button again and cancels the
        // alarm, leaving none scheduled.
        remove.performClick();
        assertFalse(SQuery.newQuery().expr("ROUTE_NO", " = ", "10").exists(favorites));
        assertEquals(View.VISIBLE, add.getVisibility());
        assertNull(shadowOf(alarms).getNextScheduledAlarm());
    }

    @Test
    public void theMenuOpensTheWebRouteMapOfTheRoute() throws Exception {
        BusLineDetailFragment fragment = open();
        // The web map menu item opens BusLineAtlanMapActivity with the route number and all three
        // stops.
        shadowOf(fragment.getActivity()).clickMenuItem(R.id.action_web_map);
        Intent opened = shadowOf(fragment.getActivity()).getNextStartedActivity();
        assertEquals(BusLineAtlanMapActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("10", opened.getStringExtra("routeno"));
        assertEquals(3, opened.getParcelableArrayListExtra("busstop_array").size());
    }

    @Test
    public void aStopRowOpensTheRoadViewPageOfThatStop() throws Exception {
        BusLineDetailFragment fragment = open();
        ListView list = fragment.getListView();
        // Clicks the second row, stop 102.
        list.performItemClick(row(fragment, 1), 1, list.getItemIdAtPosition(1));

        Intent opened = shadowOf(fragment.getActivity()).getNextStartedActivity();
        assertEquals(DaumRoadViewActivity.class.getName(), opened.getComponent().getClassName());
        DaumRoadViewActivity roadView = Robolectric.buildActivity(DaumRoadViewActivity.class, opened).setup().get();
        WebView web = roadView.findViewById(R.id.cordovaWebView);
        // The road view page gets the stop's latitude and longitude to six decimals and the stop's
        // number as query parameters, and the screen's title is the stop's name.
        assertEquals(ApiConfig.getRoadViewUrl() + "?lat=37.504100&lng=127.042100&bus_stop_no=102", shadowOf(web).getLastLoadedUrl());
        assertEquals("역삼공원", roadView.getTitle().toString());
        // The last analytics event must be road_view, with BUSSTOPNO 102.
        List<android.util.Pair<String, android.os.Bundle>> events = FirebaseAnalytics.getInstance(app).events;
        assertEquals("road_view", events.get(events.size() - 1).first);
        assertEquals(102, events.get(events.size() - 1).second.getLong("BUSSTOPNO"));
    }

    @Test
    public void theRouteInfoDialogShowsTheRouteAndCallsTheDriver() throws Exception {
        BusLineDetailFragment fragment = open();
        // The info button shows a DialogFragment tagged "dialog" once the looper runs.
        fragment.getView().findViewById(R.id.ic_info_header3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog info = ((DialogFragment) fragment.getActivity().getSupportFragmentManager().findFragmentByTag("dialog")).getDialog();
        assertEquals("1호차 등교", ((TextView) info.findViewById(R.id.textView1)).getText().toString());
        // Tapping the driver's phone number asks for confirmation first; only the positive button
        // goes on to the call.
        info.findViewById(R.id.textView8).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent call = shadowOf(fragment.getActivity()).getNextStartedActivity();
        // The call uses ACTION_VIEW on a tel: URI, which needs no call permission.
        assertEquals(Intent.ACTION_VIEW, call.getAction());
        assertEquals("tel:01011112222", call.getDataString());
    }

    @Test
    public void refreshAsksForTheLocationPermissionThenPinsTheUserOnTheMap() throws Exception {
        ActivityMapBusRoute activity = openMap();
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(37.5040);
        here.setLongitude(127.0425);
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // The GPS provider is enabled and given a fix before refresh, so a location is there once
        // permission is granted.
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locations).simulateLocation(here);
        // Refresh first starts PermissionActivity to ask for fine location.
        activity.findViewById(R.id.fl_refresh).performClick();

        Intent ask = shadowOf(app).getNextStartedActivity();
        PermissionActivity permission = Robolectric.buildActivity(PermissionActivity.class, ask).setup().get();
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, shadowOf(permission).getLastRequestedPermission().requestedPermissions[0]);
        // Permission is granted on the application before the result callback, and the callback
        // gets empty arrays, so what follows rests on the granted state and not on the arrays.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        permission.onRequestPermissionsResult(1, new String[0], new int[0]);
        shadowOf(Looper.getMainLooper()).idle();
        // The permission screen closes itself after the result.
        assertTrue(permission.isFinishing());
        // A single current-position label means the user was pinned once.
        assertEquals(1, labels(map(activity), "KAKAO_MAP_V2_CURRENT_POSITION_MARKER").size());
    }

    @Test
    public void withTheGoogleEngineChosenTheRouteMapShowsTheGoogleMap() {
        // Engine value 1010 in the settings picks the Google map, and route_map_type 1020 opens
        // the all-stops map.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("KAKAO_MAP_V2_PREF_MAP_ENGINE", "1010").commit();
        Bundle extras = new Bundle();
        extras.putString("userno", "1001");
        extras.putInt("route_map_type", 1020);
        ActivityMapBusRoute activity = openMap(extras);
        MapProviderFragment host = (MapProviderFragment) activity.getSupportFragmentManager().findFragmentById(R.id.map_fragment_container);
        // The Google map fragment is the primary navigation fragment of the host's child manager.
        assertTrue(host.getChildFragmentManager().getPrimaryNavigationFragment() instanceof FragmentMapGoogle);
    }

    private static KakaoMap map(ActivityMapBusRoute activity) {
        MapView view = activity.findViewById(R.id.map_view);
        // Null when the layout has no Kakao map view or the map is not ready yet, so callers can
        // poll on it.
        return view == null ? null : view.getMap();
    }

    private static List<Label> labels(KakaoMap map, String layer) {
        LabelLayer labels = map == null ? null : map.getLabelManager().getLayer(layer);
        // A missing map or layer gives an empty list instead of null, so conditions can call
        // size() and isEmpty() while the map loads.
        return labels == null ? new ArrayList<>() : labels.getLabels();
    }

    /** The route map as the route detail's position button opens it (type 1000), on the map engine of the settings (Kakao). */
    private ActivityMapBusRoute openMap() throws Exception {
        BusLineDetailFragment fragment = open();
        // Lets the detail's pending main-thread work run for a second before the position button
        // is pressed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        fragment.getView().findViewById(R.id.ic_position).performClick();
        Intent opened = shadowOf(fragment.getActivity()).getNextStartedActivity();
        // The position button opens the route map as type 1000.
        assertEquals(1000, opened.getIntExtra("route_map_type", 0));
        ActivityMapBusRoute activity = Robolectric.buildActivity(ActivityMapBusRoute.class, opened).setup().get();
        // The map is ready once a route line has been drawn.
        serve(() -> map(activity) != null && !map(activity).getRouteLineManager().getLayer().getRouteLines().isEmpty());
        return activity;
    }

    @Test
    public void theRouteMapDrawsTheRoutesStopsAndTheLineTheBusTookUpToWhereItIs() throws Exception {
        ActivityMapBusRoute activity = openMap();
        KakaoMap map = map(activity);
        List<Label> stops = labels(map, "KAKAO_MAP_V2_BUS_STOP_MARKER_LAYER");
        assertEquals(3, stops.size());
        // Each stop label carries its stop record as its tag; index 1 is the second stop.
        assertEquals("역삼공원", ((TBLBUSSTOPRecord) stops.get(1).getTag()).getBUSSTOPNAME());
        RouteLineSegment line = map.getRouteLineManager().getLayer().getRouteLines().get(0).getSegment();
        assertEquals(R.drawable.direction_arrow_pattern, line.getStyle().getPattern().getResId());
        // The line ends where the bus is: at the coordinates of stop 102, where the run status
        // puts it.
        LatLng bus = line.getPoints().get(line.getPoints().size() - 1);
        assertArrayEquals(new double[]{37.5041, 127.0421}, new double[]{bus.latitude, bus.longitude}, 1e-9);
        assertEquals("1호차 등교", ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle().toString());

        // the sheet starts hidden; a tap on a stop shows it there; back hides it, and the next back leaves
        BottomSheetBehavior<View> sheet = BottomSheetBehavior.from((View) activity.findViewById(R.id.maps_bottom_sheet).getParent());
        assertEquals(BottomSheetBehavior.STATE_HIDDEN, sheet.getState());
        // Tapping the second stop shows the sheet collapsed, with the stop's name numbered from 1.
        map.clickLabel(stops.get(1));
        shadowOf(Looper.getMainLooper()).idle();
        TextView name = activity.findViewById(R.id.busline_bottom_sheet_map_busstopname_text);
        assertEquals("2. 역삼공원", name.getText().toString());
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, sheet.getState());
        // The first back press hides the sheet and keeps the activity open.
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(BottomSheetBehavior.STATE_HIDDEN, sheet.getState());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    private ActivityMapBusRoute openMap(Bundle extras) {
        Intent intent = new Intent(app, ActivityMapBusRoute.class).putExtras(extras);
        return Robolectric.buildActivity(ActivityMapBusRoute.class, intent).setup().get();
    }

    @Test
    public void aBoardingRecordsMapShowsTheTagPointWithItsTime() throws Exception {
        // Stores route 10's stops, so they can go into busstop_array.
        run(BusStopListOperation.newBusStopListIntent("1001", "10"));
        Bundle extras = new Bundle();
        extras.putString("routeno", "10");
        extras.putString("busstopno", "102");
        extras.putString("tag_title", "2024-03-04 08:05");
        extras.putDouble("tag_latitude", 37.5043);
        extras.putDouble("tag_longitude", 127.0423);
        extras.putDouble("distance", 30);
        extras.putParcelableArrayList("busstop_array", new ArrayList<>(BusDBContentProvider.getBusStop("10")));
        extras.putInt("route_map_type", 1030);
        // The tag map reads the user number from the session.
        UserSession.getInstance().setUserNo("1001");
        ActivityMapBusRoute activity = openMap(extras);
        // The tag label is drawn at the position given in the extras, and the toolbar shows
        // tag_title.
        serve(() -> !labels(map(activity), "KAKAO_MAP_V2_BOARDING_TAG_MARKER_LAYER").isEmpty());
        Label tag = labels(map(activity), "KAKAO_MAP_V2_BOARDING_TAG_MARKER_LAYER").get(0);
        assertArrayEquals(new double[]{37.5043, 127.0423}, new double[]{tag.getPosition().latitude, tag.getPosition().longitude}, 1e-9);
        assertEquals("2024-03-04 08:05", ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle().toString());
    }

    @Test
    public void onTheStopsMapAStopTapListsItsRoutesAndARouteOpensItsTimetable() throws Exception {
        Bundle extras = new Bundle();
        extras.putString("userno", "1001");
        extras.putInt("route_map_type", 1020);
        ActivityMapBusRoute activity = openMap(extras);
        // Waits until more than one stop label is on the map.
        serve(() -> labels(map(activity), "KAKAO_MAP_V2_BUS_STOP_MARKER_LAYER").size() > 1);
        KakaoMap map = map(activity);
        Label stop = null;
        for (Label label : labels(map, "KAKAO_MAP_V2_BUS_STOP_MARKER_LAYER")) {
            // Here the stop labels carry BusStop objects, not records as on the route map; this
            // picks stop 102.
            if (((BusStop) label.getTag()).getBusStopId() == 102) stop = label;
        }
        map.clickLabel(stop);
        RecyclerView routes = activity.findViewById(R.id.busline_bottom_sheet_recycler_view);
        // Waits until the sheet lists the routes through the stop: one.
        serve(() -> routes.getAdapter() != null && routes.getAdapter().getItemCount() == 1);
        // Measuring and laying out the RecyclerView makes it create its child views, so
        // getChildAt(0) is not null.
        routes.measure(0, 0);
        routes.layout(0, 0, 480, 800);
        // Lets queued main-thread work run before the click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Tapping the route opens its timetable, with routeno 10 and the stored route record.
        routes.getChildAt(0).performClick();

        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(BusLineScheduleActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("10", opened.getStringExtra("routeno"));
        assertEquals("1호차 등교", ((TBLBUSROUTERecord) opened.getParcelableExtra("route_record")).getROUTENAME());
    }
}
