/*
 * Calls the more-list endpoint, with only the cert key set on the request, and turns a successful
 * reply into a bundle of counts and latest numbers. A successful bundle always holds count_notice
 * and count_manual, and can add last_notice and last_manual. A false result flag returns
 * error(null), and an exception returns error(e).
 */
package app.bus.ops;

import android.os.Bundle;

import com.robotoworks.mechanoid.ops.OperationResult;
import com.robotoworks.mechanoid.ops.OperationContext;
import com.renrarex.android.eldavo.MyApplication;

import api.ApiConfig;
import api.MoreListRequest;
import api.MoreListResult;
import http.Call;
import logging.AppLog;

public class NoticeCountOperation extends MoreListOperation {
    @Override
    protected OperationResult executeMoreList(
            OperationContext request,
            MoreListArgs args) {

        ApiConfig api = MyApplication.getAppComponent();
        try {
            MoreListRequest param = new MoreListRequest();
            param.setCertKey(args.certKey);
            Call<MoreListResult> moreListCall = api.moreList(param);

            moreListCall.execute();
            MoreListResult result = moreListCall.parse();

            // Only the result flag is checked. The counts are copied as the API reports them, even
            // when the notice or manual lists are empty.
            if (result.getResult()) {

                Bundle args1 = new Bundle();
                args1.putInt("count_notice", result.getCountNotice());
                args1.putInt("count_manual", result.getCountManual());
                // get(0) takes the first entry of each list. An empty or null list leaves its key
                // unset. The long-to-int cast wraps values above 2147483647, so
                // 2147483648 becomes -2147483648.
                if (result.getNotices() != null && !result.getNotices().isEmpty()) {
                    args1.putInt("last_notice", (int) result.getNotices().get(0).getNoticeNo());
                }
                if (result.getManuals() != null && !result.getManuals().isEmpty()) {
                    args1.putInt("last_manual", (int) result.getManuals().get(0).getManualNo());
                }
                return OperationResult.ok(args1);
            } else {
                AppLog.e("[onExecute] result: %s", result.getResult());
            }
        } catch (Exception e) {
            AppLog.e("[onExecute] Exception: %s", e.getMessage());
            return OperationResult.error(e);
        }
        return OperationResult.error(null);
    }
}
