/*
 * Exercises the boarding QR flow of ActivityBoardingQR, whose screens are destinations inside a
 * navigation host, against one local server shared by the whole class through WithBusServer.
 * Helpers find the host's current fragment and read its binding from the root view's tag. on()
 * checks that both the destination id and the shown fragment's class match, and waitFor advances
 * the main looper's clock in 10 ms steps while server answers arrive. The tests cover phone
 * verification by SMS code through to the QR screen, a later start that skips verification,
 * drawing and decoding the QR code with its five-minute countdown and renewal, and the monthly and
 * daily boarding records.
 */
package com.renrarex.android.eldavo.qr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavDestination;
import androidx.navigation.fragment.FragmentNavigator;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.renrarex.android.eldavo.AppDriver;
import com.renrarex.android.eldavo.IntroActivity;
import com.renrarex.android.eldavo.MainActivity2;
import com.renrarex.android.eldavo.R;
import com.renrarex.android.eldavo.qr.ui.activity.ActivityBoardingQR;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import api.ApiConfig;
import app.binding.AbstractBoardingRecordsBinding;
import app.binding.AbstractBusStopListBinding;
import app.binding.AbstractQrCodeBinding;
import app.binding.AuthCodeInputBaseBinding;
import app.binding.BusStopDetailBinding;
import app.binding.QrUserInfoBaseBinding;
import remote.QRApi;
import server.LocalBusServer;
import server.WithBusServer;
import session.UserSession;

/** The boarding QR screens as the favourites' QR button opens them, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class BoardingQrTest extends WithBusServer {
    /**
     * The phone entered on the auth screen; smsCode requests the code for this same number.
     */
    private static final String PHONE = "01055556666";
    /**
     * Set by open and replaced by the second start in the first test; every helper reads the
     * screen from it.
     */
    private ActivityBoardingQR activity;

    @Before
    public void signIn() {
        UserSession session = UserSession.getInstance();
        session.setUserNo("1001");
        // The same QR type 2 that settle passes to requestPeriodList.
        session.setQrType(2);
    }

    private void open(boolean verified) {
        // This flag chooses the first screen: an unverified user opens at qr_auth, a verified one
        // at qr_check.
        UserSession.getInstance().setQrAuthorized(verified);
        activity = Robolectric.buildActivity(ActivityBoardingQR.class,
                new Intent(RuntimeEnvironment.getApplication(), ActivityBoardingQR.class)).setup().get();
    }

    private Fragment screen() {
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.qt_check_fragment_container);
        // The primary navigation fragment of the host's child manager is the destination currently
        // shown.
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    @SuppressWarnings("unchecked")
    private <T> T binding() {
        // The cast target comes from the caller's declared type, so a wrong type fails with
        // ClassCastException at the assignment.
        return (T) screen().getView().getTag(R.id.dataBinding);
    }

    private boolean on(int destination) {
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.qt_check_fragment_container);
        NavDestination current = host.getNavController().getCurrentDestination();
        // The destination can change before its fragment exists. Requiring a fragment with a view
        // and of the destination's class keeps binding() from returning the previous screen's
        // binding.
        return current.getId() == destination && screen() != null && screen().getView() != null
                && screen().getClass().getName().equals(((FragmentNavigator.Destination) current).getClassName());
    }

    /** Lets the server's answers and the main looper run until done holds. */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Runs at most 300 rounds of a 10 ms sleep plus 10 ms of looper clock, about 3 s of each.
        // Unlike LocalBusServer.await, it moves the clock, so delayed posts such as countdown
        // ticks also run.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * The screen asks for a code on resume and again once laid out; the QR client answers in order,
     * so one more call's answer means both have landed, before the clock is moved on.
     */
    private static void settle() {
        AtomicBoolean answered = new AtomicBoolean();
        // The QR client answers in order, so an answer to this extra request means the screen's
        // two earlier code requests have already been answered.
        QRApi.getInst().requestPeriodList("1001", 2, "202601", 1, 1, answer -> answered.set(true));
        LocalBusServer.await(answered::get);
        // Runs the callbacks those answers posted, so the drawn code is final before it is decoded
        // or the clock is moved on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static AlertDialog dialog() {
        // This may return a dialog that was already dismissed, so waits check isShowing as well.
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    private static String message(AlertDialog dialog) {
        return shadowOf(dialog).getMessage().toString();
    }

    /** The code the SMS would carry: the server answers a request for the phone with it. */
    private static String smsCode() throws Exception {
        // Posts the phone as a form field straight to the server, without going through the app;
        // the authcode in the JSON answer is the code the compare screen accepts.
        HttpURLConnection c = (HttpURLConnection) new URL(ApiConfig.getBaseUrl() + "/qr_request_authcode").openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(("phone=" + PHONE).getBytes(StandardCharsets.UTF_8));
        }
        // getInputStream throws an IOException on an HTTP error status, which fails the test.
        return new JSONObject(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getString("authcode");
    }

    /**
     * Searches the view tree depth-first for a TextView whose text equals the string exactly, and
     * returns as soon as one matches.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Phone and consent send the code; a wrong code is refused with the server's word; the right one completes. */
    @Test
    public void phoneIsVerifiedWithTheSmsCode() throws Exception {
        open(false);
        assertTrue(on(R.id.qr_auth));
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        assertEquals(activity.getString(R.string.title_boarding_qr_auth), toolbar.getTitle().toString());
        AuthCodeInputBaseBinding phone = binding();
        phone.inputField.setText(PHONE);
        // Clicking the consent row ticks the checkbox; with a phone entered, that makes the send
        // button, frameLayout, clickable.
        phone.rootLayout.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(phone.checkBox.isChecked());
        assertTrue(phone.frameLayout.isClickable());
        phone.frameLayout.performClick();
        // Sending asks the server for a code, so the move to the compare screen is awaited rather
        // than assumed.
        waitFor(() -> on(R.id.qr_auth_compare));

        BusStopDetailBinding compare = binding();
        String code = smsCode();
        // Makes a code that is surely wrong by changing its first digit: a leading 9 becomes 0 and
        // any other digit becomes 9. For example, 4821 is entered as 9821 and 9310 as 0310.
        compare.leftButton.editText.setText(code.charAt(0) == '9' ? "0" + code.substring(1) : "9" + code.substring(1));
        compare.middleLayout.performClick();
        waitFor(() -> dialog() != null && dialog().isShowing());
        assertEquals("인증번호가 맞지 않습니다.", message(dialog()));
        // Dismissing the refusal leaves the user on the compare screen to try again.
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(on(R.id.qr_auth_compare));

        compare.leftButton.editText.setText(code);
        compare.middleLayout.performClick();
        waitFor(() -> on(R.id.qr_auth_complete));
        // The completion screen shows the name the server holds for this user, and the session now
        // records the verification.
        assertTrue(shows(screen().getView(), "박지우"));
        assertTrue(UserSession.getInstance().isQrAuthorized());
        ((QrUserInfoBaseBinding) binding()).frameLayout.performClick();
        waitFor(() -> on(R.id.qr_check));

        // the next start's login keeps the verification, and Boarding QR goes straight to the QR code
        UserSession.getInstance().setUserId("parent01");
        UserSession.getInstance().setCertKey("ABC123");
        UserSession.getInstance().setAutoLogin(true);
        assertEquals(MainActivity2.class, new AppDriver().start(IntroActivity.class, new Intent(Intent.ACTION_MAIN)).getClass());
        // Opened without the explicit intent, as a later start would open it; it must skip
        // verification and go straight to qr_check.
        activity = Robolectric.buildActivity(ActivityBoardingQR.class).setup().get();
        waitFor(() -> on(R.id.qr_check));
    }

    /** A verified user gets the QR code of the server's code, counting down from 5:00; expiry offers a new one. */
    @Test
    public void qrCodeIsDrawnAndCountsDown() throws Exception {
        open(true);
        waitFor(() -> on(R.id.qr_check));
        AbstractQrCodeBinding qr = binding();
        // Waits for the redraw at the laid-out size, since the first draw happens before layout.
        waitFor(() -> drawn(qr));
        // The code is requested twice and may be redrawn, so settle makes sure the last answer has
        // landed before decoding.
        settle();
        String first = decode(((BitmapDrawable) qr.qrCodeImage.getDrawable()).getBitmap());
        // The message argument shows the decoded text if the prefix does not match.
        assertTrue(first, first.startsWith("ELDAVO-QR-501-"));
        // Moving the looper clock 60 s runs the countdown's posted ticks; depending on how the
        // ticks line up, it reads 04:00 or 03:59.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        String left = countdownText(qr);
        assertTrue(left, left.equals("04:00") || left.equals("03:59"));

        // Four more minutes makes five in all, so the count reaches 00:00 and the expiry dialog
        // appears.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(4));
        assertEquals("00:00", countdownText(qr));
        assertEquals(activity.getString(R.string.dialog_qr_check_time_expired), message(dialog()));
        // Clearing the image makes drawn() false until a new code is drawn, so the wait below
        // cannot pass on the old bitmap.
        qr.qrCodeImage.setImageDrawable(null);
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> drawn(qr));
        // A new code restarts the count at five minutes.
        assertEquals("05:00", countdownText(qr));
    }

    /** Drawn at the image's laid-out size (before layout it is drawn at the code's own size). */
    private static boolean drawn(AbstractQrCodeBinding qr) {
        // Before layout the bitmap has the code's own width, which differs from the view's, so
        // equal widths mark the redraw done after layout.
        return qr.qrCodeImage.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) qr.qrCodeImage.getDrawable()).getBitmap().getWidth() == qr.qrCodeImage.getWidth();
    }

    private static String countdownText(AbstractQrCodeBinding qr) {
        // The countdown is read as the root's first child, so this helper depends on that position
        // in the layout.
        return ((TextView) ((ViewGroup) qr.getRoot()).getChildAt(0)).getText().toString();
    }

    private static String decode(Bitmap bitmap) throws Exception {
        // RGBLuminanceSource takes ARGB ints row by row, so the bitmap's width serves as the
        // stride.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        // QRCodeReader throws if it finds no code in the binarized image, which fails the test.
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
    }

    /** From the QR screen: the month lists its days with counts, and a day lists its records. */
    @Test
    public void dayOfTheMonthListsItsRecords() throws Exception {
        open(true);
        waitFor(() -> on(R.id.qr_check));
        ((AbstractQrCodeBinding) binding()).checkRecordsButton.performClick();
        waitFor(() -> on(R.id.qr_select_period));
        AbstractBusStopListBinding period = binding();
        waitFor(() -> period.stopList.getChildCount() > 0);
        // The period screen opens on the current month, formatted for Korea with year and month;
        // the test uses the real clock.
        assertTrue(shows(period.getRoot(), new SimpleDateFormat("yyyy년 M월", Locale.KOREA).format(new Date())));
        String today = new SimpleDateFormat("dd", Locale.KOREA).format(new Date());
        View first = period.stopList.getChildAt(0);
        assertTrue(shows(first, today));
        // Besides today's day of the month, the first row shows the count 2, which matches the two
        // records listed below.
        assertTrue(shows(first, "2"));

        first.performClick();
        waitFor(() -> on(R.id.qr_boarding_records));
        AbstractBoardingRecordsBinding records = binding();
        RecyclerView list = records.recordsView;
        // Waits until both of the day's records are laid out as children; each row shows its
        // vehicle's plate, and row 0 also its time.
        waitFor(() -> list.getChildCount() == 2);
        assertTrue(shows(list.getChildAt(0), "서울70바5678"));
        assertTrue(shows(list.getChildAt(0), "14:44"));
        assertTrue(shows(list.getChildAt(1), "서울70바1234"));
        // With records present, the empty hint stays hidden.
        assertEquals(View.GONE, records.emptyHintText.getVisibility());
    }
}
