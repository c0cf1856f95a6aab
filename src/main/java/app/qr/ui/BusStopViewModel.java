/*
 * Runs the code step on top of the phone step's input and result handling: input here holds the
 * typed code, while phoneNumber comes from setPhoneNumber. enabledState is recomputed whenever
 * authActive or input changes, and is true only while the code can be entered and the input is
 * exactly four characters. The countdown keeps remaining, running and paused across CountdownTimer
 * instances, because pausing cancels the timer and launch builds a new one from the time left.
 * compareAuthCode sends the code and onCompareAnswer reports through updateResult, while expiry
 * goes through its own once-only channel.
 */
package app.qr.ui;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.renrarex.android.eldavo.qr.model.type.QRApiResult;
import com.renrarex.android.eldavo.qr.model.type.QRParam;
import com.renrarex.android.eldavo.qr.model.vo.QRUserInfo;

import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import org.json.JSONObject;

import json.JsonConverter;
import remote.QRApi;
import session.UserSession;
import timer.CountdownTimer;

/**
 * Code step of the QR verification (the view model of QrAuthCodeCompareBinding): the SMS code is
 * valid for three minutes, counted only while the screen is resumed and no request is loading.
 * When the time runs out the code can no longer be entered and the expiry is reported once. A
 * matching code marks the user verified and carries the QR user to the completion screen.
 */
public class BusStopViewModel extends AuthCodeInputViewModel {
    public static final long AUTH_TIME = TimeUnit.MINUTES.toMillis(3);
    /**
     * Only the length is checked by isCodeReady; the characters themselves are not.
     */
    public static final int AUTH_CODE_LENGTH = 4;

    /** The phone number the code was sent to. */
    public final MutableLiveData<String> title = new MutableLiveData<>("");
    /**
     * Percentage of the three minutes still left, 100 at the start.
     */
    public final MutableLiveData<Integer> progressValue = new MutableLiveData<>(100);
    public final MutableLiveData<Boolean> authActive = new MutableLiveData<>(true);
    /**
     * The same object as authActive, so visibility follows the value that expiry sets to false.
     */
    public final LiveData<Boolean> visibleState = authActive;
    public final MediatorLiveData<Boolean> enabledState = new MediatorLiveData<>();
    private final MutableLiveData<Boolean> expired = new MutableLiveData<>();

    public QRUserInfo userInfo = null;

    private CountdownTimer timer = null;
    /**
     * Milliseconds left, updated on each tick and used as the starting count for every new timer.
     */
    private long remaining = AUTH_TIME;
    private boolean running = false;
    private boolean paused = false;

    public BusStopViewModel() {
        enabledState.addSource(authActive, value -> enabledState.setValue(isCodeReady()));
        enabledState.addSource(input, value -> enabledState.setValue(isCodeReady()));
    }

    private boolean isCodeReady() {
        String code = input.getValue();
        return Boolean.TRUE.equals(authActive.getValue()) && code != null && code.length() == AUTH_CODE_LENGTH;
    }

    public void setPhoneNumber(String phone) {
        phoneNumber = phone;
        title.setValue(phone);
    }

    @Override
    public void requestAuthCode() {
        // Sends the stored phoneNumber instead of the input, which on this screen holds the code.
        QRApi.getInst().requestAuthCode(phoneNumber, this::onAuthCodeAnswer);
    }

    public void compareAuthCode() {
        QRApi.getInst().compareAuthCode(phoneNumber, input.getValue(), this::onCompareAnswer);
    }

    private void onCompareAnswer(JSONObject answer) {
        if (!isSuccess(answer)) {
            reportFailure(answer);
            return;
        }
        JSONObject user = answer.optJSONObject(QRApiResult.Key.QR_USER);
        userInfo = user == null ? null : new JsonConverter().fromJson(user.toString(), QRUserInfo.class);
        // The user is marked verified even when the answer has no user object; the user number is
        // stored only when one was parsed.
        UserSession.getInstance().setQrAuthorized(true);
        if (userInfo != null) UserSession.getInstance().setQrUserNo(userInfo.no);
        updateResult(QRParam.Key.API_RESULT_QR_AUTH_COMPARE, userInfo);
    }

    public void observeExpired(LifecycleOwner owner, Consumer<Boolean> consumer) {
        observeOnce(expired, owner, consumer);
    }

    /** Starts the full time again and opens the code entry. */
    public void startTimer() {
        // Cancels any current timer first so it stops ticking before the new one starts.
        stopTimer();
        remaining = AUTH_TIME;
        running = true;
        authActive.setValue(true);
        progressValue.setValue(100);
        launch();
    }

    public void stopTimer() {
        if (timer != null) {
            timer.cancel();
        }
        running = false;
        paused = false;
    }

    public void pauseTimer() {
        if (!running || paused) {
            return;
        }
        // Cancelling keeps remaining at the last tick's value, so resumeTimer counts on from
        // there.
        timer.cancel();
        paused = true;
    }

    public void resumeTimer() {
        if (!running || !paused) {
            return;
        }
        paused = false;
        launch();
    }

    private void launch() {
        // Each launch makes a new timer that counts down from remaining in one-second ticks.
        timer = new CountdownTimer.Builder().setCountTime(remaining).setTickTime(TimeUnit.SECONDS.toMillis(1))
                .setListener(new CountdownTimer.Listener() {
                    @Override
                    public void onUpdate(long left) {
                        remaining = left;
                        // Multiplies in long before the cast; for example, 90000 ms left gives
                        // 90000 * 100 / 180000 = 50.
                        progressValue.setValue((int) (left * 100 / AUTH_TIME));
                    }

                    @Override
                    public void onComplete() {
                        // Clearing running makes later pause and resume calls do nothing until
                        // startTimer.
                        running = false;
                        authActive.setValue(false);
                        expired.setValue(true);
                    }
                }).build();
        timer.start();
    }

    @Override
    protected void onCleared() {
        // Cancels the timer so it stops setting values once the view model is gone.
        stopTimer();
    }
}
