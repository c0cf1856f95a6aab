/*
 * Requests the run status of one car on one route and, when the server reports success, stores the
 * data in two places. Each reported bus event updates the matching bus-stop row. The car's
 * position, stop, event and seat figures are saved as a run-state record. Whatever the result
 * flag, the caller receives the request string and the response serialized to JSON. Only an
 * exception, including one raised while saving, becomes an error result.
 */
package app.bus.ops;

import android.content.ContentValues;
import android.os.Bundle;
import android.text.TextUtils;

import com.robotoworks.mechanoid.ops.OperationResult;
import com.robotoworks.mechanoid.ops.OperationContext;
import com.renrarex.android.eldavo.MyApplication;
import com.eldavo.android.mech.db.BusDBContract;
import com.eldavo.android.mech.db.TBLRUNSTATERecord;

import api.ApiConfig;
import api.BusEvent;
import api.RunStatusDetailRequest;
import api.RunStatusDetailResponse;
import http.Call;
import logging.AppLog;
import appui.AppUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class RunStatusDetailOperation extends RunStatusDetailOperation2 {
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.KOREA);

    private void saveRunStatus(
            RunStatusDetailArgs args,
            RunStatusDetailResponse result) {
        //Handle BusEvents
        List<BusEvent> busEvents = result.getBusEvents();
        if (busEvents != null) {
            for (BusEvent event : busEvents) {
                // A null or empty event type is replaced by "", so setEVENTTYPE always receives a
                // non-null string.
                if (TextUtils.isEmpty(event.getEventType())) {
                    event.setEventType("");
                }

                // An empty or unparseable event time falls back to 0. A parse failure is only
                // printed and does not stop the loop.
                long eventTime = 0;
                if (!TextUtils.isEmpty(event.getEventTime())) {
                    try {
                        eventTime = dateFormat.parse(event.getEventTime()).getTime();
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }

                ContentValues cv = BusDBContract.TBLBUSSTOP.newBuilder()
                        .setEVENTTIME(eventTime)
                        .setEVENTTYPE(event.getEventType())
                        .getValues();

                // Updates every bus-stop row whose BUS_STOP_NO equals the event's stop number.
                // With no matching row nothing changes, and a stop listed twice keeps the later
                // event's values.
                com.robotoworks.mechanoid.db.SQuery
                        .newQuery()
                        .expr("BUS_STOP_NO", " = ", event.getBusStopNo())
                        .update(BusDBContract.TBLBUSSTOP.CONTENT_URI, cv);
            }
        }

        //Create Model
        TBLRUNSTATERecord ullamco = new TBLRUNSTATERecord();
        // parseLong throws NumberFormatException for a null or non-numeric car number. The
        // exception escapes saveRunStatus after the bus-stop updates above are already applied,
        // and the caller's catch returns error(e).
        ullamco.setCARNO(Long.parseLong(args.carNo));

        String temp1 = result.getBusLatitude();
        String temp2 = result.getBusLongitude();
        // Empty coordinates become 0.0. A non-numeric string makes Double.valueOf throw, which
        // ends the save the same way.
        ullamco.setBUSLATITUDE(TextUtils.isEmpty(temp1) ? 0.0 : Double.valueOf(temp1));
        ullamco.setBUSLONGITUDE(TextUtils.isEmpty(temp2) ? 0.0 : Double.valueOf(temp2));

        // A malformed event time is only printed, so setEVENTTIME is skipped while the remaining
        // fields are still set and saved.
        try {
            String tempDate = result.getEventTime();
            if (!TextUtils.isEmpty(tempDate)) {
                ullamco.setEVENTTIME(dateFormat.parse(tempDate).getTime());
            } else {
                ullamco.setEVENTTIME(0L);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        temp1 = result.getBusStopNo();
        // For example, "15" becomes 15 and an empty value becomes 0. A value outside the int range
        // throws.
        ullamco.setBUSSTOPNO(TextUtils.isEmpty(temp1) ? 0 : Integer.valueOf(temp1));
        ullamco.setEVENTTYPE(TextUtils.isEmpty(result.getEventType()) ? "" : result.getEventType());
        ullamco.setBUSSTOPNAME(TextUtils.isEmpty(result.getBusStopName()) ? "" : result.getBusStopName());
        ullamco.setBUSEVENTSTATE(TextUtils.isEmpty(result.getBusEventState()) ? "" : result.getBusEventState());
        ullamco.setBUSQUOTA(result.getBusQuota());
        ullamco.setPASSENGERCNT(result.getPassengerCount());
        ullamco.setRESTSEAT(result.getRestSeat());

        ullamco.save();
    }

    @Override
    protected OperationResult executeRunStatusDetail(
            OperationContext request,
            RunStatusDetailArgs args) {

        ApiConfig api = MyApplication.getAppComponent();

        try {
            RunStatusDetailRequest param = new RunStatusDetailRequest();
            param.setUserNo(args.userNo);
            param.setCarNo(args.carNo);
            param.setRouteNo(args.routeNo);
            Call<RunStatusDetailResponse> call = api.runStatusDetail(param);

            call.execute();
            RunStatusDetailResponse result = call.parse();

            if (result.getResult()) {
                saveRunStatus(args, result);
            } else {
                AppLog.e("[onExecute] result: %s", result.getResult());
            }

            Bundle args1 = new Bundle();
            args1.putString("EXTRA_RUN_STATUS_DETAIL_REQUEST", param.toRequestString());
            args1.putString("EXTRA_RUN_STATUS_DETAIL_RESULT", AppUtils.toJson(result));
            return OperationResult.ok(args1);

        } catch (Exception e) {
            AppLog.e("[onExecute] Exception: %s", e.getMessage());
            return OperationResult.error(e);
        }
    }
}
