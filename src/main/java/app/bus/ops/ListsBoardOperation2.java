/*
 * Requests the notice board entries for one user and writes them to the database together with the
 * user number. Nothing is returned in a bundle: callers read the table. A missing list is only
 * logged, and a ServiceException becomes an error result.
 */
package app.bus.ops;

import com.robotoworks.mechanoid.ops.OperationResult;
import com.eldavo.android.mech.db.BusDBContentProvider;
import com.renrarex.android.eldavo.MyApplication;
import api.ApiConfig;
import api.ListsBoardRequest;
import api.ListsBoardResult;
import logging.AppLog;
import http.Call;
import http.ServiceException;

/**
 * Fetches the user's notices and stores them.
 */
public class ListsBoardOperation2 extends ListsBoardOperation {
    @Override
    protected OperationResult handle(com.robotoworks.mechanoid.ops.OperationContext request, ListsBoardParams args) {
        ApiConfig api = MyApplication.getAppComponent();
        try {
            ListsBoardRequest req = new ListsBoardRequest();
            req.setUserNo(args.userNo);
            Call<ListsBoardResult> call = api.listsBoard(req);
            call.execute();
            ListsBoardResult result = call.parse();

            // A false result or null list skips the insert but still reports ok, so the stored
            // notices stay as they were.
            if (result.getResult() && result.getListsBoards() != null) {
                // The user number is stored with the entries, so each user's notices are kept
                // under their own number.
                BusDBContentProvider.insertBoard(result.getListsBoards(), args.userNo);
            } else {
                AppLog.error("[onExecute] result: %s,   list==null", result.getResult());
            }
            return OperationResult.ok();
        } catch (ServiceException e) {
            AppLog.error("[onExecute] ServiceException: %s", e.getMessage());
            return OperationResult.error(e);
        }
    }
}
