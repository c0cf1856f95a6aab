/*
 * Drives QuestionListActivity under Robolectric against a local BusServer that is started before
 * each test and stopped after it. One test writes a question from the options menu, then checks
 * that it is listed first and opens with no answer. Another opens the activity with an inquiry_no
 * extra and expects that inquiry's detail together with its answer. The last checks the post
 * button's length rule, a server error code shown in a toast, and the empty view when the server
 * is unreachable. All server waits go through LocalBusServer.await, which idles the main looper
 * between polls.
 */
package com.renrarex.android.eldavo.qna;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static server.LocalBusServer.await;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renrarex.android.eldavo.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.BusServer;
import server.LocalBusServer;
import session.UserSession;

/** The personal inquiries as MoreFragment (no extras) and a push (inquiry_no) open them, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class QuestionScreensTest {
    /**
     * A new server for each test lets the last test stop it partway through without affecting the
     * other tests.
     */
    private BusServer server;

    @Before
    public void startServer() throws Exception {
        server = LocalBusServer.start();
        // The first test expects this user to start with exactly one inquiry on the server.
        UserSession.getInstance().setUserNo("1001");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void aWrittenQuestionIsListedFirstAndOpens() throws Exception {
        QuestionListActivity activity = Robolectric.buildActivity(QuestionListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recy);
        // The list loads asynchronously, so the test waits for the one existing row before
        // replacing the list with the write screen.
        await(() -> list.getAdapter().getItemCount() == 1);

        // The write screen opens in the same activity, and its fields are then found by id there.
        // Idling the main looper lets the pending UI work finish first.
        shadowOf(activity).clickMenuItem(R.id.action_write_question);
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) activity.findViewById(R.id.et_title)).setText("Late bus");
        ((EditText) activity.findViewById(R.id.et_content)).setText("The 8:05 came at 8:20.");
        Button post = activity.findViewById(R.id.btn_post_question);
        // Both fields are long enough here. The last test shows that a two-character title keeps
        // the button disabled.
        assertTrue(post.isEnabled());
        post.performClick();
        // A successful post brings the list back, so the wait ends once a recy view exists again.
        await(() -> activity.findViewById(R.id.recy) != null);
        assertEquals(activity.getString(R.string.text_register_complete), ShadowToast.getTextOfLatestToast());

        // The list is looked up anew because it was rebuilt. The new question is expected at row
        // 0, ahead of the existing one.
        RecyclerView relisted = activity.findViewById(R.id.recy);
        await(() -> relisted.getAdapter().getItemCount() == 2);
        // getChildAt needs laid-out children, so the list is measured and laid out at 480 by 800
        // pixels.
        relisted.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        relisted.layout(0, 0, 480, 800);
        relisted.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Late bus", text(activity, R.id.tv_title));
        assertEquals("The 8:05 came at 8:20.", text(activity, R.id.tv_content));
        // no answer yet
        assertEquals(View.GONE, activity.findViewById(R.id.tv_answer_content).getVisibility());
    }

    @Test
    public void aPushsInquiryNoOpensThatQuestionWithItsAnswer() throws Exception {
        // inquiry_no arrives as a String, the way a push delivers it. With it set, the activity
        // shows that inquiry's detail instead of the list.
        Intent intent = new Intent().putExtra("inquiry_no", "1");
        QuestionListActivity activity = Robolectric.buildActivity(QuestionListActivity.class, intent).setup().get();
        // The detail loads asynchronously, so a non-empty title marks that it has arrived.
        await(() -> text(activity, R.id.tv_title).length() > 0);
        assertEquals("하차 정류장 변경", text(activity, R.id.tv_title));
        assertEquals("2024-03-01 10:00:00", text(activity, R.id.tv_date));
        // Inquiry 1 has an answer on the server, so the answer view shows it, unlike the
        // just-written question, whose answer view is gone.
        assertEquals("담임 선생님께 신청해 주세요.", text(activity, R.id.tv_answer_content));
    }

    @Test
    public void shortInputKeepsPostOffAndTheServersRefusalOrFailureIsShown() throws Exception {
        QuestionListActivity activity = Robolectric.buildActivity(QuestionListActivity.class).setup().get();
        shadowOf(activity).clickMenuItem(R.id.action_write_question);
        shadowOf(Looper.getMainLooper()).idle();
        EditText title = activity.findViewById(R.id.et_title);
        ((EditText) activity.findViewById(R.id.et_content)).setText("abc");
        // A two-character title keeps posting off even though the content has three characters.
        title.setText("ab");
        Button post = activity.findViewById(R.id.btn_post_question);
        assertFalse(post.isEnabled());

        // a user the server does not know: its error code comes back as the message
        title.setText("abc");
        // The user number is changed after the screen is built; the test relies on it being read
        // from UserSession at post time.
        UserSession.getInstance().setUserNo("9999");
        post.performClick();
        // The server refuses an unknown user, and the toast shows its error code in brackets ahead
        // of its message.
        await(() -> "[121] 등록되지 않은 사용자 입니다.".equals(ShadowToast.getTextOfLatestToast()));

        // server down: the list empties and the failure is shown
        server.stop();
        // A new list opened after the server has stopped fails to connect. The toast names the
        // exception, and the list's empty view becomes visible.
        QuestionListActivity list = Robolectric.buildActivity(QuestionListActivity.class).setup().get();
        await(() -> ShadowToast.getTextOfLatestToast().contains("ConnectException"));
        assertEquals(View.VISIBLE, list.findViewById(android.R.id.empty).getVisibility());
    }

    private static String text(QuestionListActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
