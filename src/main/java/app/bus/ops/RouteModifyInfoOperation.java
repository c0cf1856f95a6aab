/*
 * Fetches the time the route data was last modified for a user and converts the server's date
 * string to epoch milliseconds. The value is stored through BusDBContentProvider and also returned
 * under route_modify_info. A false result flag returns error(null) without storing anything.
 */
package app.bus.ops;

import android.os.Bundle;

import com.robotoworks.mechanoid.ops.OperationResult;
import com.robotoworks.mechanoid.ops.OperationContext;
import com.renrarex.android.eldavo.MyApplication;
import com.eldavo.android.mech.db.BusDBContentProvider;

import api.ApiConfig;
import api.RouteModifyInfoRequest;
import api.RouteModifyInfoResponse;
import http.Call;
import logging.AppLog;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class RouteModifyInfoOperation extends RouteModifyInfoOperation2 {
    /**
     * The pattern expects year/month/day separated by slashes, then 24-hour time with seconds
     * separated by colons. Parsing uses the JVM default time zone, so the resulting milliseconds
     * depend on the device's zone setting.
     */
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.KOREA);

    @Override
    protected OperationResult executeRouteModifyInfo(
            OperationContext request,
            RouteModifyInfoArgs args) {

        ApiConfig api = MyApplication.getAppComponent();
        try {
            RouteModifyInfoRequest param = new RouteModifyInfoRequest();
            param.setUserNo(args.userNo);
            Call<RouteModifyInfoResponse> routeModifyInfoCall = api.routeModifyInfo(param);

            routeModifyInfoCall.execute();
            RouteModifyInfoResponse result = routeModifyInfoCall.parse();

            if (result.getResult()) {
                long modifyTime = 0;

                // A null or unparseable date throws here, so nothing is stored and the catch
                // returns error(e).
                modifyTime = dateFormat.parse(result.getModifyDate()).getTime();

                AppLog.d("[onExecute] route_modify_info= %s", modifyTime);
                // Storing happens before the bundle is built, so the database and the returned
                // value hold the same timestamp.
                BusDBContentProvider.insertRouteModifyInfo(modifyTime);

                Bundle args1 = new Bundle();
                args1.putLong("route_modify_info", modifyTime);
                return OperationResult.ok(args1);
            } else {
                AppLog.e("[onExecute] result: %s", result.getResult());
            }
        } catch (Exception e) {
            e.printStackTrace();
            AppLog.e("[onExecute] Exception: %s", e.getMessage());
            return OperationResult.error(e);
        }
        return OperationResult.error(null);
    }
}
