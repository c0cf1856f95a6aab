/*
 * Sends Parse-style RECEIVE broadcasts carrying a JSON payload to the app and checks what the
 * receiver does for each ub_push_type: the notification it posts, the activity its content intent
 * starts with that intent's extras, and the receipt logged by the bus server. Types 1 to 5 cover
 * boarding, notice, route notice under the favourites filter, route status grouped under a
 * summary, and answer. Setup puts user 1001 in the session, and the helpers idle the main looper
 * so each broadcast or tap is handled before the shadows are read.
 */
package com.renrarex.android.eldavo.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static server.LocalBusServer.await;
import static server.LocalBusServer.serve;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;

import androidx.fragment.app.Fragment;

import com.eldavo.android.mech.db.BusDBContract;
import com.renrarex.android.eldavo.MainActivity2;
import com.renrarex.android.eldavo.R;
import com.renrarex.android.eldavo.ansim.BoardingPagerActivity;
import com.renrarex.android.eldavo.busline.BuslineDetailActivity;
import com.renrarex.android.eldavo.notice.NoticeListActivity;
import com.renrarex.android.eldavo.qna.QuestionListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

import server.WithBusServer;
import session.UserSession;

@RunWith(RobolectricTestRunner.class)
public class PushBroadcastReceiverTest extends WithBusServer {
    private Application app;
    private NotificationManager manager;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Kept so each test can read every notification posted through the shadow
        // NotificationManager.
        manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        UserSession.getInstance().setUserNo("1001");
    }

    /** The push as the system hands it to the app: a RECEIVE broadcast carrying the payload. */
    private List<Notification> push(String data) {
        // Limited to the app's package and sent on channel parent01. The method returns every
        // notification posted so far, not only the new one.
        app.sendBroadcast(new Intent("com.parse.push.intent.RECEIVE").setPackage(app.getPackageName())
                .putExtra("com.parse.Channel", "parent01").putExtra("com.parse.Data", data));
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(manager).getAllNotifications();
    }

    /** Taps the notification and returns the activity it starts. */
    private Intent tap(Notification notification) throws Exception {
        // The pending intent fires outside any activity, so the started intent is read from the
        // application.
        notification.contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    private Map<String, String> lastReceipt(int count) {
        // Waits until the server holds at least count receipts, then returns the newest. Callers
        // pass the size read before the push plus one, so an older receipt is not mistaken for
        // this push's.
        await(() -> server.pushLog().size() >= count);
        List<Map<String, String>> log = server.pushLog();
        return log.get(log.size() - 1);
    }

    @Test
    public void boardingPushOpensTheBoardingPagesWithTheTag() throws Exception {
        int receipts = server.pushLog().size();
        List<Notification> shown = push("{\"title\":\"Boarding\",\"alert\":\"Kim boarded\",\"ub_push_type\":1,"
                + "\"tag_no\":\"0001\",\"tag_id\":\"T100\",\"tag_user_name\":\"Kim\",\"ub_push_send_id\":\"77\"}");

        assertEquals(1, shown.size());
        assertEquals("Kim boarded", shown.get(0).extras.getString(Notification.EXTRA_TEXT));
        Intent opened = tap(shown.get(0));
        assertEquals(BoardingPagerActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("T100", opened.getStringExtra("tag_id"));
        assertEquals("Kim", opened.getStringExtra("tag_user_name"));
        Map<String, String> receipt = lastReceipt(receipts + 1);
        // push_type echoes ub_push_type, push_receive_id echoes ub_push_send_id, tagid echoes
        // tag_id, and push_onoff is "1" while push is on.
        assertEquals("1", receipt.get("push_type"));
        assertEquals("77", receipt.get("push_receive_id"));
        assertEquals("T100", receipt.get("tagid"));
        assertEquals("1", receipt.get("push_onoff"));
    }

    @Test
    public void noticePushOpensTheNotices() throws Exception {
        List<Notification> shown = push("{\"title\":\"Notice\",\"alert\":\"No school bus on Friday\",\"ub_push_type\":2}");

        assertEquals(NoticeListActivity.class.getName(), tap(shown.get(0)).getComponent().getClassName());
    }

    @Test
    public void routeNoticeIsShownOnlyForFavouriteRoutesWhenTheFilterIsOn() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putBoolean("key_push_filter_enabled_preference", true).apply();
        // Only route 10 is a favourite of user 1001, so with the filter on the route 20 push posts
        // nothing and the route 10 push posts one notification.
        BusDBContract.TBLFAVORITEROUTE.newBuilder().setROUTENO(10).setUSERNO(1001).insert();

        assertTrue(push("{\"alert\":\"Route 20 is late\",\"ub_push_type\":3,\"routeno\":\"20\"}").isEmpty());
        List<Notification> shown = push("{\"alert\":\"Route 10 is late\",\"ub_push_type\":3,\"routeno\":\"10\"}");
        assertEquals(1, shown.size());
        assertEquals(NoticeListActivity.class.getName(), tap(shown.get(0)).getComponent().getClassName());
    }

    @Test
    public void routeStatusPushesAreGroupedAndOpenTheRouteDetail() throws Exception {
        push("{\"alert\":\"Bus 7 left Hanbit Apt.\",\"ub_push_type\":4,\"routeno\":\"10\"}");
        List<Notification> shown = push("{\"alert\":\"Bus 7 arrived at the school\",\"ub_push_type\":4,\"routeno\":\"10\"}");

        // Two status pushes give three notifications: one per push plus a group summary with id
        // 1000.
        assertEquals(3, shown.size());
        Notification summary = shadowOf(manager).getNotification(1000);
        assertTrue((summary.flags & Notification.FLAG_GROUP_SUMMARY) != 0);
        assertEquals("com.renrarex.android.eldavo.groupKey", summary.getGroup());
        // The summary's position in the list is not fixed, so the child is whichever of the first
        // two entries is not the summary.
        Notification child = shown.get(0) == summary ? shown.get(1) : shown.get(0);
        assertEquals("com.renrarex.android.eldavo.groupKey", child.getGroup());
        Intent opened = tap(child);
        assertEquals(BuslineDetailActivity.class.getName(), opened.getComponent().getClassName());
        // ROUTE_NO travels as a long extra, while the detail fragment gets routeno as a string
        // argument.
        assertEquals(10L, opened.getLongExtra("ROUTE_NO", 0));

        // The route detail: the routes are fetched again since their modify date changed, then route 10 is shown.
        BuslineDetailActivity detail = Robolectric.buildActivity(BuslineDetailActivity.class, opened).setup().get();
        serve(() -> detail.getSupportFragmentManager().findFragmentById(R.id.container) != null);
        Fragment fragment = detail.getSupportFragmentManager().findFragmentById(R.id.container);
        assertEquals("10", fragment.getArguments().getString("routeno"));
        assertEquals("1호차 등교", fragment.getArguments().getString("routename"));
        assertTrue(UserSession.getInstance().getRouteModifyInfo() != 0);

        // Going back from a detail opened by a push starts MainActivity2 with the route and push
        // type, and finishes the detail.
        detail.onBackPressed();
        Intent main = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity2.class.getName(), main.getComponent().getClassName());
        assertEquals(10L, main.getLongExtra("ROUTE_NO", 0));
        assertEquals(4, main.getIntExtra("ub_push_type", 0));
        assertTrue(detail.isFinishing());
    }

    @Test
    public void answerPushOpensTheQuestionsWithTheInquiry() throws Exception {
        List<Notification> shown = push("{\"title\":\"Answer\",\"alert\":\"Your question was answered\",\"ub_push_type\":5,\"inquiry_no\":\"42\"}");

        Intent opened = tap(shown.get(0));
        assertEquals(QuestionListActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("42", opened.getStringExtra("inquiry_no"));
    }

    @Test
    public void pushSwitchedOffShowsNothingButTheReceiptIsLogged() throws Exception {
        int receipts = server.pushLog().size();
        // Push is switched off in the session only; the broadcast still reaches the receiver.
        UserSession.getInstance().setPushEnabled(false);

        assertTrue(push("{\"alert\":\"No school bus on Friday\",\"ub_push_type\":2}").isEmpty());
        // A receipt is still logged, with push_onoff "2" marking that push was off.
        assertEquals("2", lastReceipt(receipts + 1).get("push_onoff"));
    }
}
