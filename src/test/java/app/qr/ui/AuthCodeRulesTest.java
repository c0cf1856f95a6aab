/*
 * Checks two rules the verification screens use: which phone numbers AuthCodeInputViewModel
 * accepts, and how BusStopViewModel times code entry. The timer test uses a hand-built lifecycle
 * and Robolectric's paused main looper, so time passes only when the test idles the looper.
 */
package app.qr.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.text.SpannableStringBuilder;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules the verification screens rest on: the phone number's form, and the code's time. */
@RunWith(RobolectricTestRunner.class)
public class AuthCodeRulesTest {

    @Test
    public void onlyMobileNumbersAreAccepted() {
        // Eleven digits with a 010 prefix pass, and so do dashed groups with 011; a 02 prefix,
        // seven digits and twelve digits all fail.
        assertTrue(AuthCodeInputViewModel.isPhoneNumber("01055556666"));
        assertTrue(AuthCodeInputViewModel.isPhoneNumber("011-555-6666"));
        assertFalse(AuthCodeInputViewModel.isPhoneNumber("0255556666"));
        assertFalse(AuthCodeInputViewModel.isPhoneNumber("0105555"));
        assertFalse(AuthCodeInputViewModel.isPhoneNumber("010555566667"));
    }

    /** Paused time does not count; at three minutes the entry closes and expiry is told once; a resend opens it. */
    @Test
    public void codeExpiresAfterThreeRunningMinutesAndResendReopensIt() {
        // createUnsafe skips the main-thread check, and the lambda serves as the LifecycleOwner;
        // RESUMED makes the observers below active.
        LifecycleRegistry lifecycle = LifecycleRegistry.createUnsafe(() -> null);
        LifecycleOwner owner = () -> lifecycle;
        lifecycle.setCurrentState(Lifecycle.State.RESUMED);
        BusStopViewModel vm = new BusStopViewModel();
        List<Boolean> expired = new ArrayList<>();
        vm.observeExpired(owner, expired::add);
        // enabledState gets a no-op observer so the LiveData has an active observer while its
        // values are read.
        vm.enabledState.observe(owner, value -> { });
        // A four-character code is typed before the timer starts.
        vm.getTextWatcher().afterTextChanged(new SpannableStringBuilder("1234"));

        vm.startTimer();
        assertTrue(vm.enabledState.getValue());
        vm.pauseTimer();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        assertTrue(expired.isEmpty());
        vm.resumeTimer();
        // After 90 of the 180 running seconds, progress reads 50, so it counts down from 100 in
        // proportion; the five paused minutes add nothing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(90));
        assertEquals(50, (int) vm.progressValue.getValue());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(90));
        assertEquals(List.of(true), expired);
        assertFalse(vm.authActive.getValue());
        assertFalse(vm.enabledState.getValue());

        // Starting again reopens the entry and puts progress back at 100.
        vm.startTimer();
        assertTrue(vm.enabledState.getValue());
        assertEquals(100, (int) vm.progressValue.getValue());
    }
}
