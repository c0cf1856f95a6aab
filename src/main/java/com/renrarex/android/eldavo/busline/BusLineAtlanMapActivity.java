/*
 * Shows one bus route on a map page loaded in a WebView, with a status line for the assigned
 * vehicle and a bottom sheet for the selected stop. onCreate reads the route, run-state and stop
 * records from the launching intent and loads the page, and the page calls back through
 * MapEventListener to draw stop markers and report marker taps. A Handler turns message 0 into a
 * run-status operation and message 1 into a fetch of the vehicle's track points, which are drawn
 * as a polyline. When the run state is "running", onStart starts a 100 ms countdown ring that
 * posts message 0 each time it reaches full; otherwise it fetches the track once. Each successful
 * operation re-reads the run state from the local database, updates the status view and posts
 * message 1, and a failure retries message 0 after 30 seconds.
 */
package com.renrarex.android.eldavo.busline;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.lifecycle.Lifecycle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.location.LocationRequest;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.robotoworks.mechanoid.ops.OperationExecutor;
import com.robotoworks.mechanoid.ops.OperationResult;
import com.renrarex.android.eldavo.R;
import com.renrarex.android.eldavo.ansim.AnsimBaseActivity;
import com.renrarex.android.eldavo.favorites.DaumRoadViewActivity;
import com.eldavo.android.mech.db.BusDBContentProvider;
import com.eldavo.android.mech.db.BusDBContract;
import com.eldavo.android.mech.db.TBLBUSROUTERecord;
import com.eldavo.android.mech.db.TBLBUSSTOPRecord;
import com.eldavo.android.mech.db.TBLRUNSTATERecord;
import com.renrarex.android.eldavo.model.Finepoint;
import com.renrarex.android.eldavo.model.FinepointResult;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import app.bus.ops.RunStatusDetailOperation2;

import io.netopen.hotbitmapgg.library.view.RingProgressBar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.joda.time.LocalTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import api.ApiConfig;

import logging.AppLog;

import app.busline.MapEventListener;
import app.busline.MapJsBridge;
import app.busline.MapScriptBridge;

import appui.AppUtils;
import appui.SafeClickListener;

import rest.ApiService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the click listener for the map buttons and as the MapEventListener that the page's
 * JavaScript bridge reports to; it also receives operation callbacks from its OperationExecutor.
 */
public class BusLineAtlanMapActivity extends AnsimBaseActivity implements View.OnClickListener, MapEventListener {

    /**
     * Bound by ButterKnife in onCreate; initViews hides it, and it is expanded when a stop is
     * selected.
     */
    @BindView(R.id.maps_bottom_sheet)
    RelativeLayout maps_bottom_sheet;

    @BindView(R.id.busline_bottom_sheet_map_busstopaddress_text)
    TextView busline_bottom_sheet_map_busstopaddress_text;

    @BindView(R.id.busline_bottom_sheet_map_busstopname_text)
    TextView busline_bottom_sheet_map_busstopname_text;

    @BindView(R.id.busline_bottom_sheet_map_roadview_button)
    Button busline_bottom_sheet_map_roadview_button;

    @BindView(R.id.maps_button_my_location)
    ImageButton maps_button_my_location;

    /**
     * The ring and its number are visible only while the periodic countdown subscription is alive.
     */
    @BindView(R.id.ringprogress_bar)
    RingProgressBar ringprogressBar;

    @BindView(R.id.ringprogress_bar_text)
    TextView ringprogressBarText;

    @BindView(R.id.webView)
    WebView webView;

    /**
     * Created with the no-argument Handler constructor as a field initializer, so it runs on the
     * looper of the thread that builds the activity. Message 0 requests run status, message 1
     * fetches track points, and any other value is ignored.
     */
    class MapHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case 0:
                    requestRunStatusDetail(null);
                    break;

                case 1:
                    fetchFinepoints();
                    break;
            }
        }
    }

    /**
     * High-accuracy fixes are requested every 5 seconds, while updates may arrive as little as 16
     * ms apart.
     */
    private static final LocationRequest LOCATION_REQUEST = LocationRequest.create()
            .setInterval(5 * 1000)
            .setFastestInterval(16)
            .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

    private TextView text2View; // MainView의 버스위치를 보여주는 textview
    private ImageView busStateImage;

    /**
     * Set to true when the user accepts the GPS dialog and opens location settings, set to false
     * on cancel, and cleared again in onResume.
     */
    private boolean locationTrackingFlag; // 현재 위치 추적 설정

    private BottomSheetBehavior bottomSheetBehavior;
    private ArrayList<TBLBUSSTOPRecord> busStops;
    private TBLBUSROUTERecord routeRecord;
    private TBLRUNSTATERecord runStateRecord;
    private TBLBUSSTOPRecord busStopRecord;
    private OperationExecutor runStatusExecutor;

    private String userNo;
    private String routeNo;
    private String carNo;
    private String trackerCarNo;

    private MapHandler mapHandler = new MapHandler();

    int mapMode = 1;

    /**
     * Built from the "lastBusStopTime" extra in onCreate; updateBusStateView compares it with the
     * current time, and openRoadView forwards it.
     */
    private Calendar lastBusStopTime;

    /**
     * Parsed from a string preference that defaults to "30"; only whether it is above zero is
     * used, in onStart.
     */
    private int autoRefreshIntervalSecs = 0;

    private MapScriptBridge mapBridge;

    @SuppressLint("DefaultLocale")
    private void addBusStopMarkersToMap() {
        // Builds a bracketed text array with one [latitude,longitude,stopNo] entry per stop and
        // passes it to the page through the bridge.
        AppLog.d("[addBusStopMarkersToMap] BusStopArrayList size= %d", busStops.size());
        StringBuilder sb = new StringBuilder("[");
        int len = busStops.size();
        for (int i = 0; i < len; i++) {
            TBLBUSSTOPRecord stop = busStops.get(i);
            // Locale.US keeps the dot as the decimal separator whatever the device locale is, and
            // %f prints six decimals, so 37.5 becomes 37.500000.
            sb.append(String.format(Locale.US,
                    "[%f,%f,%s]",
                    stop.getBUSSTOPLATITUDE(), stop.getBUSSTOPLONGITUDE(), stop.getBUSSTOPNO()));
            if (i <= len - 1) {
                sb.append(",");
            }
        }
        sb.append("]");
        mapBridge.showBusStops(sb.toString());
    }

    /**
     * Only logs; onPause calls it when the screen leaves the foreground.
     */
    private void stopLocationTracking(boolean showMyLocationByTarget) {
        AppLog.d("currentLocationTrackingOff");
    }

    private void startLocationTracking() {
        AppLog.d("currentLocationTrackingOn");
    }

    /**
     * Returns the GPS provider state, and any exception from the LocationManager counts as
     * disabled. When it is disabled, the dialog is shown without blocking and false is returned at
     * once, so the caller does not start tracking.
     */
    private boolean checkGpsEnabled() {
        LocationManager lm = (LocationManager) getActivityContext().getSystemService(Context.LOCATION_SERVICE);
        boolean gps_enabled = false;
        try {
            gps_enabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch(Exception ex) {
            ex.getMessage();
        }
        if(!gps_enabled) {
            new AlertDialog.Builder(getActivityContext(), R.style.AlertDialog)
                    .setMessage(R.string.location_enable_setting_message)
                    .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            locationTrackingFlag = true;
                            // Sends the user to the system location settings; the result is picked
                            // up only when the user returns and taps again.
                            getActivityContext().startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                            dialog.dismiss();
                        }
                    })
                    .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            locationTrackingFlag = false;
                            dialog.cancel();
                        }
                    })
                    .create()
                    .show();
        }
        return gps_enabled;
    }

    @SuppressLint("DefaultLocale")
    private void drawFinepoints(List<Finepoint> finepoints) {
        AppLog.info("[drawFinepoint] finepoints=%d", finepoints.size());
        StringBuilder sb = new StringBuilder("[");
        for (int i = 0; i < finepoints.size(); i++) {
            Finepoint fp = finepoints.get(i);
            sb.append(String.format(Locale.US, "[%f,%f],", fp.getLat(), fp.getLng()));
        }
        sb.append("]");
        mapBridge.drawPolyline(sb.toString());
    }

    protected SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.KOREA);
    /**
     * dateFormat gives the query date for the track fetch. timeFormatHm parses the route's HH:mm
     * schedule, and timeFormatHms formats the query window bounds.
     */
    protected SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.KOREA);
    static final DateTimeFormatter timeFormatHms = DateTimeFormat.forPattern("HH:mm:ss");
    static final DateTimeFormatter timeFormatHm = DateTimeFormat.forPattern("HH:mm");

    /**
     * 노선 종료 시간과 운행 상태로 조회 종료 시간을 구한다.
     * @return 종료시간
     */
    public static String computeEndTime(TBLBUSROUTERecord routeRecord, TBLRUNSTATERecord runStateRecord) {
        String endTime = routeRecord.getBUSSTOPTIMEEND();
        // Combines today's date with the scheduled end time, so "21:50" becomes 21:50 today.
        DateTime today = new LocalDate().toDateTime(LocalTime.parse(endTime, timeFormatHm));
        int runBusState = getRunStateCode(runStateRecord);
        DateTime end;
        // 운행 중 (대기, 정상, 지연)
        if (runBusState == 1) {
            // While the bus is running, the window ends now. Before the scheduled end, for example
            // at 20:00:15 with an end of 21:50, the result is "20:00:15".
            end = new DateTime();
            if (end.isAfter(today)) {
                // 오늘 21:50이면, 조회되는 차고지 도착 시간은 22:50분이다.
                end = today.plusHours(1);
            }
        }
        // 종료 후에는 이벤트 시간에 5분을 더해준다.
        else if (runBusState == 4) {
            // Once finished, the window closes 5 minutes after the final event, so an event at
            // 22:03:12 gives "22:08:12".
            end = new DateTime(runStateRecord.getEVENTTIME()).plusMinutes(5);
        }
        else {
            // Any other state, including a null record, uses the scheduled end plus one hour.
            end = today.plusHours(1);
        }
        // Only the time of day is returned; the caller pairs it with today's date.
        return end.toString(timeFormatHms);
    }

    /**
     * Starts the query window 5 minutes before the earlier of the scheduled start and the first
     * stop, in list order, that has a real event. With a start of "07:00", an event at 06:52:30
     * gives "06:47:30", and an event at 07:10 gives "06:55:00".
     */
    public static String computeStartTime(TBLBUSROUTERecord routeRecord, List<TBLBUSSTOPRecord> busStops) {
        String startTime = routeRecord.getBUSSTOPTIMESTART();
        DateTime time_start_time = new LocalDate().toDateTime(LocalTime.parse(startTime, timeFormatHm));
        DateTime lastBusStopEventTime = null;
        for (int i = 0; i < busStops.size(); i++) {
            TBLBUSSTOPRecord stop = busStops.get(i);
            String eventType = stop.getEVENTTYPE();
            // An empty event type or "-" means the bus has not reached that stop, so the stop is
            // skipped.
            if (!TextUtils.isEmpty(eventType) && !"-".equals(eventType)) {
                lastBusStopEventTime = new DateTime(stop.getEVENTTIME());
                break;
            }
        }
        DateTime created;
        if (lastBusStopEventTime != null && lastBusStopEventTime.isBefore(time_start_time)) {
            created = lastBusStopEventTime.plusMinutes(-5);
        }
        else {
            created = time_start_time.plusMinutes(-5);
        }
        return created.toString(timeFormatHms);
    }

    /**
     * @return 1: 운행 중 (대기, 정상, 지연), 4: 종료, 0: 그 외
     */
    private static int getRunStateCode(TBLRUNSTATERecord runStateRecord) {
        // Starts as the empty string so that the string switch below never sees null, which would
        // throw; a null record or an empty state therefore maps to 0.
        String code = "";
        String state;
        if (runStateRecord != null) {
            state = runStateRecord.getBUSEVENTSTATE();
            if (!TextUtils.isEmpty(state)) {
                code = state;
            }
        }
        int pos;
        switch (code) {
            case "대기":
            case "정상":
            case "지연":
                pos = 1;
                break;

            case "종료":
                pos = 4;
                break;

            default:
                pos = 0;
        }
        return pos;
    }

    /**
     * 운행 시간대의 Finepoint를 조회하여 지도에 그린다.
     */
    private void fetchFinepoints() {
        // Asks for the tracker vehicle's points for today between the computed start and end
        // times.
        final Date now = new Date();
        String todayDate = dateFormat.format(now);
        String startTime = computeStartTime(routeRecord, busStops);
        String endTime = computeEndTime(routeRecord, runStateRecord);
        ApiService.getFinepoints(trackerCarNo, todayDate, startTime, endTime, new Callback<FinepointResult>() {
            @Override
            public void onFailure(Call<FinepointResult> call, Throwable t) {
                // A network failure only shows the error text; nothing is redrawn.
                showToast(t.toString());
            }

            @Override
            public void onResponse(Call<FinepointResult> call, Response<FinepointResult> response) {
                FinepointResult fpr = response.body();
                // Points are drawn only when the HTTP call succeeded, the body is present, its
                // result flag is true and the list is non-null; any other reply is silently
                // ignored.
                if (fpr != null && response.isSuccessful()) {
                    if (fpr.isResult()) {
                        List<Finepoint> finepoints = fpr.getList();
                        if (finepoints != null) {
                            drawFinepoints(finepoints);
                        }
                    }
                }
            }
        });
    }

    private void requestRefresh() {
        // Posts to the handler rather than calling directly, so the request runs after the current
        // UI event finishes.
        mapHandler.sendEmptyMessage(0);
    }

    /**
     * Starts empty and is overwritten on every marker tap, even when the tapped number matches no
     * stop.
     */
    private String selectedBusStopNo = "";

    private void selectBusStopByNo(String busStopNo) {
        selectedBusStopNo = busStopNo;

        TBLBUSSTOPRecord selectedBusStop = null;
        for (TBLBUSSTOPRecord record : busStops) {
            // Numbers are compared as strings, and the first matching stop wins.
            if (busStopNo.equals(String.valueOf(record.getBUSSTOPNO()))) {
                selectedBusStop = record;
                break;
            }
        }

        // An unknown number leaves the sheet as it was, but selectedBusStopNo already holds the
        // new value.
        if (selectedBusStop == null) {
            AppLog.d("Android.onMarkerClick: selectedBusStop==null");
            return;
        }

        mapBridge.zoomToMarker();

        busline_bottom_sheet_map_busstopname_text.setVisibility(View.GONE);
        busline_bottom_sheet_map_busstopaddress_text.setVisibility(View.GONE);

        String busStopTime = selectedBusStop.getBUSSTOPTIME();
        String busStopName = selectedBusStop.getBUSSTOPNAME();
        // Shows the scheduled time before the name, for example "[07:15] Main St".
        busline_bottom_sheet_map_busstopname_text.setText((String.format("[%s] %s", busStopTime, busStopName)));
        busline_bottom_sheet_map_busstopname_text.setVisibility(View.VISIBLE);

        // A null address is shown as blank so that text from a previously selected stop does not
        // linger.
        if (selectedBusStop.getBUSSTOPADDRESS() != null) {
            busline_bottom_sheet_map_busstopaddress_text.setText(selectedBusStop.getBUSSTOPADDRESS());
        } else {
            busline_bottom_sheet_map_busstopaddress_text.setText("");
        }
        busline_bottom_sheet_map_busstopaddress_text.setVisibility(View.VISIBLE);

        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    /**
     * Holds 20 dp converted to pixels in onCreate; at a density of 3.0 that is 60 px.
     */
    private int bottomSheetPeekHeightPx;

    /**
     * Must run after ButterKnife.bind, because it wraps the bound bottom sheet in its behavior.
     */
    private void initViews() {
        mProgressBar = findViewById(R.id.progressBarRight);

        bottomSheetBehavior = BottomSheetBehavior.from(maps_bottom_sheet);
        // Stays hidden until a marker is tapped.
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);

        // These four route to onClick, where only button_location_me has a case; the other ids
        // reach the default branch.
        findViewById(R.id.button_location_bus).setOnClickListener(this);
        findViewById(R.id.button_location_me).setOnClickListener(this);
        findViewById(R.id.button_zoomin).setOnClickListener(this);
        findViewById(R.id.button_zoomout).setOnClickListener(this);
        findViewById(R.id.maps_button_my_location).setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                // Tracking starts only when GPS is already on; otherwise the settings dialog is
                // shown.
                if (checkGpsEnabled()) {
                    startLocationTracking();
                }
            }
        });
        findViewById(R.id.busline_bottom_sheet_map_roadview_button).setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                if (selectedBusStopNo == null) {
                    return;
                }

                // Looks the stop up again by number at tap time instead of keeping the record from
                // selection.
                TBLBUSSTOPRecord selectedBusStop = null;
                for (TBLBUSSTOPRecord record : busStops) {
                    if (selectedBusStopNo.equals(String.valueOf(record.getBUSSTOPNO()))) {
                        selectedBusStop = record;
                        break;
                    }
                }
                if (selectedBusStop != null) {
                    openRoadView(selectedBusStop);
                }
            }
        });
        findViewById(R.id.ic_refresh).setVisibility(View.GONE);
        text2View = findViewById(R.id.text2);
        busStateImage = findViewById(R.id.ic_bus_state);
    }

    /**
     * Creates the bridge for Java-to-page calls, then registers MapJsBridge under the name
     * "Android" for page-to-Java calls before the first load.
     */
    private void initWebView() {
        mapBridge = new MapScriptBridge(webView);

        // The map page and both bridges depend on JavaScript.
        webView.getSettings().setJavaScriptEnabled(true);
        // LOAD_NO_CACHE makes every load fetch the page from the network.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setSupportZoom(false);
        webView.addJavascriptInterface(new MapJsBridge(this), "Android");
        webView.loadUrl(ApiConfig.getMapUrl());
    }

    /**
     * 차고지 도착 이벤트는 제외하고 대기, 정상, 지연, 종료만 가능
     */
    private void updateBusStateView(final TBLRUNSTATERecord event) {
        busStateImage.setVisibility(View.VISIBLE);
        String stateText;
        int drawable = R.drawable.ic_notice;
        final String eventState;
        // A vehicle status is shown only when a run-state record exists and the route has a
        // nonzero car number. Otherwise the "no assigned vehicles" text is shown and the refresh
        // countdown is stopped.
        if ((event != null) && (routeRecord.getCARNO() != 0)) {
            text2View.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);

            // Gives a relative phrase such as "5 minutes ago" from the event timestamp.
            CharSequence eventElapsedTimeAsString = DateUtils.getRelativeTimeSpanString(event.getEVENTTIME());

            String event_bus_stop_name = event.getBUSSTOPNAME();
            if (TextUtils.isEmpty(event_bus_stop_name)) {
                event_bus_stop_name = ""; // 정보없음
            }
            eventState = event.getBUSEVENTSTATE();
            String event_bus_stop_state;
            if (TextUtils.isEmpty(eventState)) {
                event_bus_stop_state = ""; // 정보없음
            }
            else {
                event_bus_stop_state = eventState;
            }
            // The event type is read from the runStateRecord field, not from the parameter; both
            // callers pass that same field.
            String event_type_name = runStateRecord.getEVENTTYPE();
            if (TextUtils.isEmpty(event_type_name)) {
                event_type_name = ""; // 정보없음
            }
            AppLog.d("event_bus_stop_state=" + event_bus_stop_state + ", event_type_name=" + event_type_name);
            Calendar currentTime = Calendar.getInstance();
            // A running bus with no stop reached for 30 minutes or more (1,800,000 ms) is treated
            // as finished. For example, a last stop at 08:00 checked at 08:31 becomes "종료".
            if (!TextUtils.isEmpty(event_bus_stop_state) && (lastBusStopTime != null) && !"종료".equals(event_bus_stop_state)) {
                if ((currentTime.getTimeInMillis() - lastBusStopTime.getTimeInMillis()) >= 30 * 60 * 1000) {
                    // Writes the forced state back into the record, so a later getRunStateCode
                    // call in onStart returns 4 and skips the periodic fetch.
                    event.setBUSEVENTSTATE("종료");
                    event_bus_stop_state = "종료";
                }
            }

            switch (event_bus_stop_state) {
                case "대기":
                    drawable = R.drawable.bus_state_03;
                    stateText = AppUtils.getStringById(R.string.bus_eventstate_ready);
                    break;

                case "종료":
                    drawable = R.drawable.bus_state_02;
                    stateText = AppUtils.getStringById(R.string.bus_eventstate_done);
                    // A finished run clears the countdown subscription so it stops triggering
                    // refreshes.
                    stopRefreshAndHideButton(true);
                    break;

                case "정상":
                    drawable = R.drawable.bus_state_04;
                    // Shows "stop name | event type | elapsed time" for a bus that is on time.
                    stateText = String.format("%s | %s | %s", event_bus_stop_name, event_type_name, eventElapsedTimeAsString);
                    break;

                case "지연":
                    drawable = R.drawable.bus_state_01;
                    stateText = String.format("%s | %s | %s", event_bus_stop_name, event_type_name, eventElapsedTimeAsString);
                    break;

                // Reached for unknown states and for an empty state.
                default:
                    stateText = AppUtils.getStringById(R.string.bus_event_state_error_unable_provide);
            }
            busStateImage.setImageResource(drawable);
            text2View.setText(stateText);
            text2View.setSelected(true);
        }
        else {
            stateText = AppUtils.getStringById(R.string.text_route_no_assigned_vehicles);
            text2View.setText(stateText);
            busStateImage.setImageResource(R.drawable.ic_notice);

            stopRefreshAndHideButton(true);
            text2View.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
        }
    }

    /**
     * Only true clears the subscription; onOperationComplete passes false, so a finished operation
     * keeps the countdown running. After clear, the CompositeDisposable accepts new subscriptions,
     * which lets onStart add one again later.
     */
    void stopRefreshAndHideButton(boolean interruptByRx) {
        AppLog.e("stopRefreshAndHideButton(withRx)=" + interruptByRx);
        if (interruptByRx) {
            refreshSubscription.clear();
        }
    }

    @Override
    public void onMapReady() {
        AppLog.d("Android.onMapViewInitialized");
        // Moves marker drawing to the UI thread, because it touches the WebView and the page
        // callback may arrive on another thread.
        runOnUiThread(this::addMarkers);
    }


    /**
     * Its signature matches the Rx subscribe hook, which is why it takes a Disposable and declares
     * Exception.
     */
    private void showProgress(Disposable disposable) throws Exception {
        ringprogressBar.setVisibility(View.VISIBLE);
        ringprogressBarText.setVisibility(View.VISIBLE);
    }

    private void hideProgress() throws Exception {
        ringprogressBar.setVisibility(View.GONE);
        ringprogressBarText.setVisibility(View.GONE);
    }

    /**
     * Runs only on completion or error. An interval never completes, so the ring is normally
     * hidden by the dispose hook instead.
     */
    private void hideProgressOnEnd() throws Exception {
        ringprogressBar.setVisibility(View.GONE);
        ringprogressBarText.setVisibility(View.GONE);
    }

    private void updateProgress(Long updateTime) throws Exception {
        // Counts down over every 100 ticks. Tick 0 gives 100, tick 37 gives 63 and tick 99 gives
        // 1.
        int progress = (int) (100 - (updateTime % 100));
        int part = progress / 10;
        //progress 1 ~ 10까지를 1 단위로 함
        int total = part + (progress % 10 > 0 ? 1 : 0);

        ringprogressBar.setProgress(progress);
        ringprogressBarText.setText(Integer.toString(total));

        // 새로고침 실행 부분
        if (progress == 100) {
            // Reached at ticks 0, 100, 200 and so on: once on subscribe, then every 10 seconds.
            mapHandler.sendEmptyMessage(0);
        }
    }

    private void addMarkers() {
        addBusStopMarkersToMap();
    }

    /**
     * Holds the countdown subscription. It is cleared in onStop, when the bus is finished, or when
     * no vehicle is assigned.
     */
    private CompositeDisposable refreshSubscription = new CompositeDisposable();

    public void startPeriodicFetch() {
        // Ticks every 100 ms from the first emission, and observeOn moves the view updates to the
        // main thread. The period is fixed and does not use the preference value.
        Disposable rxDisposable = Observable.interval(
                0, 100, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showProgress)
                .doOnDispose(this::hideProgress)
                .doOnTerminate(this::hideProgressOnEnd)
                .subscribe(this::updateProgress);

        refreshSubscription.add(rxDisposable);
    }

    public Context getActivityContext() {
        return this;
    }

    private void openRoadView(TBLBUSSTOPRecord busStopRecord) {
        TBLBUSROUTERecord selectedBusroute = routeRecord;
        Bundle b = new Bundle();

        // Passes the route, user and car identifiers, the route record and the last-stop time on
        // to the road-view screen.
        b.putLong("route_id", routeRecord.getROUTENO());
        b.putString("userno", userNo);
        b.putString("carno", carNo);
        b.putString("routeno", Long.toString(selectedBusroute.getROUTENO()));
        b.putString("routename", selectedBusroute.getROUTENAME());
        b.putParcelable("route_record", selectedBusroute);
        b.putLong("lastBusStopTime", lastBusStopTime.getTimeInMillis());
        // Reloads the route's stops from the content provider instead of reusing the busStops list
        // from the intent.
        List<TBLBUSSTOPRecord> busStopList = BusDBContentProvider.getBusStop(Long.toString(selectedBusroute.getROUTENO()));
        b.putParcelableArrayList("busstop_array", new ArrayList<>(busStopList));
        // The selected stop is added only when one is given.
        if (busStopRecord != null) {
            b.putParcelable("busstop_record", busStopRecord);
        }
        Intent intent = new Intent(BusLineAtlanMapActivity.this.getActivityContext(), DaumRoadViewActivity.class);
        intent.putExtras(b);
        BusLineAtlanMapActivity.this.getActivityContext().startActivity(intent);
    }


    // 클릭 이벤트 처리
    @Override
    public void onClick(View view) {
        // Handles only the two ids below; any other id is ignored.
        int id = view.getId();
        switch (id) {
            case R.id.button_location_me:
                onEmptyAction();
                break;

            case R.id.ic_position:
                requestRefresh();
                break;

            default:
                break;
        }
    }

    @SuppressLint("DefaultLocale")
    private void loadMapUrl() {
        // Requires a non-empty stop list, because get(0) throws on an empty one. The map opens
        // centered on the first stop.
        TBLBUSSTOPRecord stop = busStops.get(0);
        // Appends lat, lng and bus_stop_no query parameters to the base map URL in US locale, so
        // the coordinates keep dot decimals.
        String mapUrlWithParams = String.format(Locale.US,
                "%s?lat=%f&lng=%f&bus_stop_no=%s",
                ApiConfig.getMapUrl(),
                stop.getBUSSTOPLATITUDE(),
                stop.getBUSSTOPLONGITUDE(),
                stop.getBUSSTOPNO());
        webView.loadUrl(mapUrlWithParams);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        AppLog.info("[onCreate]");

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_maps_atlan);
        ButterKnife.bind(this);
        ringprogressBar.setVisibility(View.GONE);
        ringprogressBarText.setVisibility(View.GONE);

        Bundle bundle = this.getIntent().getExtras();

        userNo = bundle.getString("userno");
        routeNo = bundle.getString("routeno");
        carNo = bundle.getString("carno");
        trackerCarNo = bundle.getString("ubi_carno");

        routeRecord = bundle.getParcelable("route_record");
        runStateRecord = bundle.getParcelable("runstate_record");
        busStops = bundle.getParcelableArrayList("busstop_array");
        lastBusStopTime = Calendar.getInstance();
        // When the extra is missing, getLong returns 0 and the time becomes the epoch, which makes
        // the 30-minute check report the bus as finished.
        lastBusStopTime.setTime(new Date(bundle.getLong("lastBusStopTime")));
        busStopRecord = bundle.getParcelable("busstop_record");

        AppLog.d("[onCreate] userno=" + userNo + ", routeno=" + routeNo + ", routename=" + routeRecord.getROUTENAME() +
                ", busstop.count=" + busStops.size() + ", mTrackerCarNo=" + trackerCarNo);

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getActivityContext());
        // The interval is stored as a string, so a non-numeric value makes parseInt throw.
        String string = preferences.getString("key_auto_fetch_interval2", "30");
        autoRefreshIntervalSecs = Integer.parseInt(string);
        String text = "[onCreate] mAutomaticRefreshIntervalSecs= %s";
        AppLog.d(text, autoRefreshIntervalSecs);

        Resources resources = this.getResources();
        bottomSheetPeekHeightPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, resources.getDisplayMetrics());

        initViews();
        initWebView();
        loadMapUrl();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        int id = item.getItemId();
        switch (id) {

            // Posts message 0 for an immediate status request; the Home button finishes the
            // activity.
            case R.id.action_refresh:
                requestRefresh();
                return true;

            case android.R.id.home:
                finish();
                return true;

            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();

        AppLog.info("[onPause]");

        // Removes any pending status request, including the delayed 30-second retry; a pending
        // message 1 is not removed.
        mapHandler.removeMessages(0);

        // 현재 위치 추적 해제
        stopLocationTracking(false);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(routeRecord.getROUTENAME());
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected void onResume() {
        super.onResume();

        AppLog.info("[onResume]");

        // 위치 추적 설정 초기화
        if (locationTrackingFlag) {
            locationTrackingFlag = false;
        }

        updateBusStateView(runStateRecord);
        mapHandler.sendEmptyMessage(0);
    }

    @Override
    protected void onStart() {
        super.onStart();

        AppLog.info("[onStart]");

        boolean needPeriodicFetch = false;

        if (autoRefreshIntervalSecs > 0) {
            int codeFromCache = getRunStateCode(runStateRecord);
            if (codeFromCache == 1) {
                needPeriodicFetch = true;
            }
        }

        AppLog.e("[onStart] periodicFetch= %s,   mAutomaticRefreshIntervalSecs= %s", needPeriodicFetch, autoRefreshIntervalSecs);

        if (needPeriodicFetch) {
            startPeriodicFetch();
        }
        else {
            fetchFinepoints();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

        AppLog.info("[onStop]");

        refreshSubscription.clear();
    }

    @Override
    public boolean onOperationComplete(String operation, OperationResult result) {
        AppLog.e("-mApiRunStatusDetailOperationExecutor.onOperationComplete: " + operation +
                        ", result.isOK? " + result.isOk() +
                        ", " + Calendar.getInstance().getTime().toString()
        );

        // 화면이 STARTED 상태가 아니면 결과를 처리하지 않는다.
        if (!getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            AppLog.e("[mOperationExecutorCallbacks][onOperationComplete] getActivity() is null or finishing or destroyed. Activity is pause");
            return false;
        }

        stopRefreshAndHideButton(false);

        if ("OP_RUN_STATUS_DETAIL".equals(operation)) {
            if (result.isOk()) {
                // Reads the refreshed run state for this car from the local table; only the first
                // row is used, and no row means no vehicle.
                Cursor cursor = com.robotoworks.mechanoid.db.SQuery
                        .newQuery()
                        .expr("CAR_NO", " = ", carNo).select(BusDBContract.TBLRUNSTATE.CONTENT_URI, TBLRUNSTATERecord.PROJECTION);
                if (cursor.moveToFirst()) {
                    runStateRecord = TBLRUNSTATERecord.fromCursor(cursor);
                }
                else {
                    runStateRecord = null;
                }
                updateBusStateView(runStateRecord);
                cursor.close();

                 // Runs over the route's stops only while a run-state record exists, comparing
                 // each stop number with the bus's current stop.
                 cursor = com.robotoworks.mechanoid.db.SQuery
                        .newQuery()
                        .expr("ROUTE_NO", " = ", routeNo)
                        .select(BusDBContract.TBLBUSSTOP.CONTENT_URI, TBLBUSSTOPRecord.PROJECTION);
                while (runStateRecord != null && cursor.moveToNext()) {
                    TBLBUSSTOPRecord busStopRecord = TBLBUSSTOPRecord.fromCursor(cursor);
                    String eventState = runStateRecord.getBUSEVENTSTATE();
                    if (busStopRecord.getBUSSTOPNO() == runStateRecord.getBUSSTOPNO()) {
                        if (!TextUtils.isEmpty(eventState)) {
                            if (eventState.equals("정상")) {
                            }
                            else if (eventState.equals("지연")) {
                            }
                        }
                    }
                }
                cursor.close();

                // 지도화면에 Finepoint 표시
                mapHandler.sendEmptyMessage(1);
            }
            else {
                if (mapHandler != null) {
                    // Replaces any pending request with a single one 30 seconds later, so failures
                    // do not pile up retries.
                    mapHandler.removeMessages(0);
                    mapHandler.sendEmptyMessageDelayed(0, 30 * 1000);
                }
                Throwable errorCause = result.getError();
                if (errorCause != null) {
                    errorCause.printStackTrace();
                }
            }
            // Returns true only for the run-status operation; any other operation name returns
            // false.
            return true;
        }
        return false;
    }

    private void onEmptyAction() {
    }

    /**
     * 운행 상세 상태 조회를 요청한다.
     */

    private void requestRunStatusDetail(Bundle bundle) {
        AppLog.e("get_run_detail_status");
        if (runStatusExecutor == null) {
            runStatusExecutor = new OperationExecutor("OP_RUN_STATUS_DETAIL", bundle, this, false);
        }
        runStatusExecutor.execute(1, RunStatusDetailOperation2.newRunStatusDetailIntent(userNo, routeNo,
                carNo));
    }

    @Override
    public void onOperationPending(String operation) {
        AppLog.e("-mApiRunStatusDetailOperationExecutor.onOperationPending: " + operation +
                        ", " + Calendar.getInstance().getTime().toString()
        );
    }

    @Override
    public void onMarkerClick(final String busStopNo) {
        AppLog.d("Android.onMarkerClick: busStopNo=%s", busStopNo);
        runOnUiThread(() -> selectBusStop(busStopNo));
    }

    private void selectBusStop(String busStopNo) {
        selectBusStopByNo(busStopNo);
    }
}
