/*
 * Asks the API for an auth comparison and returns the outcome as a boolean "result" extra inside
 * an ok result. The flag is true only when the call succeeds and the count is exactly 1. A failed
 * server result still returns ok with false, so callers must read the extra rather than the result
 * status. Only a ServiceException produces an error result.
 */
package app.bus.ops;

import android.os.Bundle;

import com.robotoworks.mechanoid.ops.OperationResult;
import com.renrarex.android.eldavo.MyApplication;
import api.ApiConfig;
import api.CheckAuthCompareRequest;
import api.CheckAuthCompareResult;
import logging.AppLog;
import http.Call;
import http.ServiceException;

public class AnsimCheckAuthCompareOperation extends CheckAuthCompareOperation {
    @Override
    protected OperationResult handle(com.robotoworks.mechanoid.ops.OperationContext request, CheckAuthCompareParams args) {

        ApiConfig api = MyApplication.getAppComponent();

        try {

            CheckAuthCompareRequest req = new CheckAuthCompareRequest();

            req.setCertKey("");

            Call<CheckAuthCompareResult> call = api.getCheckAuthCompare(req);
            call.execute();
            CheckAuthCompareResult res = call.parse();

            if (res.getResult()) {
                Bundle _bundle = new Bundle();
                // Count 1 gives true; a count of 0 or 2 gives false even though the call
                // succeeded.
                _bundle.putBoolean("result", res.getCount() == 1);
                return OperationResult.ok(_bundle);

            } else {

                AppLog.error("[onExecute] result: %s", res.getResult());
                Bundle _bundle = new Bundle();
                _bundle.putBoolean("result", false);
                return OperationResult.ok(_bundle);

            }

        } catch (ServiceException e) {
            e.printStackTrace();


            // Only ServiceException is caught here; any other exception leaves handle and reaches
            // the caller.
            AppLog.error("[onExecute] ServiceException: %s", e.getMessage());
            return OperationResult.error(e);
        }


    }
}
