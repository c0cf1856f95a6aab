package app.qr.ui;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.renrarex.android.eldavo.R;
import com.renrarex.android.eldavo.qr.model.type.QRApiResult;
import com.renrarex.android.eldavo.qr.model.type.QRParam;

import java.util.function.Consumer;

import org.json.JSONObject;

import appui.AppUtils;
import remote.QRApi;

/**
 * Phone step of the QR verification: the number typed, the privacy consent (given only for a
 * well-formed mobile number), and the request for an SMS code. Each answer is reported once to the
 * result observer: true with resultCode set, or false with errorMessage.
 */
public class AuthCodeInputViewModel extends ViewModel {
    public final MutableLiveData<Boolean> agreeChecked = new MutableLiveData<>(false);
    public final MutableLiveData<Boolean> privacyAgreed = new MutableLiveData<>(false);
    public final MutableLiveData<Boolean> requestEnabled = new MutableLiveData<>(false);
    protected final MutableLiveData<String> input = new MutableLiveData<>("");
    private final MutableLiveData<Boolean> result = new MutableLiveData<>();

    public String phoneNumber = null;
    public String errorMessage = null;
    public String resultCode = QRParam.Key.UNDEFINED;

    /** A mobile number: 010, 011, 016, 017, 018 or 019 and 7 or 8 more digits; dashes are ignored. */
    public static boolean isPhoneNumber(String number) {
        return number != null && number.replace("-", "").matches("01[016789]\\d{7,8}");
    }

    public TextWatcher getTextWatcher() {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                input.setValue(s.toString());
            }
        };
    }

    public void observeInput(LifecycleOwner owner, String text) {
        input.setValue(text);
        input.observe(owner, value -> updateRequestEnabled());
        agreeChecked.observe(owner, value -> updateRequestEnabled());
    }

    private void updateRequestEnabled() {
        requestEnabled.setValue(Boolean.TRUE.equals(agreeChecked.getValue()) && isPhoneNumber(input.getValue()));
    }

    /** Consent is kept only with a well-formed number; otherwise the box is cleared and the error reported. */
    public void checkPhoneNumber(String number) {
        boolean valid = isPhoneNumber(number);
        privacyAgreed.setValue(valid);
        if (!valid) {
            reportError(AppUtils.getStringById(R.string.dialog_phone_number_invalid));
        }
    }

    public void requestAuthCode() {
        phoneNumber = input.getValue() == null ? "" : input.getValue().replace("-", "");
        QRApi.getInst().requestAuthCode(phoneNumber, this::onAuthCodeAnswer);
    }

    protected void onAuthCodeAnswer(JSONObject answer) {
        if (!isSuccess(answer)) {
            reportFailure(answer);
            return;
        }
        updateResult(QRParam.Key.API_RESULT_QR_AUTH, null);
    }

    /** Stores the result; any code but UNDEFINED (a reset) is reported to the observer as a success. */
    public void updateResult(String code, Object data) {
        resultCode = code;
        if (!TextUtils.equals(QRParam.Key.UNDEFINED, code)) {
            result.setValue(true);
        }
    }

    public void observeResult(LifecycleOwner owner, Consumer<Boolean> consumer) {
        observeOnce(result, owner, consumer);
    }

    /** Delivers each value once, so a screen coming back does not see an old answer again. */
    protected static void observeOnce(MutableLiveData<Boolean> data, LifecycleOwner owner, Consumer<Boolean> consumer) {
        data.observe(owner, value -> {
            if (value == null) {
                return;
            }
            data.setValue(null);
            consumer.accept(value);
        });
    }

    protected static boolean isSuccess(JSONObject answer) {
        return answer != null && answer.optBoolean(QRApiResult.Key.RESULT, false);
    }

    /** The server's message, else the network error text. */
    protected void reportFailure(JSONObject answer) {
        String message = answer == null ? null : answer.optString(QRApiResult.Key.MESSAGE, null);
        reportError(TextUtils.isEmpty(message) ? AppUtils.getStringById(R.string.network_error) : message);
    }

    protected void reportError(String message) {
        errorMessage = message;
        result.setValue(false);
    }
}
