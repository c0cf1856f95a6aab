/*
 * Drives a bus-route map screen. The constructor picks a map controller from the configured engine
 * and sets its zoom limits. setRequest stores the route parameters and, by routeMapType, loads
 * stops from the local store or the network. A subclass then attaches its views and calls
 * loadForRequestType, which draws markers and starts further loads. Results come back through
 * callbacks: a Boolean that the loads started by setRequest only ever send as true, and Integer
 * codes 0, 1 or 2 that tell which layer finished. setRequest must come first, since showItemOnMap
 * throws without it and the loaders read request.
 */
package app.viewmodel;

import android.app.Application;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.kakao.vectormap.label.Label;
import com.robotoworks.mechanoid.ops.OperationResult;
import com.renrarex.android.eldavo.R;
import com.eldavo.android.mech.db.BusDBContentProvider;
import com.eldavo.android.mech.db.TBLBUSSTOPRecord;
import com.eldavo.android.mech.db.TBLROTATEROUTELOCATIONRecord;
import com.renrarex.android.eldavo.mech.net.BusStop;
import com.renrarex.android.eldavo.model.Finepoint;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import veltabex.RouteInitParams;
import app.busmap.BaseMapController;
import app.busmap.BusDataService;
import app.busmap.GoogleMapController;
import app.busmap.KakaoMapController;
import codes.MapEngineType;
import codes.ZoomLevels;
import app.marker.MapItem;

public abstract class BaseMapViewModel extends AndroidViewModel {

    /**
     * Set to true while the station-info and car-location requests run, and back to false when
     * their results arrive. LiveData.setValue needs the main thread, so those results must be
     * delivered on it.
     */
    public MutableLiveData<Boolean> busy = new MutableLiveData(false);

    protected RouteInitParams request = null;
    protected BusDataService repository = null;
    protected BaseMapController mapRenderer = null;

    protected List<BusStop> busStops = null;
    /**
     * Copied from request.routeMapType in applyRequest. Until then 9999 matches no case, so
     * loadForRequestType does nothing and resolveSelectedStop returns null.
     */
    protected int requestType = 9999;
    protected int mapEngine = 9999;
    /**
     * Created on the first failed station-info load and reused for every later retry. onCleared
     * empties it and sets cleared, so no new retry is posted.
     */
    private Handler retryHandler = null;
    private boolean cleared = false;
    public abstract void attachView(View mapRootView, Consumer<Integer> callback);
    public abstract void attachViews(View rootView, View zoomView, Consumer<Integer> visibilityCallback);

    public abstract void showMap();

    public abstract void showSkyView();


    public abstract <T> void setMarker(T stop);

    public abstract void updateLocation(Location location);

    /**
     * Both stay -1 only until initZoomLevels runs in the constructor; applyRequest lowers minZoom
     * for type 1030.
     */
    public int minZoom = -1;
    public int maxZoom = -1;

    public BaseMapViewModel(Application application) {
        super(application);
        repository = new BusDataService(application);

        // initMapRenderer must run before initZoomLevels, because the zoom lookups are keyed on
        // mapEngine, which initMapRenderer sets.
        initMapRenderer(application);
        initZoomLevels();
    }

    /**
     * Serves request.busStops from the store when it already holds stops for key, and reports true
     * at once. Otherwise it marks busy and asks the network for station info, and onBusStopLoaded
     * fills the list from the store afterwards.
     */
    private void loadBusStop(final String key, Consumer<Boolean> resultCallback) {
        request.busStops = BusDBContentProvider.getBusStop(key);
        if (null != request.busStops && !request.busStops.isEmpty()) {
            resultCallback.accept(true);
            return;
        }

        setBusy(true);
        repository.loadStationInfo(request.userNo, request.routeNo, result -> onBusStopLoaded(key, resultCallback, result));
    }

    /**
     * Unlike loadBusStop, there is no store check and no busy flag; the route list arrives in
     * onBusStopListLoaded.
     */
    private void loadBusStopList(Consumer<Boolean> resultCallback) {
        repository.loadRoute(request.userNo, result -> onBusStopListLoaded(resultCallback, result));
    }

    /**
     * Clears busy, then on success hands the car_location list to mapRenderer.removeOverlay. Code
     * 2 goes out after failure and success alike, and a null callback, which reloadCurrent passes,
     * skips it.
     */
    private void onCarLocationLoaded(Consumer callback, OperationResult result) {
        setBusy(false);
        if (!result.isOk()) {
            if (null == callback) return;

            callback.accept(2);
            return;
        }

        Bundle data = result.getData();
        ArrayList records = data.getParcelableArrayList("car_location");
        mapRenderer.removeOverlay(records);

        if (null == callback) return;
        callback.accept(2);
    }

    /**
     * On success the path is read from the store, not from the result, and drawn with showAll(...,
     * false). Code 0 is reported on failure too, and the callback is not null-checked here.
     */
    private void onRotateRouteLoaded(Consumer callback, String userNo, String routeNo, OperationResult result) {
        if (!result.isOk()) {
            callback.accept(0);
            return;
        }

        List<TBLROTATEROUTELOCATIONRecord> routePaths = BusDBContentProvider.getRotateRouteLocation(userNo, routeNo);
        mapRenderer.showAll(routePaths, false);

        callback.accept(0);
    }

    /**
     * Null data reports 1 without drawing. Otherwise the first item, which must be a Finepoint,
     * gets the info window with its time.
     */
    private void onStopListLoaded(Consumer callback, List data) {
        if (null == data) {
            if (null == callback) return;

            callback.accept(1);
            return;
        }

        mapRenderer.showAll(data, true);

        Finepoint firstStop = (Finepoint) data.get(0);
        mapRenderer.centerOn(firstStop);

        // The callback is null when reloadCurrent refreshes, so a refresh redraws without
        // reporting.
        if (null == callback) return;
        callback.accept(1);
    }

    /**
     * Goes back through loadBusStop, so each retry checks the store first and the loop ends as
     * soon as stops for key appear there.
     */
    private void retryLoadBusStop(final String key, Consumer callback) {
        loadBusStop(key, callback);
    }

    /**
     * When result.isOk() is false, the load repeats every 500 ms. true is reported only after stops
     * are re-read from the store.
     */
    private void onBusStopLoaded(final String key, Consumer callback, OperationResult result) {
        setBusy(false);
        if (!result.isOk()) {
            // After onCleared no retry is queued, which ends the 500 ms loop.
            if (cleared) return;
            // The no-argument Handler binds to the calling thread's Looper, so retries run on the
            // thread that delivered this result.
            if (null == retryHandler) retryHandler = new Handler();
            retryHandler.postDelayed(() -> retryLoadBusStop(key, callback), 500L);
            return;
        }

        // The list is whatever the store now holds for key; if it is still empty or null, true is
        // reported anyway.
        request.busStops = BusDBContentProvider.getBusStop(key);
        callback.accept(true);
    }

    /**
     * Failure and missing data still report true and keep the previous busStops, so the caller
     * cannot tell these cases apart.
     */
    private void onBusStopListLoaded(Consumer callback, OperationResult result) {
        if (!result.isOk()) {
            callback.accept(true);
            return;
        }

        Bundle data = result.getData();
        if (null == data) {
            callback.accept(true);
            return;
        }

        // Fills the field busStops, not request.busStops; types 1020 and 1030 read it in
        // clearMapData and resolveSelectedStop.
        busStops = data.getParcelableArrayList("busStop_lists");
        callback.accept(true);
    }

    private void initZoomLevels() {
        maxZoom = ZoomLevels.getMaxZoom(mapEngine);
        minZoom = ZoomLevels.getMinZoom(mapEngine);
    }

    private void setBusy(boolean isBusy) {
        busy.setValue(isBusy);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // cleared is set before the handler is emptied, so a result arriving later does not post a
        // fresh retry. removeCallbacksAndMessages(null) drops every pending retry.
        cleared = true;
        if (null != retryHandler) retryHandler.removeCallbacksAndMessages(null);
    }

    private void initMapRenderer(Application application) {
        mapEngine = MapEngineType.getMapEngine(application);

        // There is no default case, so an engine value other than KAKAO or GOOGLE leaves
        // mapRenderer null.
        switch (mapEngine) {
            case MapEngineType.KAKAO:
                mapRenderer = new KakaoMapController(application);
                break;
            case MapEngineType.GOOGLE:
                mapRenderer = new GoogleMapController(application);
                break;
        }
    }

    public void setMapListener(BaseMapController.MapEventListener eventListener) {
        mapRenderer.setListener(eventListener);
    }

    /**
     * requestType is fixed here and every later switch reads it. Type 1000 and unknown values
     * report true at once, and 1010 loads stops by route number. Type 1030 first swaps minZoom for
     * the detail minimum, then loads the route list as 1020 does.
     */
    private void applyRequest(Consumer<Boolean> resultCallback) {
        requestType = request.routeMapType;
        switch (requestType) {
            case 1000:
                break;
            case 1010:
                loadBusStop(request.routeNo, resultCallback);
                return;
            case 1030:
                minZoom = ZoomLevels.getDetailMinZoom(mapEngine);
                // falls through
            case 1020:
                loadBusStopList(resultCallback);
                return;
        }
        resultCallback.accept(true);
    }

    /**
     * Call this after setRequest's callback has reported, since the selected item comes from stops
     * those loads fill. The renderer gets the start position, that item and the callback.
     */
    public <T> void showItemOnMap(T initialPosition, Consumer<Boolean> resultCallback) {
        if (null == request) throw new RuntimeException("Need set initial Data");

        Object selected = resolveSelectedStop();
        mapRenderer.initialize(initialPosition, selected, resultCallback);
    }

    /**
     * Used for type 1010: markers are drawn first with code 1, then the route path (code 0) and
     * car locations (code 2) load side by side. When the path is already stored, 0 arrives
     * synchronously, before 2.
     */
    protected void loadRouteStops(Consumer<Integer> visibilityCallback) {
        clearMapData();
        visibilityCallback.accept(1);

        loadRotateRouteLocation(visibilityCallback);

        loadCarLocation(visibilityCallback);
    }

    /**
     * Used for type 1000: code 0 goes out at once, and code 1 follows when the stop list from
     * loadPath reaches onStopListLoaded.
     */
    protected void loadStopSummary(Consumer<Integer> visibilityCallback) {
        clearMapData();

        visibilityCallback.accept(0);

        loadRouteStopList(visibilityCallback);
    }

    /**
     * Used for type 1030: after the markers, one label is added with the request's tag title at
     * its tag coordinates.
     */
    protected void drawRouteLine(Consumer<Integer> visibilityCallback) {
        clearMapData();
        visibilityCallback.accept(0);

        mapRenderer.addLabel(request.tagTitle, request.tagLatitude, request.tagLongitude);
    }

    protected void clearMapOverlays(Consumer<Integer> visibilityCallback) {
        clearMapData();
        visibilityCallback.accept(0);
    }

    /**
     * Picks the drawing step for requestType. A type setRequest has not set, or an unknown one,
     * draws nothing and sends no code.
     */
    public void loadForRequestType(Consumer<Integer> visibilityCallback) {
        switch (requestType) {
            case 1000:
                loadStopSummary(visibilityCallback);
                break;
            case 1010:
                loadRouteStops(visibilityCallback);
                return;
            case 1030:
                drawRouteLine(visibilityCallback);
                return;
            case 1020:
                clearMapOverlays(visibilityCallback);
                return;
        }
    }

    public void setRequest(RouteInitParams request, Consumer<Boolean> resultCallback) {
        this.request = request;
        applyRequest(resultCallback);
    }

    public void releaseView(View mapRootView) {
        mapRenderer.attachView(mapRootView);
    }

    /**
     * A null list gives an empty one; otherwise each record becomes a new BusStop, in the same
     * order.
     */
    protected List<BusStop> toBusStops(List<TBLBUSSTOPRecord> busStops) {
        if (null == busStops) return new ArrayList<>();

        return busStops.stream()
                .map(stop -> toBusStop(stop))
                .collect(Collectors.toList());
    }

    /**
     * Builds a new BusStop from the record's getters without changing the record; the order value
     * is cast to int.
     */
    private static BusStop toBusStop(TBLBUSSTOPRecord busStop) {
        BusStop item = new BusStop();
        item.setBusStopId(busStop.getBUSSTOPNO());
        item.setBusStopName(busStop.getBUSSTOPNAME());
        item.setLatitude(busStop.getBUSSTOPLATITUDE());
        item.setLongitude(busStop.getBUSSTOPLONGITUDE());
        item.setStopCode(busStop.getBUSSTOPADDRESS());
        item.setStopRegion(busStop.getBUSSTOPTIME());
        item.setStopOrder((int) busStop.getBUSSTOPORDER());

        return item;
    }

    /**
     * Passes a null callback, so neither reload sends visibility codes; types other than 1000 and
     * 1010 do nothing.
     */
    public void reloadCurrent() {
        if (1000 == requestType) {
            loadRouteStopList(null);
        } else if (1010 == requestType) {
            loadCarLocation(null);
        }
    }

    /**
     * onStopListLoaded calls back with 1 even when the loaded data was null, so request.busStops
     * is refocused in both cases.
     */
    public void refreshBusStopMarkers() {

        if (1000 != requestType) return;

        loadRouteStopList(visibilityCallback -> renderBusStops(visibilityCallback));
    }

    /**
     * The visibility code is ignored.
     */
    private void renderBusStops(Integer visibility) {
        mapRenderer.focus(request.busStops);
    }

    public int getMaxZoom() {
        return maxZoom;
    }

    /**
     * Type 1000 prefers busStopRecord, then the first of request.busStops, else null. Type 1010
     * takes the first of request.busStops, which applyRequest filled for this type. Type 1020
     * takes the first of the route list, and 1030 a point the renderer builds from the tag
     * coordinates.
     */
    protected Object resolveSelectedStop() {
        switch (requestType) {
            case 1000:
                if (null != request.busStopRecord) {
                    return request.busStopRecord;
                }

                if (null == request.busStops || request.busStops.isEmpty()) {
                    return null;
                }

                return request.busStops.get(0);
            case 1010:
                return request.busStops.get(0);
            case 1020:
                if (null == busStops) return null;
                return busStops.get(0);
            case 1030:
                return mapRenderer.convertPoint(request.tagLatitude, request.tagLongitude);
        }

        return null;
    }

    public int getMinZoom() {
        return minZoom;
    }

    /**
     * Draws the stop markers and focuses the camera on them. Types 1020 and 1030 use busStops from
     * the route list; all other types use request.busStops from the store.
     */
    protected void clearMapData() {
        if (1020 == requestType || 1030 == requestType) {
            mapRenderer.addMarkers(busStops);
            mapRenderer.focus(busStops);
        } else {
            mapRenderer.addMarkers(request.busStops);
            mapRenderer.focus(request.busStops);
        }
    }

    protected void loadCarLocation(Consumer<Integer> visibilityCallback) {
        // Busy stays true until onCarLocationLoaded clears it.
        setBusy(true);
        repository.loadStopRoutes(request.userNo, request.routeNo, result -> onCarLocationLoaded(visibilityCallback, result));
    }

    /**
     * A stored path is drawn and reported with code 0 at once. An empty store triggers a network
     * load, after which onRotateRouteLoaded draws the path from the store.
     */
    protected void loadRotateRouteLocation(Consumer<Integer> visibilityCallback) {
        String userNo = request.userNo;
        String routeNo = request.routeNo;
        List<TBLROTATEROUTELOCATIONRecord> routePaths = BusDBContentProvider.getRotateRouteLocation(userNo, routeNo);
        if (routePaths.isEmpty()) {
            repository.loadRouteStop(userNo, routeNo, result -> onRotateRouteLoaded(visibilityCallback, userNo, routeNo, result));
            return;
        }

        mapRenderer.showAll(routePaths, false);
        visibilityCallback.accept(0);
    }

    /**
     * Only Label and MapItem markers yield a tag, and any tag that is not a stop record or a
     * BusStop is ignored. Type 1000 moves the camera to the stop at zoom 17, and 1020 also draws
     * the bus icon overlay on the marker; other types do nothing.
     */
    public <T> void onMarkerSelected(T marker) {
        Object tag;
        if (marker instanceof Label) {
            tag = ((Label) marker).getTag();
        } else if (marker instanceof MapItem) {
            tag = ((MapItem) marker).getTag();
        } else {
            tag = null;
        }

        if (!(tag instanceof TBLBUSSTOPRecord) && !(tag instanceof BusStop)) return;

        int mapType = request.routeMapType;
        if (1000 == mapType) {
            mapRenderer.moveToWithZoom(tag, 17);
        } else if (1020 == mapType) {
            mapRenderer.moveToWithZoom(tag, 17);
            mapRenderer.addOverlay(marker, R.drawable.ic_bus_03);
        }
    }

    /**
     * Passes the vehicle number, the stored stops, and the route and run-state records to
     * loadPath; the resulting list goes to onStopListLoaded.
     */
    protected void loadRouteStopList(Consumer<Integer> visibilityCallback) {
        repository.loadPath(request.externalCarNo, request.busStops, request.busRouteRecord, request.runStateRecord, data -> onStopListLoaded(visibilityCallback, data));
    }
}
