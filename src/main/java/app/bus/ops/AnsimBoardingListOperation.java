/*
 * Fetches the boarding list for one user number from the API and replaces that user's stored
 * boarding rows with it. handle builds the request from args.userNo, runs the call, parses the
 * response and passes the records to saveBoardingList only when the server reports success and the
 * list is present. The result is ok even when nothing was saved; it is an error only when an
 * exception is thrown.
 */
package app.bus.ops;

import com.robotoworks.mechanoid.ops.OperationResult;
import com.eldavo.android.mech.db.BusDBContentProvider;
import com.renrarex.android.eldavo.MyApplication;
import api.ApiConfig;
import api.BoardingListRequest;
import api.BoardingListResponse;
import api.BusTagRecord;
import logging.AppLog;
import http.Call;

import java.util.List;

public class AnsimBoardingListOperation extends BoardingListOperation {

    /**
     * Deleting before inserting makes the stored rows for userNo exactly the latest list, not a
     * merge with earlier rows.
     */
    private void saveBoardingList(List<BusTagRecord> list, String userNo) {
        BusDBContentProvider.deleteBoarding(userNo);
        BusDBContentProvider.insertBoarding(list, userNo);
    }

    @Override
    protected OperationResult handle(com.robotoworks.mechanoid.ops.OperationContext request, BoardingListParams args) {

        ApiConfig api = MyApplication.getAppComponent();

        try {
            BoardingListRequest req = new BoardingListRequest();

            req.setUserNo(args.userNo);

            Call<BoardingListResponse> call = api.getBoardingList(req);
            call.execute();
            BoardingListResponse result = call.parse();


            // A false result or a null record list leaves the previously stored rows untouched.
            if (result.getResult() && result.getRecords() != null)
                saveBoardingList(result.getRecords(), args.userNo);
            else {
                AppLog.error("[onExecute] result: %s,   list==null", result.getResult());

            }
            return OperationResult.ok();

        } catch (Exception e) {

            // Any exception, from the call, the parsing or the database writes, becomes an error
            // result instead of leaving handle.
            AppLog.error("[onExecute] Exception: %s", e.getMessage());

            return OperationResult.error(e);
        }

    }
}
