/*
 * Robolectric walk through the guardian-verification and location-consent screens against the
 * local bus server. Each flow opens AuthMainActivity, taps register, fills
 * AuthInputUserInfoActivity and requests a code, then builds the next screen from the intent the
 * previous one started, because Robolectric records started activities instead of launching them.
 * The server's sentCode returns the code it issued for a digits-only phone number, and await or
 * waitForStart poll while the asynchronous requests complete. UserSession and MyApplication.items
 * are shared singletons, so each test first sets the session values it needs.
 */
package com.renrarex.android.eldavo.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static server.LocalBusServer.await;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.renrarex.android.eldavo.MainActivity2;
import com.renrarex.android.eldavo.MyApplication;
import com.renrarex.android.eldavo.R;
import com.renrarex.android.eldavo.ansim.BoardingPagerActivity;
import com.renrarex.android.eldavo.mech.net.ApiLoginResult;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import api.LoginRequest;
import http.Call;
import server.WithBusServer;
import session.UserSession;

/** Guardian verification and location-info consent through AuthMain -> AuthInputUserInfo -> AuthCodeCompare. */
@RunWith(RobolectricTestRunner.class)
public class AuthFlowTest extends WithBusServer {

    /** ButterKnife's click debounce is static and re-enabled by a post on the main looper, which each test resets. */
    @Before
    public void enableClicks() throws Exception {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        // The field is static, so null is passed as the instance.
        enabled.setBoolean(null, true);
    }

    @Test
    public void guardianVerifiedWithTheSmsCodeGetsTheCardsAndTheBoardingHistory() {
        AuthCodeCompareActivity compare = openCodeCompare(guardianMain(), "김하늘", "김민준", "010-1234-5678");
        // Digits are masked in the middle and last groups: "010-1234-5678" shows as
        // "010-12**-56**".
        assertEquals("010-12**-56**", text(compare, R.id.text_phone));

        // The code is looked up by the digits-only number even though the dashed form was typed.
        enterCode(compare, server.sentCode("01012345678"));
        Intent next = waitForStart(compare);

        assertEquals(BoardingPagerActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(compare.isFinishing());
        assertTrue(UserSession.getInstance().isAnsimVerified());
        // The successful check also loaded user 1001's two cards into MyApplication.items.
        assertEquals(2, MyApplication.getInstance().items.size());
        assertEquals("T101", MyApplication.getInstance().items.get(1).getTagId());
    }

    @Test
    public void aWrongCodeIsRefusedByTheServer() {
        AuthCodeCompareActivity compare = openCodeCompare(guardianMain(), "김하늘", "김민준", "01012345678");
        String code = server.sentCode("01012345678");

        // Picks whichever of two fixed codes differs from the sent one, so the entry is always
        // wrong.
        enterCode(compare, code.equals("000000") ? "111111" : "000000");

        await(() -> compare.getString(R.string.register_ansim_authentication_error).equals(ShadowToast.getTextOfLatestToast()));
        // No next screen was started and the code screen stays open.
        assertNull(shadowOf(compare).getNextStartedActivity());
        assertFalse(compare.isFinishing());
    }

    @Test
    public void locationConsentIsSavedWithTheLoginThenAlreadyCertified() throws Exception {
        // The login is run synchronously so its parsed result can travel in the intent's
        // API_LOGIN_RESULT extra.
        Call<ApiLoginResult> login = MyApplication.getAppComponent().login(new LoginRequest().setLoginId("parent02").setCertKey("xyz789"));
        login.execute();
        Intent intent = new Intent().putExtra("AUTH_TYPE", "TYPE_USE_LOCATION_INFO").putExtra("API_LOGIN_RESULT", login.parse())
                .putExtra("userid", "parent02").putExtra("certkey", "xyz789").putExtra("autologin", true);
        AuthMainActivity main = Robolectric.buildActivity(AuthMainActivity.class, intent).setup().get();
        AuthCodeCompareActivity compare = openCodeCompare(main, "이도윤", null, "01098765432");
        String code = server.sentCode("01098765432");

        // the server checks the code here: a wrong one shows its message and the screen stays
        enterCode(compare, code.equals("000000") ? "111111" : "000000");
        // The error text is the server's message, not a string resource, which is why it is
        // compared literally.
        await(() -> "인증번호가 맞지 않습니다.".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(compare).getNextStartedActivity());

        enterCode(compare, code);
        assertEquals(MainActivity2.class.getName(), waitForStart(compare).getComponent().getClassName());
        UserSession session = UserSession.getInstance();
        assertTrue(session.isLocationInfoAgreed());
        assertEquals("parent02", session.getUserId());
        // The cert key was given in lower case at login and is stored upper-cased: "xyz789"
        // becomes "XYZ789".
        assertEquals("XYZ789", session.getCertKey());
        assertEquals("T200", MyApplication.getInstance().items.get(0).getTagId());

        // once agreed, any code is answered "already certified" and the app goes on to the main screen
        AuthCodeCompareActivity again = Robolectric.buildActivity(AuthCodeCompareActivity.class, compare.getIntent()).setup().get();
        enterCode(again, "000000");
        assertEquals(MainActivity2.class.getName(), waitForStart(again).getComponent().getClassName());
        assertEquals("이미 인증되었습니다.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theCodeExpiresAfterThreeMinutesAndCanBeRequestedAgainThreeTimes() {
        AuthCodeCompareActivity compare = openCodeCompare(guardianMain(), "김하늘", "김민준", "01012345678");
        View again = compare.findViewById(R.id.button_request_authcode);
        assertEquals(View.INVISIBLE, again.getVisibility());

        // Advancing the main looper's clock by three minutes fires the expiry timer, which shows
        // the request button and the help text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(3));
        assertEquals(View.VISIBLE, again.getVisibility());
        assertEquals(View.VISIBLE, compare.findViewById(R.id.tv_authenticate_help).getVisibility());

        // Each of three re-requests hides the button at once and ends in a toast; the count is
        // read before the click so await can tell that a new toast has arrived.
        for (int i = 0; i < 3; i++) {
            int toasts = ShadowToast.shownToastCount();
            again.performClick();
            assertEquals(View.INVISIBLE, again.getVisibility());
            await(() -> ShadowToast.shownToastCount() > toasts);
        }
        // The fourth request is refused: the toast reports retryCount=4 and the sent code stays
        // what it was before.
        String last = server.sentCode("01012345678");
        again.performClick();
        assertEquals("retryCount=4", ShadowToast.getTextOfLatestToast());
        assertEquals(last, server.sentCode("01012345678"));

        // after the last allowed request expires, no further request is offered
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(3));
        // Once the last code expires the button stays hidden, so no further request can be made.
        assertEquals(View.INVISIBLE, again.getVisibility());
    }

    @Test
    public void theInfoScreenOpensTheTermsAndSendsNoShortPhoneNumber() {
        Intent intent = new Intent().putExtra("AUTH_TYPE", "TYPE_ANSIM");
        AuthInputUserInfoActivity input = Robolectric.buildActivity(AuthInputUserInfoActivity.class, intent).setup().get();
        input.findViewById(R.id.auth_input_user_info_layout_text_terms).performClick();
        Intent terms = shadowOf(input).getNextStartedActivity();
        assertEquals(AuthWebViewActivity.class.getName(), terms.getComponent().getClassName());
        assertEquals(input.getString(R.string.terms_of_privacy_html), terms.getStringExtra("EXTRA_HTML_DATA"));
        // Lets the terms launch finish on the main looper before the form is used.
        shadowOf(Looper.getMainLooper()).idle();

        // "0101234" has only seven digits, too short to pass the phone check.
        fill(input, "김하늘", "김민준", "0101234");

        input.findViewById(R.id.auth_input_user_info_button_request_authcode).performClick();

        assertEquals(input.getString(R.string.error_invalid_phone),
                String.valueOf(((com.google.android.material.textfield.TextInputLayout) input.findViewById(R.id.text_input_layout3)).getError()));
        // The request is blocked on the device: the error shows on the phone field's layout and no
        // screen is started.
        assertNull(shadowOf(input).getNextStartedActivity());
    }

    /** The guardian screen as the login or the More screen opens it, for user 1001. */
    private static AuthMainActivity guardianMain() {
        // User 1001 with service type 1 is the session whose code requests and cards the guardian
        // tests check.
        UserSession session = UserSession.getInstance();
        session.setUserNo("1001");
        session.setCertKey("ABC123");
        session.setServiceType(1);
        Intent intent = new Intent().putExtra("AUTH_TYPE", "TYPE_ANSIM");
        return Robolectric.buildActivity(AuthMainActivity.class, intent).setup().get();
    }

    /** Register on the main screen, fill in the info screen and request a code; returns the code screen. */
    private static AuthCodeCompareActivity openCodeCompare(AuthMainActivity main, String child, String parent, String phone) {
        main.findViewById(R.id.auth_main_button_register).performClick();
        Intent toInput = shadowOf(main).getNextStartedActivity();
        assertEquals(AuthInputUserInfoActivity.class.getName(), toInput.getComponent().getClassName());
        AuthInputUserInfoActivity input = Robolectric.buildActivity(AuthInputUserInfoActivity.class, toInput).setup().get();
        fill(input, child, parent, phone);
        input.findViewById(R.id.auth_input_user_info_button_request_authcode).performClick();
        // The code request goes to the server first, so the next screen starts only after its
        // answer.
        Intent toCompare = waitForStart(input);
        assertEquals(AuthCodeCompareActivity.class.getName(), toCompare.getComponent().getClassName());
        return Robolectric.buildActivity(AuthCodeCompareActivity.class, toCompare).setup().get();
    }

    /**
     * fill always ticks the privacy consent box along with the fields it sets; a null parent
     * leaves the second field as it was.
     */
    private static void fill(AuthInputUserInfoActivity input, String child, String parent, String phone) {
        ((EditText) input.findViewById(R.id.edit_text1)).setText(child);
        if (parent != null) {
            ((EditText) input.findViewById(R.id.edit_text2)).setText(parent);
        }
        ((EditText) input.findViewById(R.id.edit_text3)).setText(phone);
        ((CheckBox) input.findViewById(R.id.checkbox_piracy)).setChecked(true);
    }

    private static void enterCode(AuthCodeCompareActivity compare, String code) {
        ((EditText) compare.findViewById(R.id.et_authentication_code)).setText(code);
        View complete = compare.findViewById(R.id.button_authenticate_complete);
        // Asserting that the button is enabled makes a disabled button fail here instead of the
        // click being silently ignored.
        assertTrue(complete.isEnabled());
        complete.performClick();
    }

    private static Intent waitForStart(Activity activity) {
        // peek leaves the intent queued for the get that follows, which removes and returns it.
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
