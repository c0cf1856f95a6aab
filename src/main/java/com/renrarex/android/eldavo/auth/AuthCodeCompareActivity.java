/*
 * Confirms a six-digit code sent by SMS for one of two flows, chosen by the "AUTH_TYPE" extra:
 * "TYPE_ANSIM" or "TYPE_USE_LOCATION_INFO". onPostCreate copies the intent extras into fields,
 * sets the title and description, shows a masked phone number, and starts a three-minute countdown
 * bar. The request methods read those fields later. The resend button asks the server for a new
 * code and restarts the countdown. The confirm button posts the typed code. On success, the
 * results are written into the UserSession singleton and the MyApplication items list, then the
 * next screen opens and this one finishes.
 */
package com.renrarex.android.eldavo.auth;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.parse.ParsePush;
import com.renrarex.android.eldavo.MainActivity2;
import com.renrarex.android.eldavo.MyApplication;
import com.renrarex.android.eldavo.R;
import com.renrarex.android.eldavo.ansim.AnsimBaseActivity;
import com.renrarex.android.eldavo.ansim.BoardingPagerActivity;
import com.renrarex.android.eldavo.mech.net.ApiLoginResult;

import cz.msebera.android.httpclient.Header;

import api.BoardingCard;

import logging.AppLog;

import session.UserSession;

import appui.JsonUtils;

import logging.Logger;

import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 안심 서비스 확인코드 입력 액티비티
 */
public class AuthCodeCompareActivity extends AnsimBaseActivity {
    private static final String logTag = AuthCodeCompareActivity.class.getSimpleName();
    /**
     * Three minutes is 180000 ms. It sets the countdown length and is the denominator of the
     * progress percentage in onTick.
     */
    private static final long timeoutMillis = TimeUnit.MINUTES.toMillis(3);
    /**
     * Selects the flow. Both click handlers and onPostCreate branch on it, and a value other than
     * the two known strings matches no branch.
     */
    private String authType;
    private String authCode;
    private String activityTitle;
    private String authroDescriptionText;
    private String userNo;
    private String tagUserName;
    /**
     * Sent unchanged to check_auth and check_auth_compare.
     */
    private String parent;
    /**
     * Sent in the ANSIM requests. savePreference also stores it upper-cased in the session and
     * uses it as a push channel name.
     */
    private String certKey;
    private String installationId;
    private String userId;
    private boolean autoLogin;
    private String phone;
    /**
     * Parcelable login data. The location flow takes the user number from it, and savePreference
     * copies its fields into the session.
     */
    private ApiLoginResult loginResult;
    /**
     * Counts resend presses from 0. Because the check pre-increments, presses 1 to 3 send a
     * request, and the fourth and later presses only show a toast.
     */
    private int retryCount;

    @BindView(R.id.main_toolbar)
    Toolbar main_toolbar;

    @BindView(R.id.et_authentication_code)
    EditText etAuthCode;
    @BindView(R.id.auth_code_compare_description)
    TextView auth_code_compare_description;
    @BindView(R.id.text_phone)
    TextView tvPhone;
    @BindView(R.id.button_authenticate_complete)
    Button button_authenticate_complete;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.tv_authenticate_help_title)
    TextView tv_authenticate_help_title;
    @BindView(R.id.tv_authenticate_help)
    TextView tv_authenticate_help;
    @BindView(R.id.button_request_authcode)
    Button button_request_authcode;

    /**
     * With retryCount at 3, the next press makes it 4, which exceeds 3, so no request is sent and
     * the countdown is not restarted.
     */
    @OnClick(R.id.button_request_authcode)
    void onClickRequestAuthenticateCode() {
        if(++retryCount>3) {
            showToast("retryCount="+retryCount);
            return;
        }

        // begin count down
        startCountDown();

        // Any other authType still restarts the countdown but sends no request.
        if (authType.equals("TYPE_ANSIM")) {
            requestCheckAuth();
        } else if (authType.equals("TYPE_USE_LOCATION_INFO")) {
            requestPositionAuthNumber();
        }
    }

    @OnClick(R.id.button_authenticate_complete)
    void onClickAuthenticateComplete() {
        // The text watcher already enables this button only at exactly six characters. This check
        // also stops an empty field from being posted.
        if (TextUtils.isEmpty(etAuthCode.getText().toString())) {
            etAuthCode.setError(getString(R.string.error_field_required));
            return;
        }

        // ANSIM confirms through check_auth_compare. The location flow confirms through
        // agree_geo_position with the same typed code.
        if (authType.equals("TYPE_ANSIM")) {
            checkAuthCompare();
        } else if (authType.equals("TYPE_USE_LOCATION_INFO")) {
            agreeGeoPosition();
        }
    }

    /**
     * Posts the typed code as "authkey", with the user number from loginResult. The progress shown
     * here is hidden again in both the failure and the success callback.
     */
    private void agreeGeoPosition() {
        showProgress(true);

        RequestParams params = new RequestParams();
        params.put("userno", loginResult.getUserNo());
        params.put("tag_user_name", tagUserName);
        params.put("phone", phone);
        params.put("authkey", etAuthCode.getText().toString());

        postToApi("agree_geo_position", params, new JsonHttpResponseHandler() {

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                // The JSON failure overload forwards to the string overload. String.valueOf turns
                // a null errorResponse into the text "null", so both kinds of failure end in the
                // same log, hidden progress and network error message.
                onFailure(statusCode, headers, String.valueOf(errorResponse), throwable);
            }
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable
                    throwable) {

                Logger.debug(logTag, "-check_auth_compare.onFailure: {statusCode:" + statusCode + ", responseString:" + responseString + "}");

                showProgress(false);

                showMessageRes(R.string.network_error);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject responseJson) {

                Logger.debug(logTag, String.format("[apiGetPositionAppAuthNumberRequest] onSuccess: {statusCode: %s,   response: %s,   exist: %s}",
                        statusCode, responseJson.toString(), responseJson.optBoolean("exist")));

                showProgress(false);

                // optBoolean yields false when "result" is missing, so a response without it takes
                // the error branch.
                boolean result = responseJson.optBoolean("result");
                // optString yields an empty string when the key is missing, which falls through to
                // the default case with no message.
                String result_code = responseJson.optString("result_code");
                String message = responseJson.optString("message");

                if (result) {
                    // "OK" and "ALREADY-CERTIFIED" both fill the session and leave for the main
                    // screen. The three FAIL codes only toast the server message and keep this
                    // screen open for another try.
                    switch (result_code) {
                        case "OK" :
                            // ===========
                            // 정상 처리
                            // ===========
                            showMessageRes(R.string.user_authentication_is_complete);
                            // The session is filled before the next activity is started.
                            savePreference();
                            launchMain(AuthCodeCompareActivity.this);
                            // Finishing removes this screen, so Back from the main screen does not
                            // return to code entry.
                            finish();
                            break;
                        case "ALREADY-CERTIFIED" :
                            // ===========
                            // 이미 인증이 되어있음.
                            // ===========
                            showToast(message);
                            savePreference();
                            launchMain(AuthCodeCompareActivity.this);
                            finish();
                            break;
                        case "FAIL-AGREE_SAVE" :
                            showToast(message);
                            break;
                        case "FAIL-TAG_USER_NAME" :
                            showToast(message);
                            break;
                        case "FAIL-AUTH_KEY" :
                            showToast(message);
                            break;
                        default: break;
                    }
                } else {
                    showMessageRes(R.string.register_ansim_authentication_error);
                }
            }
        });
    }

    /**
     * Static helper so the anonymous response handler can open the next screen through an explicit
     * activity reference.
     */
    static void launchBoardingPager(AuthCodeCompareActivity activity) {
        activity.openBoardingPager();
    }

    private void openBoardingPager() {
        Intent intent = new Intent(this, BoardingPagerActivity.class);
        startActivity(intent);
    }

    static void launchMain(AuthCodeCompareActivity activity) {
        activity.openMain();
    }

    private void openMain() {
        Intent intent = new Intent(this, MainActivity2.class);
        startActivity(intent);
    }

    /**
     * Ticks every 200 ms for three minutes. The timer object is created once per activity instance
     * and restarted by startCountDown.
     */
    private CountDownTimer countDownTimer
            = new CountDownTimer(timeoutMillis, 200) {
        @Override
        public void onTick(long millisUntilFinished) {
            // The double division keeps the fraction before the cast. For example, 90000 ms left
            // gives 90000/180000*100 = 50, and 179900 ms gives 99.94, which truncates to 99.
            double progress = ((double) millisUntilFinished / timeoutMillis) * 100.0;
            progressBar.setProgress((int) progress);
        }

        @Override
        public void onFinish() {
            Logger.debug(logTag, "-CountDownTimer.onFinish");

            // At timeout the bar is emptied and hidden.
            progressBar.setProgress(0);
            progressBar.setVisibility(View.INVISIBLE);

            // Once retryCount passes 3, the resend controls are left as they are instead of being
            // shown again.
            if (retryCount > 3) {
                return;
            }
            // 3분이 지나면 인증번호 다시 전송 활성
            button_request_authcode.setVisibility(View.VISIBLE);
            tv_authenticate_help_title.setVisibility(View.VISIBLE);
            tv_authenticate_help.setVisibility(View.VISIBLE);
        }
    };

    /**
     * Refills the bar and hides the resend button and help texts until onFinish shows them again.
     * Called on entry and on each accepted resend.
     */
    private void startCountDown() {
        progressBar.setProgress(100);
        progressBar.setVisibility(View.VISIBLE);

        tv_authenticate_help_title.setVisibility(View.INVISIBLE);
        tv_authenticate_help.setVisibility(View.INVISIBLE);
        button_request_authcode.setVisibility(View.INVISIBLE);
        countDownTimer.start();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the layout is set here. View setup and reading extras happen in onPostCreate.
        setContentView(R.layout.activity_auth_code_compare);
    }

    @Override protected void onDestroy() {
        super.onDestroy();

        // Cancelling stops onTick and onFinish from touching views after the activity is
        // destroyed.
        countDownTimer.cancel();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // Stays disabled until the watcher below sees six characters.
        button_authenticate_complete.setEnabled(false);

        // Extras bundle from intent
        Bundle extras = getIntent().getExtras();

        // Determine one of two type
        authType = extras.getString("AUTH_TYPE");

        // Extras are read by fixed keys. A missing string extra comes back as null, and a missing
        // "autologin" comes back as false.
        authCode = extras.getString("authcode");
        userNo = extras.getString("userno");
        tagUserName = extras.getString("taguser");
        parent = extras.getString("parent");

        installationId = extras.getString("installationId");
        loginResult = extras.getParcelable("API_LOGIN_RESULT");
        userId = extras.getString("userid");
        autoLogin = extras.getBoolean("autologin");
        certKey = extras.getString("certkey");

        phone = extras.getString("phone");

        if (authType.equals("TYPE_ANSIM")) {
            // Logging is wrapped so that a NullPointerException raised while building the message
            // is logged and does not stop setup. The auth code and cert key are printed as "****".
            try {
                // For TYPE_ANSIM
                Logger.debug(logTag, String.format("[onPostCreate] EXTRA_TYPE_ANSIM: mAuthCode= %s,   mUserNo= %s,   mTagUser= %s,   " +
                                "mParent= %s,   mCertKey= %s,   mPhone= %s,   mInstallrationId= %s",
                        "****", userNo, tagUserName, parent, "****", phone, installationId));
            } catch (NullPointerException ex) {
                Logger.error(logTag, "[onPostCreate] EXTRA_TYPE_ANSIM NullPointerException: " + ex.getMessage());
                ex.getStackTrace();
            }
        }

        // This block reads many loginResult getters. A null loginResult throws inside the try and
        // is caught there.
        if (authType.equals("TYPE_USE_LOCATION_INFO")) {
            try {
                Logger.debug(logTag, String.format("[onPostCreate] EXTRA_TYPE_USE_LOCATION_INFO: " +
                                "getServicetype= %s,   " +
                                "getOption3= %s,   " +
                                "getOption7= %s,   " +
                                "getUserno= %s,   " +
                                "getCompanyname= %s,   " +
                                "getLogo= %s,   " +
                                "getCount= %s,   " +
                                "getText_geo= %s,   " +
                                "getUserinfo= %s,   " +
                                "getModifyInfo= %s,   " +
                                "mUserId= %s,   " +
                                "mCertKey= %s,   " +
                                "mAutoLogin= %s,   " +
                                "mPhone= %s",
                        loginResult.getServiceType(),
                        loginResult.getOption3(),
                        loginResult.getOption7(),
                        loginResult.getUserNo(),
                        loginResult.getCompanyName(),
                        loginResult.getLogo(),
                        loginResult.getCount(),
                        loginResult.getTextGeo(),
                        loginResult.getUserInfo(),
                        loginResult.getModifyTime(),
                        userId,
                        "****",
                        autoLogin,
                        phone));

            } catch (NullPointerException ex) {
                Logger.error(logTag, "[onPostCreate] EXTRA_TYPE_USE_LOCATION_INFO NullPointerException: " + ex.getMessage());
                ex.getStackTrace();
            }
        }


        // 타입별로 제목과 설명을 분기
        if (authType != null) {
            // Only the two known types set a title and description. Any other value leaves both
            // null.
            switch (authType) {
                case "TYPE_USE_LOCATION_INFO": {
                    activityTitle = getString(R.string.agree_use_location_info);
                    authroDescriptionText = getString(R.string.enter_authenticate_number_user);
                    break;
                }
                case "TYPE_ANSIM": {
                    activityTitle = getString(R.string.title_activity_ansim);
                    authroDescriptionText = getString(R.string.enter_authenticate_number_parent);
                    break;
                }

                default:
                    break;
            }
        }

        // The title is set on the toolbar before it becomes the support action bar.
        main_toolbar.setTitle(activityTitle);
        setSupportActionBar(main_toolbar);

        ActionBar supportActionBar = getSupportActionBar(); // use AppCompat

        // Replaces the home/up arrow with a close icon.
        supportActionBar.setHomeAsUpIndicator(R.drawable.ic_close_white_24dp);

        // Keeps characters 0-2, 3-4 and 7-8 and masks the rest with fixed "**". For example,
        // "01012345678" becomes "010-12**-56**". The phone must have at least nine characters or
        // substring throws.
        String nonPhoneNo = phone.substring(0, 3) + "-" + phone
                .substring(3, 5) + "**-" + phone.substring(7, 9) + "**";
        tvPhone.setText(nonPhoneNo);

        auth_code_compare_description.setText(authroDescriptionText);

        // 6자리로 입력 제한
        etAuthCode.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});

        etAuthCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                // The confirm button is enabled only at exactly six characters, and deleting any
                // character disables it again.
                if (s.length() == 6) {
                    button_authenticate_complete.setEnabled(true);
                } else {
                    button_authenticate_complete.setEnabled(false);
                }
            }
        });

        // The maximum of 100 matches the percentage computed in onTick.
        progressBar.setMax(100);
        progressBar.setProgress(100);

        // The countdown starts as soon as the screen opens, not only after a resend press.
        startCountDown();
    }

    /**
     * Posts every ANSIM extra plus the typed code. It returns true as soon as the request is
     * queued, and the caller ignores that value. The outcome is handled only in the response
     * callbacks.
     */
    private boolean checkAuthCompare() {
        showProgress(true);

        RequestParams params = new RequestParams();
        params.put("installationId", installationId);
        params.put("userno", userNo);
        params.put("certkey", certKey);
        params.put("taguser", tagUserName);
        params.put("parent", parent);
        params.put("phone", phone);
        params.put("authcode", etAuthCode.getText().toString());

        postToApi("check_auth_compare", params, new JsonHttpResponseHandler() {

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                onFailure(statusCode, headers, String.valueOf(errorResponse), throwable);
            }
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable
                    throwable) {

                Logger.error(logTag, "-check_auth_compare.onFailure: {statusCode:" + statusCode + ", responseString:" + responseString + "}");

                showProgress(false);

                showMessageRes(R.string.network_error);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject responseJson) {

                AppLog.info("[apiCheckAuthCompareRequest] onSuccess: " +
                                "statusCode: %s,   " +
                                "response: %s",
                        statusCode, JsonUtils.toEncodedJson(responseJson));

                showProgress(false);

                // A missing "result" counts as false and shows the registration error.
                boolean result = responseJson.optBoolean("result");

                UserSession session = UserSession.getInstance();
                // On success, the session is marked authenticated and the installation id and
                // phone are stored before userinfo is parsed.
                if (result) {

                    // insert app setting
                    session.setAnsimAuthenticated(result);
                    session.setInstallationId(installationId);
                    session.setPhone(phone);

                    // BoardingPassData.
                    try {
                        // The shared list is cleared before parsing. If "userinfo" is missing or
                        // malformed, the list is left empty or partly filled, a network error is
                        // shown, and the screen stays open. The session values set above remain.
                        MyApplication.getInstance().items.clear();
                        JSONArray jsonArray = responseJson.getJSONArray("userinfo");

                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject info = jsonArray.getJSONObject(i);
                            BoardingCard card = new BoardingCard();
                            // optString gives an empty string for any missing field, so each card
                            // is always built.
                            card.setBusUserCompany(info.optString("BUS_USER_COMPANY"));
                            card.setTagNo(info.optString("TAGNO")); // TAGNO
                            card.setTagId(info.optString("TAGID"));
                            card.setTagUserName(info.optString("TAG_USER_NAME"));
                            MyApplication.getInstance().items.add(card);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        showMessageRes(R.string.network_error);
                        return;
                    }

                    showMessageRes(R.string.register_ansim_authentication_complete);

                    // RESULT_OK is set before finish so a caller that started this screen for a
                    // result receives it.
                    setResult(RESULT_OK);
                    // Service type 2 goes to the main screen, and any other value goes to the
                    // boarding pager.
                    if (session.getServiceType() == 2) {
                        launchMain(AuthCodeCompareActivity.this);

                    } else {
                        setResult(RESULT_OK);
                        launchBoardingPager(AuthCodeCompareActivity.this);
                    }

                    finish();

                } else {
                    showMessageRes(R.string.register_ansim_authentication_error);
                }
            }
        });

        return true;
    }

    // Request auth
    private void requestCheckAuth() {
        // show progress
        showProgress(true);


        // Same identifiers as the compare request, but without a code. This asks the server to
        // send a new SMS.
        RequestParams params = new RequestParams();
        params.put("userno", userNo);
        params.put("certkey", certKey);
        params.put("taguser", tagUserName);
        params.put("parent", parent);
        params.put("phone", phone);
        params.put("installationId", installationId);

        postToApi("check_auth", params, new JsonHttpResponseHandler() {

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                onFailure(statusCode, headers, String.valueOf(errorResponse), throwable);
            }
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable
                    throwable) {

                Logger.debug(logTag, "-onFailure: {statusCode:" + statusCode + ", responseString:" + responseString + "}");

                showProgress(false);

                showMessageRes(R.string.network_error);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject responseJson) {

                Logger.debug(logTag, "-onSuccess: {statusCode:" + statusCode + ", response:" + responseJson.toString() + "}");

                showProgress(false);

                boolean result = responseJson.optBoolean("result");
                if (result) {
                    // get authcode
                    String authcode = responseJson.optString("authcode");
                    // The "authcode" from the response is stored in the authCode field, or an
                    // empty string if the key is absent.
                    setAuthCode(AuthCodeCompareActivity.this, authcode);

                    showMessageRes(R.string.register_ansim_request_sms);
                } else {
                    // A false or missing result means the server did not match the user details,
                    // so no SMS is assumed to be sent.
                    showToast(getString(R.string.register_ansim_info_mismatch_error));
                }
            }
        });
    }

    /**
     * Static setter used from the anonymous handler to update the activity's field.
     */
    static void setAuthCode(AuthCodeCompareActivity activity, String code) {
        activity.authCode = code;
    }

    /**
     * Resend for the location flow. It posts the same user number, name and phone as
     * agree_geo_position, minus the code, and nothing from the response is stored.
     */
    private void requestPositionAuthNumber() {
        showProgress(true);

        RequestParams params = new RequestParams();
        params.put("userno", loginResult.getUserNo());
        params.put("tag_user_name", tagUserName);
        params.put("phone", phone);
        postToApi("get_position_app_authnumber", params, new JsonHttpResponseHandler() {

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                onFailure(statusCode, headers, String.valueOf(errorResponse), throwable);
            }
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable
                    throwable) {

                Logger.error(logTag, "[apiGetPositionAppAuthNumberRequest] onFailure: {statusCode:" + statusCode + ", responseString:" + responseString + "}");

                showProgress(false);

                showMessageRes(R.string.network_error);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject responseJson) {

                Logger.debug(logTag, String.format("[apiGetPositionAppAuthNumberRequest] onSuccess: {statusCode: %s,   response: %s,   exist: %s}",
                        statusCode, responseJson.toString(), responseJson.optBoolean("exist")));

                showProgress(false);

                boolean result = responseJson.optBoolean("result");

                // Only a success message or a mismatch toast is shown. The countdown was already
                // restarted by the click handler.
                if (result) {
                    showMessageRes(R.string.register_ansim_request_sms);
                } else {
                    showToast(getString(R.string.register_ansim_info_mismatch_error));
                }
            }
        });
    }

    /**
     * Copies loginResult and the extras into UserSession and subscribes to push channels. It is
     * called from both success codes of agree_geo_position, before the main screen opens.
     */
    private void savePreference() {
        // Preference
        try {
            // Logging only. A NullPointerException while building the message is caught so it
            // cannot skip the session writes below.
            AppLog.debug("[savePreference] EXTRA_TYPE_USE_LOCATION_INFO: " +
                            "getServicetype= %s,   " +
                            "getOption1= %s,   " +
                            "getOption3= %s,   " +
                            "getOption7= %s,   " +
                            "getUserno= %s,   " +
                            "getCompanyname= %s,   " +
                            "getLogo= %s,   " +
                            "getCount= %s,   " +
                            "getText_geo= %s,   " +
                            "getUserinfo= %s,   " +
                            "getModifyInfo= %s,   " +
                            "mUserId= %s,   " +
                            "mCertKey= %s,   " +
                            "mAutoLogin= %s",
                    loginResult.getServiceType(),
                    loginResult.getOption1(),
                    loginResult.getOption3(),
                    loginResult.getOption7(),
                    loginResult.getUserNo(),
                    loginResult.getCompanyName(),
                    loginResult.getLogo(),
                    loginResult.getCount(),
                    loginResult.getTextGeo(),
                    loginResult.getUserInfo(),
                    loginResult.getModifyTime(),
                    userId,
                    "****",
                    autoLogin);
        } catch (NullPointerException ex) {
            Logger.error(logTag, "[savePreference] User info NullPointerException: " + ex.getMessage());
            ex.getStackTrace();
        }
        UserSession session = UserSession.getInstance();
        session.setUserNo(loginResult.getUserNo());
        session.setCompanyName(loginResult.getCompanyName());
        // Authenticated is true only when the count from login is above zero. For example, a count
        // of 0 stores false.
        session.setAnsimAuthenticated(loginResult.getCount() > 0 ? true : false);
        session.setServiceType(loginResult.getServiceType());
        session.setOption1(loginResult.getOption1());
        session.setOption3(loginResult.getOption3());
        session.setTextGeo(loginResult.getTextGeo());
        // Set unconditionally, since this method runs only after the server accepted the location
        // agreement.
        session.setAgreeGeoPosition(true);

        // With a count of zero, the shared items list is left unchanged rather than cleared.
        if (loginResult.getCount() > 0) {
            // BoardingPassData.
            MyApplication.getInstance().items.clear();
            MyApplication.getInstance().items.addAll(loginResult.getUserInfo());
        }
        session.setUserId(userId);
        // The cert key is stored upper-cased, while the push subscription below uses the value as
        // received.
        session.setCertKey(certKey.toUpperCase());
        session.setAutoLogin(autoLogin);

        // Subscribe for push client
        ParsePush.subscribeInBackground(userId);
        ParsePush.subscribeInBackground(certKey);
    }
}
