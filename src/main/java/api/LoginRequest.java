/*
 * Builds the login GET URL. The service parameter is always added from ApiConfig, while each of
 * the seven others is added only when its setter has run. Parameters appear in the fixed order set
 * by createUrl, not in the order the setters were called. The boolean flags let an int parameter
 * be sent as 0 on purpose yet be left out entirely when it was never set.
 */
package api;

import android.net.Uri;

import logging.AppLog;
import net.BaseRequest;

public class LoginRequest extends BaseRequest {
    private String loginId;
    private boolean loginIdSet;
    private String certKey;
    private boolean certKeySet;
    private String installationId;
    private boolean installationIdSet;
    private String parentPhone;
    private boolean parentPhoneSet;
    private int pushOnOff;
    private boolean pushOnOffSet;
    private int routeFilterOnOff;
    private boolean routeFilterOnOffSet;
    private int qrUserNo;
    private boolean qrUserNoSet;
    private String apiToken;
    private boolean apiTokenSet;

    @Override
    public String createUrl(String baseUrl) {
        Uri.Builder builder = Uri.parse(baseUrl + "/login").buildUpon();
        // This is added unconditionally, so every login URL names the service even when no setter
        // was called.
        builder.appendQueryParameter("service", ApiConfig.getServiceName());
        if (loginIdSet) {
            builder.appendQueryParameter("id", loginId);
        }
        if (certKeySet) {
            builder.appendQueryParameter("certkey", certKey);
        }
        if (installationIdSet) {
            builder.appendQueryParameter("installationId", installationId);
        }
        if (parentPhoneSet) {
            builder.appendQueryParameter("parentphone", parentPhone);
        }
        // Example: setPushOnOff(0).setQrUserNo(12) with nothing else set yields
        // baseUrl/login?service=<name>&push_onoff=0&qr_user_no=12, since the int values are turned
        // into text with String.valueOf.
        if (pushOnOffSet) {
            builder.appendQueryParameter("push_onoff", String.valueOf(pushOnOff));
        }
        if (routeFilterOnOffSet) {
            builder.appendQueryParameter("route_filter_onoff", String.valueOf(routeFilterOnOff));
        }
        if (apiTokenSet) {
            builder.appendQueryParameter("api_token", apiToken);
        }
        if (qrUserNoSet) {
            builder.appendQueryParameter("qr_user_no", String.valueOf(qrUserNo));
        }
        // the query carries the cert key and api token, so it is left out of the log
        AppLog.d("[createUrl] login request: %s", builder.build().buildUpon().clearQuery().toString());
        // Uri.Builder.toString builds the Uri first, so every parameter appended above is present
        // in the returned string.
        return builder.toString();
    }

    public boolean isApiTokenSet() {
        return this.apiTokenSet;
    }

    public LoginRequest setApiToken(String apiToken) {
        this.apiToken = apiToken;
        apiTokenSet = true;
        return this;
    }

    /**
     * Calling a setter again only overwrites the stored value, so a parameter never appears twice
     * in the URL.
     */
    public LoginRequest setCertKey(String certKey) {
        this.certKey = certKey;
        certKeySet = true;
        return this;
    }

    public LoginRequest setLoginId(String loginId) {
        this.loginId = loginId;
        loginIdSet = true;
        return this;
    }

    public LoginRequest setInstallationId(String installationId) {
        this.installationId = installationId;
        installationIdSet = true;
        return this;
    }

    public LoginRequest setParentPhone(String parentPhone) {
        this.parentPhone = parentPhone;
        parentPhoneSet = true;
        return this;
    }

    public LoginRequest setPushOnOff(int pushOnOff) {
        this.pushOnOff = pushOnOff;
        pushOnOffSet = true;
        return this;
    }

    public LoginRequest setRouteFilterOnOff(int routeFilterOnOff) {
        this.routeFilterOnOff = routeFilterOnOff;
        routeFilterOnOffSet = true;
        return this;
    }

    public LoginRequest setQrUserNo(int qrUserNo) {
        this.qrUserNo = qrUserNo;
        qrUserNoSet = true;
        return this;
    }
}
