/*
 * Shows bus stops as markers on a map page loaded in a WebView. When a marker is tapped, it lists
 * the routes serving that stop in a bottom sheet, sorted by arrival time. onCreate sets up the
 * views and map, then starts a stop-list operation; its result reaches operationCallbacks, is
 * stored in busStops and is turned into a JavaScript array for the map bridge. Marker taps come
 * back through MapEventListener on the UI thread and select a stop, which fills the sheet header
 * and starts a route-list operation. Its result is sorted and handed to a RecyclerView adapter.
 * busStops and selectedBusStopNo are shared by the marker, road-view and route paths.
 */
package com.renrarex.android.eldavo.busline;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.robotoworks.mechanoid.ops.OperationExecutor;
import com.robotoworks.mechanoid.ops.OperationResult;
import com.robotoworks.mechanoid.ops.OperationExecutorCallbacks;
import com.renrarex.android.eldavo.R;
import com.renrarex.android.eldavo.ansim.AnsimBaseActivity;
import com.renrarex.android.eldavo.favorites.DaumRoadViewActivity;
import com.eldavo.android.mech.db.BusDBContentProvider;
import com.eldavo.android.mech.db.TBLBUSROUTERecord;
import com.renrarex.android.eldavo.mech.net.BusStop;
import com.renrarex.android.eldavo.mech.net.Route;

import app.bus.ops.RouteListOperation;
import app.bus.ops.StopListsOperation;

import api.ApiConfig;

import app.busline.MapEventListener;
import app.busline.MapJsBridge;
import app.busline.MapScriptBridge;

import appui.AppUtils;
import appui.SafeClickListener;

import logging.AppLog;

import session.UserSession;

import org.json.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Locale;

/**
 * 웹뷰 지도에 버스 정류장을 표시하고, 선택한 정류장의 노선 목록을 바텀시트에 보여줍니다.
 */
public class BusLineFindBusStopAtlanActivity extends AnsimBaseActivity implements MapEventListener {

    private final String tag = BusLineFindBusStopAtlanActivity.class.getSimpleName();
    /**
     * Sends marker lists and zoom commands into the map page. It is set in initMap, which onCreate
     * runs before the first stop request is started.
     */
    private MapScriptBridge mapController;
    private String userNo;
    private OperationExecutor busStopExecutor;
    /**
     * Stops from the latest stop-list result, replaced rather than merged on each result. It
     * starts empty, so onMapReady can push an empty marker array if the page loads first.
     */
    private ArrayList<BusStop> busStops = new ArrayList<>();
    private OperationExecutor routeExecutor;
    private ArrayList<Route> routes = new ArrayList<>();
    /**
     * Controls the route sheet. initViews starts it hidden, and the back button hides it before
     * leaving the screen.
     */
    private BottomSheetBehavior bottomSheetBehavior;
    @BindView(R.id.find_bus_stop_bottom_sheet) RelativeLayout find_bus_stop_bottom_sheet;
    @BindView(R.id.busline_bottom_sheet_recycler_view) RecyclerView busline_bottom_sheet_recycler_view;
    @BindView(R.id.busline_bottom_sheet_map_busstopname_text) TextView busline_bottom_sheet_map_busstopname_text;
    @BindView(R.id.busline_bottom_sheet_map_busstopaddress_text) TextView busline_bottom_sheet_map_busstopaddress_text;
    @BindView(R.id.busline_bottom_sheet_map_roadview_button) Button busline_bottom_sheet_map_roadview_button;
    /**
     * Id of the stop shown in the sheet, compared as text with String.valueOf of each stop's
     * numeric id. It starts empty, so a first tap with a real id counts as a new stop.
     */
    private String selectedBusStopNo = "";
    @BindView(R.id.webView) WebView webView;
    /**
     * Not annotated for binding; initViews looks it up by id and sets its click handler.
     */
    ImageButton myLocationButton;

    /**
     * One callback object serves both executors and tells their results apart by the executor key.
     * It returns true for the two keys it handles, and false for any other key or when the screen
     * is below STARTED.
     */
    private OperationExecutorCallbacks operationCallbacks =
            new OperationExecutorCallbacks() {
                @Override
                public boolean onOperationComplete(String key, OperationResult result) {
                    AppLog.info("[mOperationExecutorCallbacks][onOperationComplete] key= %s,   result= %s", key, result.isOk());

                    // Results that arrive while the activity is below STARTED are dropped without
                    // touching the map or the sheet.
                    if (!getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                        AppLog.e("[mOperationExecutorCallbacks][onOperationComplete] getActivity() is null or finishing or destroyed. Activity is pause");
                        return false;
                    }

                    if ("OP_GET_BUSSTOP_LISTS".equals(key)) {
                        if (result.isOk()) {
                            try {
                                Bundle                bundle            = result.getData();
                                // If the list key is absent, null is stored and the check below
                                // skips the marker step. A null bundle throws instead and ends in
                                // the catch, which only logs.
                                ArrayList<BusStop> mBusStopAndroids = bundle.getParcelableArrayList("busStop_lists");
                                setBusStops(BusLineFindBusStopAtlanActivity.this, mBusStopAndroids);
                                if (getBusStops(BusLineFindBusStopAtlanActivity.this) != null) {
                                    addMarkers(BusLineFindBusStopAtlanActivity.this, getBusStops(BusLineFindBusStopAtlanActivity.this));
                                }
                            } catch (NullPointerException e) {
                                AppLog.e("[mOperationExecutorCallbacks][onOperationComplete] OP_GET_BUSSTOP_LISTS NullPointerException: "+e.getMessage());
                                e.printStackTrace();
                            }
                        } else {
                            // On failure nothing is stored, so the previously loaded stops stay in
                            // place.
                            Throwable error = result.getError();
                            AppLog.e("[mOperationExecutorCallbacks][onOperationComplete] error: " + error.getMessage());
                            error.printStackTrace();
                        }
                        return true;
                    } else if ("OP_GET_LISTS_ROUTE".equals(key)) {
                        if (result.isOk()) {
                            try {
                                Bundle              bundle           = result.getData();
                                ArrayList<Route> mRouteAndroidArray = bundle.getParcelableArrayList("lists_route");
                                setRoutes(BusLineFindBusStopAtlanActivity.this, mRouteAndroidArray);
                                if (getRoutes(BusLineFindBusStopAtlanActivity.this) != null) {
                                    updateRouteList(BusLineFindBusStopAtlanActivity.this, getRoutes(BusLineFindBusStopAtlanActivity.this));
                                    // selectBusStop hid the sheet before requesting routes, so the
                                    // sheet reappears collapsed only once the new route list is
                                    // bound.
                                    getBottomSheet(BusLineFindBusStopAtlanActivity.this).setState(BottomSheetBehavior.STATE_COLLAPSED);
                                }
                            } catch (NullPointerException e) {
                                AppLog.e("[mOperationExecutorCallbacks][onOperationComplete] OP_GET_LISTS_ROUTE NullPointerException: "+e.getMessage());
                                e.printStackTrace();
                            }
                        } else {
                            Throwable error = result.getError();
                            AppLog.e("[mOperationExecutorCallbacks][onOperationComplete] error: " + error.getMessage());
                            error.printStackTrace();
                        }
                        return true;
                    }
                    return false;
                }

                @Override
                public void onOperationPending(String key) {
                    AppLog.info("[mOperationExecutorCallbacks][onOperationPending] key: %s", key);
                }
            };

    //region 지도 이벤트 받을 함수들
    @Override
    public void onMapReady() {
        // WebView calls must run on the UI thread, which is why the marker push is posted there.
        AppLog.d("Android.onMapViewInitialized");
        // The stops may have arrived before the page could take them.
        runOnUiThread(() -> addMarkersToMap(busStops));
    }

    @Override
    public void onMarkerClick(String busStopNo) {
        // busStopNo is the id text the marker was built with in addMarkersToMap, and selectBusStop
        // matches it against busStops.
        AppLog.d("Android.onMarkerClick: busStopNo=%s", busStopNo);
        runOnUiThread(() -> BusLineFindBusStopAtlanActivity.this.onMarkerSelected(busStopNo));
    }
    //endregion

    //region ACTIVITY LIFECYCLE
    @Override
    public void onBackPressed() {
        // A sheet that is collapsed or expanded is hidden first. Only a press with the sheet
        // already hidden leaves the screen.
        if (bottomSheetBehavior.getState() != BottomSheetBehavior.STATE_HIDDEN) {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppLog.info("[onCreate]");
        setContentView(R.layout.activity_maps_atlan_find_bus_stop);
        ButterKnife.bind(this);
        Toolbar toolbar = (Toolbar)findViewById(R.id.main_toolbar);
        toolbar.setTitle(R.string.find_bus_stop);
        setSupportActionBar(toolbar);
        // Views and the map bridge must exist before requestBusStops, because the result handler
        // uses both mapController and the sheet.
        initViews();
        initMap();

        // Read once and reused for every stop and route request and for the road-view screen.
        userNo = UserSession.getInstance().getUserNo();
        requestBusStops(null, userNo);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // 액션바 아이템 클릭 처리
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
    //endregion

    // 바텀시트, 로드뷰 버튼, 내 위치 버튼을 설정합니다.
    private void initViews() {
        find_bus_stop_bottom_sheet = (RelativeLayout) findViewById(R.id.find_bus_stop_bottom_sheet);
        // BottomSheetBehavior.from requires the sheet to be a child of a CoordinatorLayout and
        // throws otherwise.
        bottomSheetBehavior = BottomSheetBehavior.from(find_bus_stop_bottom_sheet);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        findViewById(R.id.busline_bottom_sheet_map_roadview_button).setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View view) {
                // Opens the road view only for a loaded stop whose id equals the selected one.
                // Before any tap the id is empty and matches nothing, so no screen opens.
                if (selectedBusStopNo != null) {
                    for (BusStop item : busStops) {
                        if (selectedBusStopNo.equals(String.valueOf(item.getBusStopId()))) {
                            openRoadViewFor(item);
                            break;
                        }
                    }
                }
            }
        });
        myLocationButton = (ImageButton) findViewById(R.id.find_bus_stop_button_my_location);
        myLocationButton.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View view) {
                // Continues only when AppUtils.checkGpsAndPrompt returns true.
                if (AppUtils.checkGpsAndPrompt((Activity) getActivityContext())) {
                    onMyLocationButtonClick();
                }
            }
        });
    }

    // 지도 웹뷰를 설정하고 자바스크립트 브리지를 연결합니다.
    private void initMap() {
        mapController = new MapScriptBridge(webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setSupportZoom(false);
        // The bridge is registered under the name Android before loadUrl, so the page's scripts
        // can call back into the activity as soon as it loads. LOAD_NO_CACHE makes each load fetch
        // the page again.
        webView.addJavascriptInterface(new MapJsBridge(this), "Android");
        webView.loadUrl(ApiConfig.getMapUrl());
    }

    /**
     * Static accessors let the anonymous callback read and write the activity's fields. They take
     * raw ArrayList types, so element types are not checked at compile time.
     */
    static void setBusStops(BusLineFindBusStopAtlanActivity activity, ArrayList busStops) {
        activity.busStops = busStops;
    }

    static ArrayList getBusStops(BusLineFindBusStopAtlanActivity activity) {
        return activity.busStops;
    }

    static void addMarkers(BusLineFindBusStopAtlanActivity activity, ArrayList list) {
        activity.addMarkersToMap(list);
    }

    static void setRoutes(BusLineFindBusStopAtlanActivity activity, ArrayList routes) {
        activity.routes = routes;
    }

    static ArrayList getRoutes(BusLineFindBusStopAtlanActivity activity) {
        return activity.routes;
    }

    /**
     * Forwards to showRouteList, which sorts the given list in place before binding it.
     */
    static void updateRouteList(BusLineFindBusStopAtlanActivity activity, ArrayList list) {
        activity.showRouteList(list);
    }

    static BottomSheetBehavior getBottomSheet(BusLineFindBusStopAtlanActivity activity) {
        return activity.bottomSheetBehavior;
    }

    // 정류장 목록을 [위도,경도,정류장번호,"정류장명"] 배열 문자열로 만들어 지도에 전달합니다.
    @SuppressLint("DefaultLocale")
    private void addMarkersToMap(ArrayList<BusStop> mBusStopArrayList) {
        String          fname                 = "[addMarkersToMap]";
        String brackets               = "[]";
        // Each entry ends with a comma, so two stops give [[a],[b],] and an empty list gives [].
        String       latlongsBracket       = "[%f,%f,%s,%s],";
        // substring(0, 1) is the opening bracket, and substring(1) is the closing one appended
        // after the loop.
        StringBuilder   eventLatlongsInMap = new StringBuilder(brackets.substring(0, 1));
        AppLog.d(fname + " busStopArrayList.size()= " + mBusStopArrayList.size());
        for (int i = 0; i < mBusStopArrayList.size(); i++) {
            BusStop mBusstopAndroid = mBusStopArrayList.get(i);
            AppLog.verbose("[addMarkersToMap] mBusStopArrayList:   getBUSSTOPNO= %s,   getBUSSTOPNAME= %s,   location= (%s, %s),   getBUSSTOPADDRESS= %s,   getbUSSTOPMEMO= %s",
                    mBusstopAndroid.getBusStopId(),
                    mBusstopAndroid.getBusStopName(),
                    mBusstopAndroid.getLatitude(),
                    mBusstopAndroid.getLongitude(),
                    mBusstopAndroid.getStopCode(),
                    mBusstopAndroid.getStopType());
            // Locale.US keeps the decimal point a dot whatever the device locale. JSONObject.quote
            // wraps the name in double quotes and escapes it so it cannot break the array. For
            // example, latitude 37.5, longitude 127.0, id 1001 and name Main St give
            // [37.500000,127.000000,1001,"Main St"],
            String latlongsBracketForMap = String.format(
                    Locale.US,
                    latlongsBracket,
                    mBusstopAndroid.getLatitude(),
                    mBusstopAndroid.getLongitude(),
                    mBusstopAndroid.getBusStopId(),
                    JSONObject.quote(mBusstopAndroid.getBusStopName()));
            eventLatlongsInMap.append(latlongsBracketForMap);
        }
        eventLatlongsInMap.append(brackets.substring(1));
        mapController.showBusStops(eventLatlongsInMap.toString());
    }

    // 노선 목록을 정류장 도착 시간순으로 정렬해 바텀시트 리스트에 표시합니다.
    private void showRouteList(ArrayList<Route> route) {
        // The sort reorders the passed list itself, which is the same object held in routes, so
        // the field ends up sorted too.
        sortRoutesByTime(route);
        AppLog.d("[onOperationComplete] mRouteArrayList.size()= %s", route.size());
        for (int i = 0; i < route.size(); i++) {
            AppLog.verbose("[onOperationComplete] mRouteArrayList:   getROUTENO= %s,   getROUTETYPENAME= %s,   getROUTENAME= %s,   get_ROUTE_WEEK_INFO= %s,   getBUSSTOPTIME= %s",
                    route.get(i).getRouteNo(),
                    route.get(i).getRouteTypeName(),
                    route.get(i).getRouteName(),
                    route.get(i).getRouteWeekInfo(),
                    route.get(i).getBusStopTime());
        }
        // A new layout manager and adapter are set on every result, replacing the rows shown for
        // any earlier stop.
        busline_bottom_sheet_recycler_view.setLayoutManager(new LinearLayoutManager(getActivityContext()));
        BusLineFindBusStopAdapter mRouteAdapter = new BusLineFindBusStopAdapter(route);
        busline_bottom_sheet_recycler_view.setAdapter(mRouteAdapter);
    }

    private void requestBusStops(Bundle requestData, String userNo) {
        // A new executor is made per request. The key string is what operationCallbacks matches
        // on, so both places must use the same text.
        busStopExecutor = new OperationExecutor("OP_GET_BUSSTOP_LISTS", requestData, operationCallbacks, false);
        busStopExecutor.execute(0, StopListsOperation.stopListsIntent(userNo));
    }

    private void requestRoutes(Bundle requestData, String userNo, long busstopno) {
        routeExecutor = new OperationExecutor("OP_GET_LISTS_ROUTE", requestData, operationCallbacks, false);
        routeExecutor.execute(0, RouteListOperation.newRouteListDetailIntent(userNo, busstopno));
    }

    private void sortRoutesByTime(ArrayList<Route> routes) {
        // "HH:mm" 형식의 정류장 도착 시간으로 비교합니다.
        Collections.sort(routes, new Comparator<Route>() {
            // Times are parsed as hour and minute only. For example, 08:05 parses before 14:30, so
            // that pair compares as -1.
            SimpleDateFormat format = new SimpleDateFormat("HH:mm");

            private Date parseTime(String time) {
                try {
                    return format.parse(time);
                } catch (ParseException e) {
                    Log.e(tag, "[sortRouteBusStopTimeList] ParseException= "+e.getMessage());
                    e.printStackTrace();
                    return null;
                }
            }

            @Override
            public int compare(Route object1, Route object2) {
                try {
                    Date day1 = parseTime(object1.getBusStopTime());
                    Date day2 = parseTime(object2.getBusStopTime());
                    if (day1 == null || day2 == null) {
                        // Unparseable times sort after parseable ones, and two unparseable ones
                        // count as equal. For example, 14:30, bad, 08:05 becomes 08:05, 14:30,
                        // bad. Collections.sort is stable, so equal times keep their received
                        // order.
                        return (day1 == day2) ? 0 : ((day1 == null) ? 1 : -1);
                    }
                    if (!day1.equals(day2)) {
                        return (day1.before(day2)) ? -1 : 1;
                    } else {
                        return 0;
                    }
                } catch (Exception e) {
                    // Any other exception while reading or comparing the times is logged, and the
                    // pair is treated as equal.
                    Log.e(tag, "[sortRouteBusStopTimeList] Exception= "+e.getMessage());
                    e.printStackTrace();
                }
                return 0;
            }
        });
    }

    private void onMarkerSelected(String s) {
        selectBusStop(s);
    }

    private void openRoadView(BusStop item) {
        Bundle param = new Bundle();
        param.putString("userno", userNo);
        // The stop entry is left out of the bundle when item is null, and only userno is passed.
        if (item != null) {
            param.putParcelable("busstop", item);
        }
        Intent intent = new Intent(getActivityContext(), DaumRoadViewActivity.class);
        intent.putExtras(param);
        getActivityContext().startActivity(intent);
    }

    // 같은 정류장을 다시 선택하면 바텀시트를 접고, 새 정류장이면 정보를 표시하고 노선을 요청합니다.
    private void selectBusStop(String busStopId) {
        // Tapping the stop already shown does not request routes again; it only brings the sheet
        // back to collapsed.
        if (selectedBusStopNo.equals(busStopId)) {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            return;
        }
        // The id is stored before the lookup, so it stays selected even when no loaded stop
        // matches it.
        selectedBusStopNo = busStopId;
        //선택한 정류장의 정보를 가져온다
        BusStop selectedBusStop = null;
        for (BusStop item : busStops) {
            if (busStopId.equals(String.valueOf(item.getBusStopId()))) {
                selectedBusStop = item;
                break;
            }
        }
        if (selectedBusStop == null) {
            AppLog.d("Android.onMarkerClick: selectedBusStop==null");
            return;
        }
        mapController.zoomToMarker();
        // The sheet stays hidden until the route result collapses it back into view.
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        //선택한 정류장 정보 설정
        busline_bottom_sheet_map_busstopname_text.setVisibility(View.GONE);
        busline_bottom_sheet_map_busstopaddress_text.setVisibility(View.GONE);
        busline_bottom_sheet_map_busstopname_text.setText(selectedBusStop.getBusStopName());
        busline_bottom_sheet_map_busstopname_text.setVisibility(View.VISIBLE);
        // The stop code fills the address line. An empty string replaces null, so the previous
        // stop's text does not linger.
        if (selectedBusStop.getStopCode() != null) {
            busline_bottom_sheet_map_busstopaddress_text.setText(selectedBusStop.getStopCode());
        } else {
            busline_bottom_sheet_map_busstopaddress_text.setText("");
        }
        busline_bottom_sheet_map_busstopaddress_text.setVisibility(View.VISIBLE);
        //선택한 정류장의 버스 노선정보 요청
        requestRoutes(null, userNo, selectedBusStop.getBusStopId());
    }

    private void openRoadViewFor(BusStop selectedBusStop) {
        openRoadView(selectedBusStop);
    }

    private void onMyLocationButtonClick() {
        moveToMyLocation();
    }

    private void moveToMyLocation() {
        // 현재 위치 이동은 구현되어 있지 않습니다.
    }

    public Context getActivityContext() {
        // Returns the activity itself; the road-view intent and the GPS check both use this
        // context.
        return this;
    }

    /**
     * Keeps the list by reference, the same object the activity sorted and stores in routes. One
     * row is shown per route.
     */
    public static class BusLineFindBusStopAdapter extends RecyclerView.Adapter<BusLineFindBusStopAdapter.ViewHolder> {
        private ArrayList<Route> routes;
        private BusLineFindBusStopAdapter(ArrayList<Route> routes) {
            this.routes = routes;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Context context = parent.getContext();
            View view = LayoutInflater.from(context).inflate(R.layout.recycler_item_routeinfo, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            Route item = routes.get(position);
            // The route is stored on the holder so the row's click handler opens the route the row
            // currently shows, even after recycling.
            ViewHolder.setRoute(holder, item);

            holder.recycler_item_routeinfo_text_route_name.setText(item.getRouteName());
            holder.recycler_item_routeinfo_bus_stop_time.setText(item.getBusStopTime());
            holder.recycler_item_routeinfo_route_week_info.setText(String.format(
                    "%s",
                    AppUtils.getStringById(R.string.text_operating_days) + " " + item.getRouteWeekInfo()));

            // 노선 유형에 따라 아이콘을 정합니다.
            switch (item.getRouteTypeName()) {
                case "구분":
                    holder.recycler_item_routeinfo_ic_route_type_name.setImageResource(R.drawable.ic_nav_bus_03);
                    break;
                case "일반":
                    holder.recycler_item_routeinfo_ic_route_type_name.setImageResource(R.drawable.ic_nav_bus_02);
                    break;
                case "순환":
                    holder.recycler_item_routeinfo_ic_route_type_name.setImageResource(R.drawable.ic_nav_bus_05);
                    break;
                case "임시":
                    holder.recycler_item_routeinfo_ic_route_type_name.setImageResource(R.drawable.ic_nav_bus_04);
                    break;
                case "폐지":
                    holder.recycler_item_routeinfo_ic_route_type_name.setImageResource(R.drawable.ic_nav_bus_06);
                    break;
                default:
                    holder.recycler_item_routeinfo_ic_route_type_name.setImageResource(R.drawable.ic_nav_bus_03);
            }
        }

        @Override
        public int getItemCount() {
            return routes.size();
        }

        /**
         * Fields are filled by the generated binding class when ButterKnife.bind runs in the
         * constructor.
         */
        public static class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.recycler_item_routeinfo_ic_route_type_name)
            ImageView recycler_item_routeinfo_ic_route_type_name;
            @BindView(R.id.recycler_item_routeinfo_text_route_name)
            TextView recycler_item_routeinfo_text_route_name;
            @BindView(R.id.recycler_item_routeinfo_route_week_info)
            TextView recycler_item_routeinfo_route_week_info;
            @BindView(R.id.recycler_item_routeinfo_bus_stop_time)
            TextView recycler_item_routeinfo_bus_stop_time;
            private Route route;

            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);

                // 항목을 누르면 해당 노선의 시간표 화면을 엽니다.
                itemView.setOnClickListener(new SafeClickListener() {
                    @Override
                    public void onSafeClick(View v) {
                        UserSession u = UserSession.getInstance();
                        // The click reads the holder's current route and looks up the stored route
                        // record by its route number. The record's id, number and name, the record
                        // itself, the row's layout position and the user number then go to the
                        // schedule screen.
                        TBLBUSROUTERecord r = BusDBContentProvider.getbusRouteRecord(getRoute(ViewHolder.this).getRouteNo());
                        AppLog.d("[RecyclerViewHolder] Element  %s  clicked.   route_id= %s,   userno= %s,   routeno= %s,   routename= %S",
                                ViewHolder.this.getLayoutPosition(),
                                r.getId(),
                                u.getUserNo(),
                                Long.toString(r.getROUTENO()),
                                r.getROUTENAME());

                        Context context = v.getContext();
                        Bundle param = new Bundle();
                        param.putLong("route_id", r.getId());
                        param.putInt("position", ViewHolder.this.getLayoutPosition());
                        param.putString("userno", u.getUserNo());
                        param.putString("routeno", Long.toString(r.getROUTENO()));
                        param.putString("routename", r.getROUTENAME());
                        param.putParcelable("route_record", r);
                        Intent intent = new Intent(context, BusLineScheduleActivity.class);
                        intent.putExtras(param);
                        context.startActivity(intent);
                    }
                });
            }

            /**
             * Static accessors for the route field, used by onBindViewHolder to set it and by the
             * click handler to read it.
             */
            static Route getRoute(ViewHolder holder) {
                return holder.route;
            }

            static void setRoute(ViewHolder holder, Route route) {
                holder.route = route;
            }
        } // end of class ViewHolder

    }//class BusLineFindBusStopAdapter
}
