/*
 * Sends a login request built from the operation's arguments. When the server reports success, the
 * parsed reply is returned as a Parcelable under login_result. Every argument is copied into the
 * request except parentPhone, which is set only when it is non-empty.
 */
package app.bus.ops;

import android.os.Bundle;
import android.text.TextUtils;

import com.robotoworks.mechanoid.ops.OperationResult;
import com.robotoworks.mechanoid.ops.OperationContext;
import com.renrarex.android.eldavo.MyApplication;
import com.renrarex.android.eldavo.mech.net.ApiLoginResult;

import api.ApiConfig;
import api.LoginRequest;
import http.Call;
import logging.AppLog;

public class LoginOperation extends LoginOperation2 {
    @Override
    protected OperationResult executeLogin(
            OperationContext request,
            LoginArgs args) {

        ApiConfig api = MyApplication.getAppComponent();
        try {
            LoginRequest param = new LoginRequest();
            param.setLoginId(args.loginId);
            param.setCertKey(args.certKey);
            param.setInstallationId(args.installationId);
            // TextUtils.isEmpty treats null and "" alike, so either one leaves setParentPhone
            // uncalled.
            if (!TextUtils.isEmpty(args.parentPhone)) {
                param.setParentPhone(args.parentPhone);
            }
            param.setPushOnOff(args.pushOnOff);
            param.setRouteFilterOnOff(args.routeFilterOnOff);
            param.setQrUserNo(args.qrUserNo);
            Call<ApiLoginResult> loginCall = api.login(param);

            loginCall.execute();
            ApiLoginResult result = loginCall.parse();

            // Only a true result flag returns ok, and the bundle holds the whole result object
            // rather than selected fields.
            if (result.getResult()) {
                Bundle args1 = new Bundle();
                args1.putParcelable("login_result", result);
                return OperationResult.ok(args1);
            } else {
                AppLog.e("[onExecute] result: %s", result.getResult());
            }
        } catch (Exception e) {
            AppLog.e("[onExecute] Exception: %s", e.getMessage());
            return OperationResult.error(e);
        }
        // A server-side failure returns error(null), while the exception path passes the caught
        // exception.
        return OperationResult.error(null);
    }
}
