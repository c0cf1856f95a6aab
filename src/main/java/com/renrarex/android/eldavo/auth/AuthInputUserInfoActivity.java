/*
 * Checks the form and posts one verification-code request, moving on to the code-comparison screen
 * only when the server confirms. The mode comes from the AUTH_TYPE extra. TYPE_USE_LOCATION_INFO
 * hides the guardian field and sends the login result's user number. Any other type sends the
 * session's user number and cert key, the guardian name and the push installation id. The bundle
 * built alongside the request becomes AuthCodeCompareActivity's extras, so location mode also
 * carries the login details through.
 */
package com.renrarex.android.eldavo.auth;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputLayout;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.parse.ParseInstallation;
import com.renrarex.android.eldavo.R;
import com.renrarex.android.eldavo.ansim.AnsimBaseActivity;
import com.renrarex.android.eldavo.mech.net.ApiLoginResult;

import cz.msebera.android.httpclient.Header;

import logging.Logger;

import org.json.JSONObject;

import session.UserSession;

/**
 * Step 2 of both verifications: the child's (tag user's) name, the guardian's name and phone and the
 * privacy consent. Requests a code (check_auth for TYPE_ANSIM, get_position_app_authnumber for
 * TYPE_USE_LOCATION_INFO) and hands on to AuthCodeCompareActivity.
 */
public class AuthInputUserInfoActivity extends AnsimBaseActivity {
    private static final String logTag = AuthInputUserInfoActivity.class.getSimpleName();

    @BindView(R.id.main_toolbar)
    Toolbar main_toolbar;
    @BindView(R.id.checkbox_piracy)
    CheckBox checkBox;
    @BindView(R.id.auth_input_user_info_text_user_auth_title)
    TextView text_user_auth_title;
    @BindView(R.id.text_input_layout1)
    TextInputLayout textInputLayout1;
    @BindView(R.id.text_input_layout2)
    TextInputLayout textInputLayout2;
    @BindView(R.id.text_input_layout3)
    TextInputLayout textInputLayout3;
    @BindView(R.id.edit_text1)
    EditText edit_text_tag_user_name;
    @BindView(R.id.edit_text2)
    EditText edit_text_parent_name;
    @BindView(R.id.edit_text3)
    EditText edit_text_user_phone;
    @BindView(R.id.auth_input_user_info_text_piracy)
    TextView text_piracy;
    @BindView(R.id.auth_input_user_info_layout_text_terms)
    FrameLayout layout_text_terms;
    @BindView(R.id.auth_input_user_info_button_request_authcode)
    Button button_request_authcode;

    /**
     * Read once from the launch extras in onPostCreate; the click handlers rely on them being set.
     */
    private String authType;
    private ApiLoginResult loginResult;
    private String userId;
    private String certKey;
    private boolean autoLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auth_input_user_info);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // The launch intent must carry extras, since a null result here would throw on the next
        // line.
        Bundle extras = getIntent().getExtras();
        authType = extras.getString("AUTH_TYPE");
        loginResult = extras.getParcelable("API_LOGIN_RESULT");
        userId = extras.getString("userid");
        certKey = extras.getString("certkey");
        autoLogin = extras.getBoolean("autologin");

        boolean locationInfo = "TYPE_USE_LOCATION_INFO".equals(authType);
        setTitle(locationInfo ? R.string.agree_use_location_info : R.string.title_activity_ansim);
        text_user_auth_title.setText(locationInfo ? R.string.enter_user_info_location : R.string.enter_user_info_parent);
        // the location-info request names only the rider and the phone
        textInputLayout2.setVisibility(locationInfo ? View.GONE : View.VISIBLE);
    }

    @OnClick(R.id.auth_input_user_info_layout_text_terms)
    void onClickTermsOfUse() {
        Intent intent = new Intent(this, AuthWebViewActivity.class);
        intent.putExtra("EXTRA_TITLE", getString(R.string.terms_of_privacy_title));
        intent.putExtra("EXTRA_HTML_DATA", getString(R.string.terms_of_privacy_html));
        startActivity(intent);
    }

    @OnClick(R.id.auth_input_user_info_button_request_authcode)
    void onClickAuthenticate() {
        boolean locationInfo = "TYPE_USE_LOCATION_INFO".equals(authType);
        String tagUser = required(textInputLayout1, edit_text_tag_user_name);
        // In location mode the guardian is "" without any check, and the combined test below lets
        // that empty value through.
        String parent = locationInfo ? "" : required(textInputLayout2, edit_text_parent_name);
        // Non-digits are removed after the emptiness check, so "010-1234-5678" becomes
        // "01012345678", 11 digits. A field holding only dashes passes required but ends as "" and
        // stops at the next test without any message.
        String phone = required(textInputLayout3, edit_text_user_phone).replaceAll("[^0-9]", "");
        // && binds tighter than ||, so the middle test means an empty guardian outside location
        // mode. Each required call has already marked its own empty field, so this only returns.
        if (tagUser.isEmpty() || parent.isEmpty() && !locationInfo || phone.isEmpty()) {
            return;
        }
        // A number shorter than ten digits, e.g. "0101234" with 7, marks the phone field. Consent
        // is checked only once every field passes.
        if (phone.length() < 10) {
            textInputLayout3.setError(getString(R.string.error_invalid_phone));
            return;
        }
        if (!checkBox.isChecked()) {
            showMessageRes(R.string.error_agree_privacy);
            return;
        }

        // The bundle is the next screen's extras and params the request body. They share the rider
        // and phone values, but the location request names the rider tag_user_name.
        Bundle bundle = new Bundle();
        bundle.putString("AUTH_TYPE", authType);
        bundle.putString("taguser", tagUser);
        bundle.putString("phone", phone);
        RequestParams params = new RequestParams();
        String api;
        if (locationInfo) {
            bundle.putParcelable("API_LOGIN_RESULT", loginResult);
            bundle.putString("userid", userId);
            bundle.putString("certkey", certKey);
            bundle.putBoolean("autologin", autoLogin);
            params.put("userno", loginResult.getUserNo());
            params.put("tag_user_name", tagUser);
            params.put("phone", phone);
            api = "get_position_app_authnumber";
        } else {
            UserSession session = UserSession.getInstance();
            // The push installation id goes both to the server and on to the next screen.
            String installationId = ParseInstallation.getCurrentInstallation().getInstallationId();
            bundle.putString("userno", session.getUserNo());
            bundle.putString("certkey", session.getCertKey());
            bundle.putString("parent", parent);
            bundle.putString("installationId", installationId);
            params.put("userno", session.getUserNo());
            params.put("certkey", session.getCertKey());
            params.put("taguser", tagUser);
            params.put("parent", parent);
            params.put("phone", phone);
            params.put("installationId", installationId);
            api = "check_auth";
        }
        requestAuthCode(api, params, bundle);
    }

    /** The trimmed text, or "" with the field marked when it is empty. */
    private String required(TextInputLayout layout, EditText editText) {
        String text = editText.getText().toString().trim();
        // A non-empty value clears any earlier error shown on the layout.
        layout.setError(text.isEmpty() ? getString(R.string.error_field_required) : null);
        return text;
    }

    private void requestAuthCode(final String api, RequestParams params, final Bundle bundle) {
        showProgress(true);
        // Disabled while the request runs so a second tap cannot send a second request; each
        // callback path enables it again.
        button_request_authcode.setEnabled(false);
        postToApi(api, params, new JsonHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                Logger.error(logTag, "-" + api + ".onFailure: {statusCode:" + statusCode + "}");
                showProgress(false);
                button_request_authcode.setEnabled(true);
                showMessageRes(R.string.network_error);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                // The JSON-error overload funnels into the string overload, so both failure kinds
                // log, reset progress and the button, and show the network error.
                onFailure(statusCode, headers, String.valueOf(errorResponse), throwable);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                showProgress(false);
                button_request_authcode.setEnabled(true);
                // A reply without a true result, a missing key counting as false, means the
                // details did not match, and the user stays on the form to correct them.
                if (!response.optBoolean("result")) {
                    showToast(getString(R.string.register_ansim_info_mismatch_error));
                    return;
                }
                showMessageRes(R.string.register_ansim_request_sms);
                Intent intent = new Intent(AuthInputUserInfoActivity.this, AuthCodeCompareActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
                // Finishing drops this form from the back stack, so going back from the code
                // screen skips it.
                finish();
            }
        });
    }
}
