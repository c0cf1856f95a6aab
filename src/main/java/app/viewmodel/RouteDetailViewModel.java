/*
 * Drives the status panel for one route's vehicle. bindRequest stores the parameters and sets the
 * countdown length and vehicle flag for the route map type. It then shows the given run-state
 * record, or, for type 1000, fetches one and reads it from the run-state table. applyRunState
 * turns the record into a state image, info text and event code. setTrackingActive(true) starts a
 * countdown whose ticks feed progressPercent and remainingSeconds; for type 1000 its finish
 * restarts tracking while hasVehicles holds. toggleFavorite adds or removes a favourite route.
 */
package app.viewmodel;

import android.app.Application;
import android.database.Cursor;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.robotoworks.mechanoid.db.SQuery;
import com.robotoworks.mechanoid.ops.OperationResult;
import com.renrarex.android.eldavo.R;
import com.eldavo.android.mech.db.BusDBContract;
import com.eldavo.android.mech.db.TBLBUSROUTERecord;
import com.eldavo.android.mech.db.TBLRUNSTATERecord;

import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import alarm.AlarmHelper;
import app.busmap.BusDataService;
import appui.AppUtils;
import veltabex.RouteInitParams;
import codes.EventStateCodes;
import codes.EventTypeCodes;

public class RouteDetailViewModel extends AndroidViewModel {

    public MutableLiveData<String> infoText = new MutableLiveData();
    public MutableLiveData<Integer> stateCode = new MutableLiveData();
    public MutableLiveData<Integer> actionVisibility = new MutableLiveData(View.GONE);
    public MutableLiveData<Integer> timerVisibility = new MutableLiveData(View.GONE);
    public MutableLiveData<Integer> progressPercent = new MutableLiveData();
    public MutableLiveData<String> remainingSeconds = new MutableLiveData();
    /**
     * Holds 9999 until applyRunState first sets an event code.
     */
    public MutableLiveData<Integer> eventStateCode = new MutableLiveData(9999);
    public MutableLiveData<Boolean> loading = new MutableLiveData(false);
    /** A string resource of an error to show in place of the map; -1 for none. */
    public MutableLiveData<Integer> errorMessage = new MutableLiveData(-1);

    /**
     * Read by updateInfoText for codes 1000 and 1010, so it must be set before applyRunState runs;
     * bindRequest and loadRunState set it.
     */
    private TBLRUNSTATERecord runState = null;
    private CountDownTimer countDownTimer = null;
    // countdown length in seconds
    private long waitMinutes = 0;

    public RouteInitParams requestData = null;
    /**
     * Set from the run-state record for type 1000 and from the car-location list for 1010; it
     * decides whether the countdown restarts.
     */
    public boolean hasVehicles = false;

    private BusDataService repository = null;

    public RouteDetailViewModel(Application application) {
        super(application);

        repository = new BusDataService(application);
    }

    /**
     * val is the milliseconds left from onTick, or -1 from onFinish, which hides the timer and
     * button as INVISIBLE. Example with max 10 and val 4500: 4500 / 10000 gives 45 percent, and 4
     * seconds plus 1 shows 5. A val of exactly 10000 would give 11, which is clamped to 10.
     */
    private void updateProgress(long max, long val) {
        if (-1 == val) {
            setButtonVisibility(View.INVISIBLE);
            return;
        }

        float percent = ((float) val / (float) TimeUnit.SECONDS.toMillis(max));
        percent *= 100;
        progressPercent.setValue((int) percent);

        long seconds = TimeUnit.MILLISECONDS.toSeconds(val) + 1;
        if (seconds > max) {
            seconds = max;
        }
        remainingSeconds.setValue(String.valueOf(seconds));
    }

    private void setStateCode(int code) {
        stateCode.setValue(code);
    }

    private void setInfoText(String text) {
        infoText.setValue(text);
    }

    /**
     * Type 1000 sets the wait to 10 and reads the vehicle flag from the record synchronously. Type
     * 1010 sets 5 and fetches car locations, whose result calls setLoading again later. Other
     * types keep the previous wait, initially 0. loading is then set from the flag as it stands
     * now.
     */
    private void applyEventState(int routeMapType) {
        switch (routeMapType) {
            case 1000:
                updateHasVehicles(requestData.runStateRecord);
                waitMinutes = 10;
                break;
            case 1010:
                fetchVehicleLocations();
                waitMinutes = 5;
                break;
        }

        setLoading(hasVehicles);
    }

    private void fetchRunState(int mapType, final String carNo) {
        // Only type 1000 fetches; for other types nothing happens and the panel keeps its earlier
        // values.
        if (1000 != mapType) return;

        repository.loadRouteSegment(requestData.userNo, requestData.routeNo, carNo, result -> onRunStateFetched(mapType, carNo, result));
    }

    private void fetchVehicleLocations() {
        repository.loadStopRoutes(requestData.userNo, requestData.routeNo, result -> onVehicleLocationsFetched(result));
    }

    /**
     * Only states 1000, 1010 and 1020 change the flag, and only to true; a null record or any
     * other state leaves it as it was.
     */
    private void updateHasVehicles(TBLRUNSTATERecord record) {
        if (null == record) return;

        String stateCode = record.getBUSEVENTSTATE();
        switch (EventStateCodes.toStateCode(stateCode)) {
            case 1000:
            case 1010:
            case 1020:
                hasVehicles = true;
                break;
        }
    }

    private String getStringRes(int id) {
        return getApplication().getString(id);
    }

    private void retryFetchRunState(int mapType, final String carNo) {
        fetchRunState(mapType, carNo);
    }

    /**
     * A null result ends silently. When result.isOk() is false, the same fetch is repeated every 500
     * ms until it passes.
     */
    private void onRunStateFetched(int mapType, final String carNo, OperationResult result) {
        if (null == result) return;

        if (!result.isOk()) {
            new Handler().postDelayed(() -> retryFetchRunState(mapType, carNo), 500L);
            return;
        }

        // Reads the first run-state row whose CAR_NO equals carNo. With no row, record stays null
        // and loadRunState shows the no-assigned-vehicles text.
        Cursor cursor = SQuery.newQuery()
                .expr("CAR_NO", " = ", carNo)
                .select(BusDBContract.TBLRUNSTATE.CONTENT_URI, TBLRUNSTATERecord.PROJECTION);

        TBLRUNSTATERecord record = null;
        if (cursor.moveToFirst()) record = TBLRUNSTATERecord.fromCursor(cursor);
        cursor.close();

        requestData.runStateRecord = record;
        loadRunState(record);
    }

    /**
     * A null result, or one where result.isOk() is false, leaves hasVehicles and loading untouched.
     */
    private void onVehicleLocationsFetched(OperationResult result) {
        if (null == result) return;
        if (!result.isOk()) return;

        Bundle data = result.getData();
        List records = data.getParcelableArrayList("car_location");
        // Unlike updateHasVehicles, this can set the flag back to false, when the list is missing
        // or empty.
        hasVehicles = null != records && !records.isEmpty();

        setLoading(hasVehicles);
    }

    /**
     * After mapping, a state that is not already 1030 becomes 1030 when the state text is present,
     * the last stop time is known and 1,800,000 ms have passed. For example, a stop at 10:00 seen
     * at 10:31 is 1,860,000 ms, so the trip shows as done. The image, text and event code are all
     * set from that final code.
     */
    private void applyRunState(TBLRUNSTATERecord runState) {
        String stateCode = runState.getBUSEVENTSTATE();
        int code = EventStateCodes.toStateCode(stateCode);

        Calendar curCal = Calendar.getInstance();
        Calendar lastBusStopCal = requestData.lastBusStopTime;
        if (!TextUtils.isEmpty(stateCode) && null != lastBusStopCal && 1030 != code) {
            long millis = curCal.getTimeInMillis() - lastBusStopCal.getTimeInMillis();
            // treated as finished after 30 minutes
            if (millis >= 1800000L) {
                code = 1030;
            }
        }

        int stateCodeImage = EventStateCodes.toStateImage(code);
        setStateCode(stateCodeImage);
        updateInfoText(code);
        setEventState(code);
    }

    /**
     * Runs for intervalSeconds in 100 ms ticks, and each tick reports the milliseconds left. On
     * finish the timer hides and loading turns on. For type 1000, setTrackingActive(hasVehicles)
     * then either starts the next countdown or hides the controls, so tracking repeats while
     * vehicles remain; other types stop after one run with loading on.
     */
    private void startCountDown(long intervalSeconds) {
        countDownTimer = new CountDownTimer(TimeUnit.SECONDS.toMillis(intervalSeconds), TimeUnit.MILLISECONDS.toMillis(100)) {
            @Override
            public void onTick(long l) {
                updateProgress(intervalSeconds, l);
            }

            @Override
            public void onFinish() {
                updateProgress(intervalSeconds, -1);

                setLoading(true);

                if (1000 != requestData.routeMapType) {
                    return;
                }

                setTrackingActive(hasVehicles);
            }
        };

        countDownTimer.start();
    }

    /**
     * Codes 1000 and 1010 build "stop name | event type label | relative time" from runState. A
     * missing stop name leaves the first part empty, and the time is relative to now. Code 1030
     * also stops tracking, and any unlisted code shows the unable-to-provide text.
     */
    private void updateInfoText(int code) {
        String text = "";
        switch (code) {
            case 1000:
            case 1010:
                int typeCode = EventTypeCodes.toTypeLabel(EventTypeCodes.toTypeCode(runState.getEVENTTYPE()));
                String busStopName = runState.getBUSSTOPNAME();
                String name = (!TextUtils.isEmpty(busStopName)) ? busStopName : "";
                CharSequence eventTime = DateUtils.getRelativeTimeSpanString(runState.getEVENTTIME());

                text = String.format("%s | %s | %s", name, getStringRes(typeCode), eventTime);
                break;
            case 1020:
                text = AppUtils.getStringById(R.string.bus_eventstate_ready);
                break;
            case 1030:
                text = AppUtils.getStringById(R.string.bus_eventstate_done);
                setTrackingActive(false);
                break;
            default:
                text = AppUtils.getStringById(R.string.bus_event_state_error_unable_provide);
                break;
        }

        setInfoText(text);
    }

    private void setEventState(int code) {
        eventStateCode.setValue(code);
    }

    /**
     * The countdown text and the action control always share one visibility.
     */
    public void setButtonVisibility(int visible) {
        timerVisibility.setValue(visible);
        actionVisibility.setValue(visible);
    }

    public void loadRunState(TBLRUNSTATERecord runState) {
        // No record, or one with CARNO 0, shows the no-assigned-vehicles text with state -1 and
        // stops tracking. Otherwise the record becomes runState before applyRunState, which
        // updateInfoText relies on.
        if (null == runState || 0 == runState.getCARNO()) {
            setInfoText(getStringRes(R.string.text_route_no_assigned_vehicles));
            setStateCode(-1);
            setTrackingActive(false);
            return;
        }

        this.runState = runState;
        applyRunState(runState);
    }

    /**
     * Inserting stores the value of SQuery.newQuery().count(...) on the favourites table as BUSSTOPORDER.
     * Removing matches ROUTE_NO to alertRouteKey and cancels that alarm, and the message starts
     * with the returned count.
     */
    public String toggleFavorite(boolean favorite, TBLBUSROUTERecord route, String alertRouteKey) {
        String message = "";

        if (favorite) {
            // The row count before the insert becomes the new row's order, so with 3 favourites
            // stored the new one gets 3.
            int order = SQuery.newQuery().count(BusDBContract.TBLFAVORITEROUTE.CONTENT_URI);

            BusDBContract.TBLFAVORITEROUTE.newBuilder()
                    .setROUTENO(route.getROUTENO())
                    .setROUTENAME(route.getROUTENAME())
                    .setROUTETYPENAME(route.getROUTETYPENAME())
                    .setUSERNO(route.getUSERNO())
                    .setISMAIN(false)
                    .setMODYDATE(Calendar.getInstance().getTimeInMillis())
                    .setBUSSTOPORDER(order)
                    .insert();

            message = getStringRes(R.string.text_favorites_added);
        } else {
            int count = SQuery.newQuery().expr("ROUTE_NO", " = ", alertRouteKey).delete(BusDBContract.TBLFAVORITEROUTE.CONTENT_URI);

            // The alarm is cancelled even when no row matched and count is 0.
            AlarmHelper.cancelRouteAlarm(getApplication(), alertRouteKey);
            message = count + getStringRes(R.string.text_favorites_deleted);
        }

        return message;
    }

    /**
     * Cancels any running countdown first, so at most one timer exists, and loading is cleared on
     * both paths. Inactive hides the controls as GONE, unlike the INVISIBLE used at a countdown's
     * end. Within this class, true is passed only from a finished countdown, so the first
     * countdown is started by a caller.
     */
    public void setTrackingActive(boolean active) {
        setLoading(false);

        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

        if (!active) {
            setButtonVisibility(View.GONE);
            return;
        }

        setButtonVisibility(View.VISIBLE);
        startCountDown(waitMinutes);
    }

    /**
     * applyEventState runs first, so waitMinutes and hasVehicles are set before the run state is
     * shown. A record already on the request is used directly; otherwise one is fetched.
     */
    public void bindRequest(RouteInitParams requestData) {
        this.requestData = requestData;
        this.runState = requestData.runStateRecord;

        applyEventState(requestData.routeMapType);

        if (null != runState) {
            loadRunState(runState);
        } else {
            fetchRunState(requestData.routeMapType, requestData.carNo);
        }
    }

    public void setLoading(boolean loading) {
        this.loading.setValue(loading);
    }

    @Override
    protected void onCleared() {
        super.onCleared();

        // Stops the countdown so that no tick touches LiveData after the view model is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
}
