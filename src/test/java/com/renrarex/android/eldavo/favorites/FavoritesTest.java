/*
 * Drives the favourites tab against the local bus server. Two favourite rows are seeded for user
 * 1001 before each test, then MainActivity2 or the edit screen is built, and helpers wait for the
 * fragment's adapter to fill before reading or tapping rows. The tests cover ordering and
 * navigation, abolished and circular routes, the edit screen's drag and delete, and weekly arrival
 * alarms whose firing posts a notification. Static state shared across tests (the click throttle
 * in AppUtils, the UserSession singleton, the main looper clock) is reset or advanced in setup.
 * The looper is idled after clicks so that posted work has run before the asserts.
 */
package com.renrarex.android.eldavo.favorites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static server.LocalBusServer.await;
import static server.LocalBusServer.serve;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.TimePicker;

import com.eldavo.android.mech.db.BusDBContract;
import com.mobeta.android.dslv.DragSortListView;
import com.renrarex.android.eldavo.MainActivity2;
import com.renrarex.android.eldavo.R;
import com.renrarex.android.eldavo.busline.ActivityMapBusRoute;
import com.renrarex.android.eldavo.busline.BuslineDetailActivity;
import com.renrarex.android.eldavo.push.AlarmSetActivity;
import com.renrarex.android.eldavo.qr.ui.activity.ActivityBoardingQR;
import com.robotoworks.mechanoid.db.SQuery;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Calendar;
import java.util.List;

import appui.AppUtils;
import app.busline.BusLineDetailFragment;
import server.WithBusServer;
import session.UserSession;

/** The favourites tab of MainActivity2 (user 1001, favourites route 20 then route 10), its edit screen and the arrival alarms. */
@RunWith(RobolectricTestRunner.class)
public class FavoritesTest extends WithBusServer {
    /**
     * Application context used to reach the alarm and notification services and the string
     * resources.
     */
    private Application app;

    @Before
    public void favourites() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // the last tap of an earlier test, on a clock that starts again
        Field lastTap = AppUtils.class.getDeclaredField("lastClickTime");
        lastTap.setAccessible(true);
        // The null target works because the field is static; writing 0 measures the next tap
        // against time zero.
        lastTap.setLong(null, 0);
        // Clearing drops session state left by an earlier test before the user number and cert key
        // used for the favourites and server calls are set.
        UserSession.getInstance().clear();
        UserSession.getInstance().setUserNo("1001");
        UserSession.getInstance().setCertKey("ABC123");
        // Orders 0 and 1 put route 20 first and route 10 second, which is the order the tab is
        // expected to show.
        favourite(20, 0);
        favourite(10, 1);
        // taps closer than 600 ms are taken for double taps
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * Inserts a favourite row for user 1001. The stored name "route N" is not what the list shows
     * for known routes; it appears only after the abolished-route label, as route 99's expected
     * text shows.
     */
    private static void favourite(long routeNo, int order) {
        BusDBContract.TBLFAVORITEROUTE.newBuilder().setROUTENO(routeNo).setROUTENAME("route " + routeNo)
                .setUSERNO(1001).setBUSSTOPORDER(order).insert();
    }

    /**
     * Finds the fragment in the container of either MainActivity2 or the edit activity, and hands
     * serve a condition that the adapter is set and not empty, so rows are read only after the
     * favourites have loaded.
     */
    private FavoritesFragment favourites(android.app.Activity activity) throws Exception {
        FavoritesFragment fragment = (FavoritesFragment) ((androidx.fragment.app.FragmentActivity) activity)
                .getSupportFragmentManager().findFragmentById(R.id.container);
        serve(() -> fragment.getListAdapter() != null && fragment.getListAdapter().getCount() > 0);
        return fragment;
    }

    /**
     * Asks the adapter for a new row view with no recycled view, so each call reflects the
     * adapter's current data; the alarm test fetches the row again for this reason.
     */
    private static View row(FavoritesFragment fragment, int position) {
        ListView list = fragment.getListView();
        return list.getAdapter().getView(position, null, list);
    }

    private static String name(FavoritesFragment fragment, int position) {
        return ((TextView) row(fragment, position).findViewById(R.id.text1)).getText().toString();
    }

    /**
     * Clicks a row the way the ListView would, with its view, position and id, then idles the main
     * looper so that fragment transactions, dialogs and started activities are in place before
     * asserting.
     */
    private static void tap(FavoritesFragment fragment, int position) {
        ListView list = fragment.getListView();
        list.performItemClick(row(fragment, position), position, list.getItemIdAtPosition(position));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theTabListsTheFavouritesInTheirOrderAndATapOpensTheRouteDetail() throws Exception {
        // The QR type is set before the activity is built; the FAB tap at the end of this test is
        // expected to start ActivityBoardingQR.
        UserSession.getInstance().setQrType(1);
        MainActivity2 main = Robolectric.buildActivity(MainActivity2.class).setup().get();
        FavoritesFragment fragment = favourites(main);

        // Two rows, with route 20 first by its order 0; the names shown differ from the "route N"
        // names stored with the favourites.
        assertEquals(2, fragment.getListAdapter().getCount());
        assertEquals("2호차 하교", name(fragment, 0));
        assertEquals("1호차 등교", name(fragment, 1));

        // Tapping the second row (route 10) swaps the container to BusLineDetailFragment inside
        // MainActivity2 rather than starting a new activity.
        tap(fragment, 1);
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof BusLineDetailFragment);

        fragment.getView().findViewById(R.id.fab).performClick();
        assertEquals(ActivityBoardingQR.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aDeletedRouteOffersToRemoveItsFavouriteAndACircularRouteOpensTheMap() throws Exception {
        // Order 2 makes route 99 the third row. Its expected text carries the abolished-route
        // label.
        favourite(99, 2);
        MainActivity2 main = Robolectric.buildActivity(MainActivity2.class).setup().get();
        FavoritesFragment fragment = favourites(main);
        ContentValues circular = new ContentValues();
        circular.put(BusDBContract.TBLBUSROUTE.ROUTE_TYPE_NAME, "순환2");
        // Marking route 10 as circular in the local route table makes its tap open the map screen
        // instead of the route detail, as the asserts below expect.
        SQuery.newQuery().expr("ROUTE_NO", " = ", 10).update(BusDBContract.TBLBUSROUTE.CONTENT_URI, circular);

        tap(fragment, 1);
        Intent map = shadowOf(main).getNextStartedActivity();
        assertEquals(ActivityMapBusRoute.class.getName(), map.getComponent().getClassName());
        assertEquals(1010, map.getIntExtra("route_map_type", 0));
        assertEquals("10", map.getStringExtra("routeno"));

        assertEquals(getString(R.string.text_route_abolition) + " route 99", name(fragment, 2));
        // Advances the clock past the double-tap window, because the previous tap has only just
        // been made and a second one inside it would be ignored.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        tap(fragment, 2);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Confirming the dialog must remove only route 99's favourite; route 10's favourite stays.
        assertFalse(SQuery.newQuery().expr("ROUTE_NO", " = ", 99).exists(BusDBContract.TBLFAVORITEROUTE.CONTENT_URI));
        assertTrue(SQuery.newQuery().expr("ROUTE_NO", " = ", 10).exists(BusDBContract.TBLFAVORITEROUTE.CONTENT_URI));
    }

    private String getString(int id) {
        return app.getString(id);
    }

    /**
     * Opens the edit screen the way the tab does: the intent started by the edit button is
     * replayed into FavoritesEditActivity, and its fragment is returned once its list has loaded.
     */
    private FavoritesFragment openEditScreen() throws Exception {
        MainActivity2 main = Robolectric.buildActivity(MainActivity2.class).setup().get();
        favourites(main).getView().findViewById(R.id.button_edit).performClick();
        Intent edit = shadowOf(main).getNextStartedActivity();
        return favourites(Robolectric.buildActivity(FavoritesEditActivity.class, edit).setup().get());
    }

    /**
     * Reads back the stored BUSSTOPORDER of the favourite for the given route.
     */
    private static long order(long routeNo) {
        return SQuery.newQuery().expr("ROUTE_NO", " = ", routeNo)
                .<com.eldavo.android.mech.db.TBLFAVORITEROUTERecord>selectFirst(BusDBContract.TBLFAVORITEROUTE.CONTENT_URI).getBUSSTOPORDER();
    }

    @Test
    public void theEditScreenSavesTheDraggedOrder() throws Exception {
        FavoritesFragment fragment = openEditScreen();
        // what the list does when a row is dropped
        ((DragSortListView.DropListener) fragment.getListAdapter()).drop(0, 1);
        fragment.getView().findViewById(R.id.button_done).performClick();

        assertTrue(fragment.getActivity().isFinishing());
        assertEquals(0, order(10));
        assertEquals(1, order(20));
    }

    /**
     * Opens AlarmSetActivity with the given intent, sets 7:30 and ticks the day check boxes given
     * by view id. It then taps Done and idles the looper so the alarms are scheduled before the
     * caller reads them.
     */
    private AlarmSetActivity openAlarm(Intent intent, int... days) {
        AlarmSetActivity alarm = Robolectric.buildActivity(AlarmSetActivity.class, intent).setup().get();
        TimePicker time = alarm.findViewById(R.id.timePicker);
        time.setHour(7);
        time.setMinute(30);
        for (int day : days) ((CheckBox) alarm.findViewById(day)).setChecked(true);
        alarm.findViewById(R.id.button_done).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return alarm;
    }

    /**
     * Reads the alarms registered with the shadow AlarmManager; in these tests each checked day
     * adds one entry.
     */
    private List<ScheduledAlarm> alarms() {
        return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms();
    }

    @Test
    public void deletingCheckedFavouritesOnTheEditScreenCancelsTheirAlarms() throws Exception {
        // The alarm screen receives route 20's favourite record as its "record" extra.
        Intent setAlarm = new Intent(app, AlarmSetActivity.class).putExtra("record",
                SQuery.newQuery().expr("ROUTE_NO", " = ", 20).<com.eldavo.android.mech.db.TBLFAVORITEROUTERecord>selectFirst(BusDBContract.TBLFAVORITEROUTE.CONTENT_URI));
        FavoritesFragment fragment = openEditScreen();
        AlarmSetActivity alarm = openAlarm(setAlarm, R.id.mon_checkBox, R.id.wed_checkBox);
        // Monday and Wednesday give two alarms.
        assertEquals(2, alarms().size());
        // a day unchecked before the next Done loses its alarm
        ((CheckBox) alarm.findViewById(R.id.wed_checkBox)).setChecked(false);
        alarm.findViewById(R.id.button_done).performClick();
        assertEquals(1, alarms().size());

        // Row 0 is route 20 (order 0), the route the alarm belongs to. Checking it and confirming
        // the dialog deletes that favourite and must cancel its remaining Monday alarm.
        fragment.getListView().setItemChecked(0, true);
        fragment.getView().findViewById(R.id.button_delete).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(SQuery.newQuery().expr("ROUTE_NO", " = ", 20).exists(BusDBContract.TBLFAVORITEROUTE.CONTENT_URI));
        assertTrue(SQuery.newQuery().expr("ROUTE_NO", " = ", 10).exists(BusDBContract.TBLFAVORITEROUTE.CONTENT_URI));
        // Route 10 had no alarm, so the list is empty once route 20's alarm is gone.
        assertTrue(alarms().isEmpty());
    }

    @Test
    public void anAlarmSetForAWeekdayIsScheduledWeeklyNotifiesOfTheRouteAndSwitchingItOffCancelsIt() throws Exception {
        MainActivity2 main = Robolectric.buildActivity(MainActivity2.class).setup().get();
        FavoritesFragment list = favourites(main);
        // The second row is route 10. Tapping its alarm icon starts FavoritesDetailActivity, which
        // is replayed next.
        row(list, 1).findViewById(R.id.ic_alarm).performClick();
        FavoritesDetailActivity detail = Robolectric.buildActivity(FavoritesDetailActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        // The detail screen holds a platform fragment whose ListView lists settings; item 0 starts
        // the alarm screen.
        ListView settings = detail.getFragmentManager().findFragmentById(R.id.container).getView().findViewById(android.R.id.list);
        shadowOf(settings).performItemClick(0);

        AlarmSetActivity alarm = openAlarm(shadowOf(detail).getNextStartedActivity(), R.id.mon_checkBox);
        ScheduledAlarm monday = alarms().get(0);
        assertEquals(1, alarms().size());
        // A weekday alarm repeats every seven days. Its first trigger is checked as a Monday at
        // 7:30 in the default time zone, since Calendar.getInstance is used to read it.
        assertEquals(AlarmManager.INTERVAL_DAY * 7, monday.interval);
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(monday.triggerAtTime);
        assertEquals(Calendar.MONDAY, at.get(Calendar.DAY_OF_WEEK));
        assertEquals(7, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(30, at.get(Calendar.MINUTE));
        // The row is fetched again so that it shows the alarm-on icon now that the route has an
        // alarm.
        ImageView alarmIcon = row(list, 1).findViewById(R.id.ic_alarm);
        assertEquals(R.drawable.ic_alarm_on_black_24dp, shadowOf(alarmIcon.getDrawable()).getCreatedFromResId());

        // when it goes off, the route's run state is fetched and shown
        shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).fireAlarm(monday);
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        await(() -> !shadowOf(notifications).getAllNotifications().isEmpty());
        Notification notification = shadowOf(notifications).getAllNotifications().get(0);
        // Only the start is fixed: the route name in brackets, then the stop's arrival; the rest
        // of the text is not checked.
        assertTrue(notification.extras.getString(Notification.EXTRA_TEXT).startsWith("[1호차 등교] 역삼공원 도착, "));
        notification.contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        // The notification's intent fires outside any activity, so the started intent is taken
        // from the application.
        BuslineDetailActivity route = Robolectric.buildActivity(BuslineDetailActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // Waits until the detail activity has placed its fragment, whose arguments must carry
        // route 10.
        serve(() -> route.getSupportFragmentManager().findFragmentById(R.id.container) != null);
        assertEquals("10", route.getSupportFragmentManager().findFragmentById(R.id.container).getArguments().getString("routeno"));
        // with the server out of reach, it still tells that no live data is at hand
        server.stop();
        // The finally block restarts the server even if the await fails, so the next test starts
        // with a running server.
        try {
            // Firing the weekly alarm again with no server reachable must still post a
            // notification, this time with the route's no-live-data message.
            shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).fireAlarm(alarms().get(0));
            await(() -> shadowOf(notifications).getAllNotifications().stream()
                    .anyMatch(n -> "1호차 등교 실시간 운행 정보가 없습니다.".equals(n.extras.getString(Notification.EXTRA_TEXT))));
        } finally {
            startServer();
        }

        ((Switch) alarm.findViewById(R.id.push_switch)).setChecked(false);
        // Switching push off on the still-open alarm screen cancels the alarm at once, without
        // Done, and the re-fetched row shows the add-alarm icon again.
        assertTrue(alarms().isEmpty());
        alarmIcon = row(list, 1).findViewById(R.id.ic_alarm);
        assertEquals(R.drawable.ic_alarm_add_black_24dp, shadowOf(alarmIcon.getDrawable()).getCreatedFromResId());
    }
}
