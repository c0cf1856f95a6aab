/*
 * Downloads rotate-route locations for a user and route, then writes them through
 * BusDBContentProvider keyed by both numbers. The result carries no data, so the downloaded
 * locations reach other code only through the insert call.
 */
package app.bus.ops;

import com.robotoworks.mechanoid.ops.OperationResult;
import com.robotoworks.mechanoid.ops.OperationContext;
import com.renrarex.android.eldavo.MyApplication;
import com.eldavo.android.mech.db.BusDBContentProvider;

import api.ApiConfig;
import api.RotateRouteLocationListResult;
import api.RotateRouteLocationRequest;
import http.Call;
import logging.AppLog;

public class RotateRouteLocationOperation extends RotateRouteLocationOperation2 {
    @Override
    protected OperationResult executeRotateRouteLocation(
            OperationContext request,
            RotateRouteLocationArgs args) {

        ApiConfig api = MyApplication.getAppComponent();
        try {
            RotateRouteLocationRequest param = new RotateRouteLocationRequest();
            param.setUserNo(args.userNo);
            param.setRouteNo(args.routeNo);
            Call<RotateRouteLocationListResult> rotateRouteLocationCall = api.rotateRouteLocation(param);

            rotateRouteLocationCall.execute();
            RotateRouteLocationListResult result = rotateRouteLocationCall.parse();

            // Inserting needs both a true result flag and a non-null list. An empty list still
            // passes this check and is handed to insertRotateRouteLocation.
            if (result.getResult() && result.getLocations() != null) {
                BusDBContentProvider.insertRotateRouteLocation(args.userNo, args.routeNo, result.getLocations());
            } else {
                AppLog.e("[onExecute] result: %s,   list==null", result.getResult());
            }
        } catch (Exception e) {
            AppLog.e("[onExecute] Exception: %s", e.getMessage());
            return OperationResult.error(e);
        }
        // Stored, failed and empty-list responses all reach this same ok() return. Only an
        // exception yields a different result.
        return OperationResult.ok();
    }
}
