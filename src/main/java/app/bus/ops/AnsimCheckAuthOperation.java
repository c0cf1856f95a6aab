/*
 * Sends the user number, cert key, tag user, parent and phone from args to the check-auth API and
 * turns the reply into a boolean "result" extra. The flag is true only when the server reports
 * success and a count of exactly 1. A failed server result still returns ok with false, so callers
 * must check the extra and not just the status. A ServiceException becomes an error result, and
 * other exceptions are not caught.
 */
package app.bus.ops;

import android.os.Bundle;

import com.robotoworks.mechanoid.ops.OperationResult;
import com.renrarex.android.eldavo.MyApplication;
import api.ApiConfig;
import api.CheckAuthRequest;
import api.CheckAuthResult;
import logging.AppLog;
import http.Call;
import http.ServiceException;

public class AnsimCheckAuthOperation extends CheckAuthOperation {

    @Override
    protected OperationResult handle(com.robotoworks.mechanoid.ops.OperationContext request, CheckAuthParams args) {
        ApiConfig api = MyApplication.getAppComponent();

        try {
            CheckAuthRequest req = new CheckAuthRequest();
            req.setUserNo(args.userNo).setCertKey(args.certKey).setTagUser(args.tagUser).setParent(args.parent).setPhone(args.phone);
            Call<CheckAuthResult> call = api.getCheckAuth(req);
            call.execute();
            CheckAuthResult result = call.parse();

            if (result.getResult()) {
                Bundle _bundle = new Bundle();
                // A successful reply with a count of 0 or 2 still yields false.
                _bundle.putBoolean("result", result.getCount() == 1);

                return OperationResult.ok(_bundle);
            } else {
                AppLog.error("[onExecute] result: %s", result.getResult());
                Bundle _bundle = new Bundle();
                _bundle.putBoolean("result", false);

                return OperationResult.ok(_bundle);
            }


        } catch (ServiceException e) {

            AppLog.error("[onExecute] ServiceException: %s", e.getMessage());
            e.printStackTrace();
            return OperationResult.error(e);
        }


    }
}
