package app.qr.ui;

import android.app.Application;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.renrarex.android.eldavo.R;
import com.renrarex.android.eldavo.qr.model.type.QRResultCode;
import com.renrarex.android.eldavo.qr.model.vo.QRUserInfo;

import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import json.JsonConverter;

import org.json.JSONException;
import org.json.JSONObject;

import remote.QRApi;
import remote.QRRepository;

import session.UserSession;

import timer.CountdownTimer;

import util.DateFormatter;

/**
 * Drives the QR boarding dialog. requestQrInfo sends the session's user key, version 2 and user
 * type to QRApi. handleQrResponse either sends failures to handleError, which sets message, or
 * loads the QR image from QRRepository and publishes the user fields. When the image arrives, the
 * bitmap is posted and a 5-minute countdown starts on the main looper. The countdown refreshes
 * countdownText every second and calls dismissCallback when it finishes. loadQrCode always drops
 * the previous timer first, so only one countdown runs per image.
 */
public class QrBoardingViewModel extends AndroidViewModel {

  /**
   * Public LiveData for the view to observe. Most are set with postValue from response callbacks,
   * while countdownText is set with setValue on the main thread.
   */
  public MutableLiveData<Bitmap> qrBitmap = new MutableLiveData<>();
  public MutableLiveData<String> userName = new MutableLiveData<>("");
  public MutableLiveData<String> userGroup = new MutableLiveData<>("");
  // 유저번호
  public MutableLiveData<String> manageNo = new MutableLiveData<>("");

  public MutableLiveData<String> countdownText = new MutableLiveData<>("");

  /**
   * Both are taken from their getInst singletons in the constructor.
   */
  private QRRepository qrRepository = null;
  private QRApi qrApi = null;
  /**
   * Null until createCountdown runs, and set back to null by resetCountdown.
   */
  private CountdownTimer countdownTimer = null;
  private Consumer<Boolean> dismissCallback = null;

  /**
   * Stays 0 until setQrSize is called, and is passed to loadQrImage as is. Set it before a QR code
   * is loaded.
   */
  private int qrWidth = 0 ;
  private int qrHeight = 0 ;

  /**
   * Holds the last error text: the server message if it was non-empty, otherwise a string resource
   * chosen from the code. It can stay null.
   */
  public String message = null;

  public QrBoardingViewModel (Application application) {
    super(application);

    qrRepository = QRRepository.getInst();
    qrApi = QRApi.getInst();
  }

  /**
   * Builds a new timer but does not start it; startCountdown does that.
   */
  private void createCountdown () {
    // 리스너 생성
    CountdownTimer.Listener listener = new CountdownTimer.Listener() {
      @Override
      public void onUpdate(long remaining) {
        // 카운트 업데이트 이벤트
        String countTime = DateFormatter.getTime(remaining, "mm:ss");
        // setValue updates synchronously and must run on the main thread.
        countdownText.setValue(countTime);
      }

      @Override
      public void onComplete() {
        // 카운트 완료 이벤트
        if (dismissCallback == null) return;

        dismissCallback.accept(true);
      }
    };
    // 5분 타이머, 1초마다 카운트다운 업데이트
    final long COUNT_MILLS = TimeUnit.MINUTES.toMillis(5);
    countdownTimer = new CountdownTimer.Builder().
        setCountTime(COUNT_MILLS).setTickTime(TimeUnit.SECONDS.toMillis(1)).
        setListener(listener).build();
  }

  private void onQrLoaded(Bitmap bitmap) {
    // postValue may be called from any thread, so the bitmap can be delivered from the repository
    // callback directly.
    qrBitmap.postValue(bitmap);

    // 카운트다운 진행
    new Handler(Looper.getMainLooper()).post(() -> {
      startCountdown();
    });

  }

  private void handleQrResponse (JSONObject response) {
    // A null response is handled as a save failure, which ends in the network error message.
    if (response == null) {
      showError("FAIL-AGREE_SAVE", null);
      return;
    }

    try {
      // 에러 처리
      if (!response.getBoolean("result")) {
        // The server's result_code is mapped through QRResultCode.value, and the server's message
        // is passed along. When that message is non-empty, handleError keeps it and skips the
        // resource lookup.
        showError(QRResultCode.value(response.getString("result_code")), response.getString("message"));
        return;
      }

      // qr 번호를 받았으면 qr 이미지 요청
      String qrCode = response.getString("qr_code");
      if (TextUtils.isEmpty(qrCode)) {
        showError("FAIL-AGREE_SAVE", null);
        return;
      }

      // The image request starts before the user info is parsed. A failure below still leaves the
      // image loading and the countdown starting.
      loadQrCode(qrCode);

      // 사용자 정보 파싱
      JSONObject jsonObject = response.getJSONObject("qr_user");
      // qr_user is re-serialized to a string and mapped to QRUserInfo.
      QRUserInfo userInfo = new JsonConverter().fromJson(jsonObject.toString(), QRUserInfo.class);
      if (userInfo == null) {
        showError("FAIL-AGREE_SAVE", null);
        return;
      }

      userName.postValue(userInfo.name);
      userGroup.postValue(userInfo.group);
      // manageNo is published as text through String.valueOf.
      manageNo.postValue(String.valueOf(userInfo.manageNo));

    } catch (JSONException e) {
      // A missing key, such as qr_code or qr_user, raises JSONException here and is rethrown
      // unchecked.
      throw new RuntimeException(e);
    }
  }

  private void showError(String code, String message) {
    handleError(code, message);
  }

  private void loadMessage(int resId) {
    // Replaces any previous message with the localized string for the given resource.
    message = getApplication().getString(resId);
  }

  /**
   * @fn 카운트다운 실행
   */
  private void startCountdown() {
    // Creates a timer on first use. After resetCountdown it creates a fresh one.
    if (countdownTimer == null)
      createCountdown();

    countdownTimer.start();

    // 카운트다운이 시작할때 초기 텍스트 설정
    final long COUNT_MILLS = TimeUnit.MINUTES.toMillis(5);
    String countTime = DateFormatter.getTime(COUNT_MILLS, "mm:ss");
    countdownText.setValue(countTime);

  }

  /**
   * @fn 카운트다운 타이머 reset
   */
  public void resetCountdown() {
    // Cancels first, then drops the reference, so the old timer cannot keep ticking after a new
    // one is built.
    cancelCountdown();
    countdownTimer = null;
  }

  /**
   * @fn qr 이미지 요청
   * @param qrCode QR번호
   */
  public void loadQrCode (String qrCode) {

    // Any running countdown is stopped and a fresh, unstarted timer is ready before the new image
    // is requested.
    resetCountdown();
    createCountdown();

    qrRepository.loadQrImage(qrWidth, qrHeight, qrCode, 
      (bitmap) -> {
          onQrLoaded(bitmap);
      }
    );
  }

  /**
   * @fn QR번호와 사용자 정보 요청
   */
  public void requestQrInfo () {

    // The version number is sent to the server with the user key and user type.
    final int VERSION = 2;
    
    UserSession session = UserSession.getInstance();
    qrApi.requestQrCode(session.getUserKey(), VERSION, session.getUserType(), (response) -> {
        handleQrResponse(response);
    });
  }

  /**
   * @fn 에러 반환 처리 (UI Dialog 표시)
   * @param code error code
   * @param message error message
   */
  public void handleError(String code, String message) {
    // The given message is stored before any checks, so the early returns below leave it as passed
    // in.
    this.message = message;

    // An empty or UNDEFINED code shows no resource message; message stays whatever was passed,
    // possibly null.
    if (TextUtils.equals("", code) ||
        TextUtils.equals("UNDEFINED", code)) {
      return;
    }

    // A non-empty server message wins. For example, handleError with FAIL-AUTH_KEY and the message
    // "Bad" leaves message as "Bad".
    if (!TextUtils.isEmpty(this.message)) {
      return;
    }

    // With an empty message, FAIL-AUTH_KEY loads the invalid-auth-code string and FAIL-AGREE_SAVE
    // loads the network error string. This code and every unknown code load the
    // disallowed-organization string.
    if (TextUtils.equals("FAIL-TAG_USER_NAME", code) || 
          TextUtils.equals("Passenger Not Found",code)) {
      loadMessage(R.string.dialog_disallowed_organization_message);
    }
    // <<유효하지 않은 AUTH KEY 입력 안내>>
    // FAIL-AUTH_KEY
    else if (TextUtils.equals("FAIL-AUTH_KEY", code)) {
      loadMessage(R.string.dialog_auth_code_invalid);
    }
    // <<저장실패 안내>>
    // FAIL-AGREE_SAVE
    else if (TextUtils.equals("FAIL-AGREE_SAVE", code)) {
      loadMessage(R.string.network_error);
    }
    // <<기타>>
    else {
      loadMessage(R.string.dialog_disallowed_organization_message);
    }

  }

  /**
   * @fn QR이미지 size 설정
   * @param width 너비
   * @param height 높이
   */
  public void setQrSize (int width, int height) {
    qrWidth = width;
    qrHeight = height;
  }

  /**
   * @fn 다이얼로그 Dismiss 콜백 설정
   * @param callback 카운트다운 완료 시 호출되는 콜백
   */
  public void setDismissCallback(Consumer<Boolean> callback) {
    // Called from the countdown's onComplete with true. Setting null turns off dismissal.
    dismissCallback = callback;
  }

  /**
   * Safe to call before any timer exists. It only stops the timer and keeps the reference, unlike
   * resetCountdown.
   */
  public void cancelCountdown () {
    if (countdownTimer == null) {
      return;
    }

    countdownTimer.cancel();
  }
}
