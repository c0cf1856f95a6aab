package app.viewmodel;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.eldavo.android.mech.db.TBLBUSSTOPRecord;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.renrarex.android.eldavo.mech.net.BusStop;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import app.busmap.BusDataService;
import codes.MapEngineType;
import veltabex.RouteInitParams;

/**
 * The route map screen's state: the route read from the extras, the map engine (mapType 1000 Kakao,
 * 1010 Google), the display mode (the route_map_type), the stop picked on the map shown in the
 * bottom sheet with the routes passing it, the user's location, and the road/sky map buttons
 * (2000 road map, handed on through permissionGranted; 3000 sky view, through refresh).
 */
public class MapHomeViewModel extends AndroidViewModel {
    public final MutableLiveData<String> title = new MutableLiveData<>("");
    public final MutableLiveData<Integer> mapMode = new MutableLiveData<>();
    public final MutableLiveData<Integer> mapType = new MutableLiveData<>();
    public final MutableLiveData<Boolean> mapLoaded = new MutableLiveData<>(false);
    public final MutableLiveData<Integer> sheetState = new MutableLiveData<>(BottomSheetBehavior.STATE_HIDDEN);
    public final MutableLiveData<Integer> firstCountVisibility = new MutableLiveData<>(View.GONE);
    public final MutableLiveData<Integer> secondCountVisibility = new MutableLiveData<>(View.GONE);
    public final MutableLiveData<CharSequence> firstCountText = new MutableLiveData<>("");
    public final MutableLiveData<CharSequence> secondCountText = new MutableLiveData<>("");
    public final MutableLiveData<Boolean> toggleState = new MutableLiveData<>(false);
    public final MutableLiveData<Location> location = new MutableLiveData<>();
    public final MutableLiveData<Boolean> permissionGranted = new MutableLiveData<>(false);
    public final MutableLiveData<Boolean> refresh = new MutableLiveData<>(false);

    public final MutableLiveData<Boolean> backVisible = new MutableLiveData<>(true);
    public final MutableLiveData<Boolean> buttonsVisible = new MutableLiveData<>(true);
    public final MutableLiveData<Boolean> leftButtonActivated = new MutableLiveData<>(true);
    public final MutableLiveData<Boolean> rightButtonActivated = new MutableLiveData<>(false);
    /** 1000 search, 1010 content, 1030 message. */
    public final MutableLiveData<Integer> mainAppState = new MutableLiveData<>(1010);

    public RouteInitParams routeParams = null;
    public int viewType = 9999;
    public boolean routeRefreshed = false;

    private boolean roadViewRequested = false;
    private Object routeData = null;
    private final BusDataService repository;

    public MapHomeViewModel(Application application) {
        super(application);
        repository = new BusDataService(application);
    }

    /** Reads the route from the extras; a known map type starts the map's first load. */
    public void readExtras(Bundle extras) {
        routeParams = new RouteInitParams(null != extras ? extras : new Bundle());
        viewType = routeParams.routeMapType;
        title.setValue(1030 == viewType ? routeParams.tagTitle : routeParams.routeName);
        mapMode.setValue(viewType);
        mapType.setValue(MapEngineType.getMapEngine(getApplication()));
        if (9999 == viewType) return;
        routeRefreshed = true;
        mapLoaded.setValue(true);
    }

    public void setRoadViewRequested(boolean requested) {
        roadViewRequested = requested;
    }

    /** The road view covers the map: the sheet that opened it is hidden. */
    public void onRoadViewShown() {
        if (roadViewRequested) setSheetState(BottomSheetBehavior.STATE_HIDDEN);
    }

    /** 2000 shows the road map, 3000 the sky view. */
    public void setRefreshInterval(int mapTypeCode) {
        leftButtonActivated.setValue(2000 == mapTypeCode);
        rightButtonActivated.setValue(3000 == mapTypeCode);
        if (2000 == mapTypeCode) {
            permissionGranted.setValue(true);
        } else if (3000 == mapTypeCode) {
            refresh.setValue(true);
        }
    }

    /** The route's detail page, or null when the route has none. */
    public String getScheduleUrl() {
        if (null == routeParams || null == routeParams.busRouteRecord) return null;
        return routeParams.busRouteRecord.get_DETAIL_IMG_URL();
    }

    /** The road view's extras: the route, and the stop picked on the map. */
    public Bundle getRoadViewExtras() {
        Bundle extras = new Bundle();
        extras.putString("userno", routeParams.userNo);
        extras.putString("routeno", routeParams.routeNo);
        extras.putString("carno", routeParams.carNo);
        extras.putParcelable("route_record", routeParams.busRouteRecord);
        if (null != routeParams.busStops) {
            extras.putParcelableArrayList("busstop_array", new ArrayList<>(routeParams.busStops));
        }
        if (null != routeParams.lastBusStopTime) {
            extras.putLong("lastBusStopTime", routeParams.lastBusStopTime.getTimeInMillis());
        }
        if (routeData instanceof TBLBUSSTOPRecord) {
            extras.putParcelable("busstop_record", (TBLBUSSTOPRecord) routeData);
        } else if (routeData instanceof BusStop) {
            extras.putParcelable("busstop", (BusStop) routeData);
        }
        return extras;
    }

    public boolean isLocationEnabled() {
        LocationManager manager = (LocationManager) getApplication().getSystemService(Context.LOCATION_SERVICE);
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    public void updateLocation(Location current) {
        location.setValue(current);
    }

    /** The last known fix, else the next one; the caller has checked the permission. */
    @SuppressLint("MissingPermission")
    public void requestCurrentLocation(Consumer<Location> consumer) {
        LocationManager manager = (LocationManager) getApplication().getSystemService(Context.LOCATION_SERVICE);
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            Location last = manager.isProviderEnabled(provider) ? manager.getLastKnownLocation(provider) : null;
            if (null != last) {
                consumer.accept(last);
                return;
            }
        }
        String provider = manager.isProviderEnabled(LocationManager.GPS_PROVIDER) ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER;
        manager.requestSingleUpdate(provider, consumer::accept, Looper.getMainLooper());
    }

    public void setSheetState(int state) {
        sheetState.setValue(state);
    }

    public void setMapMode(int mode) {
        mapMode.setValue(mode);
    }

    /** The routes passing the stop (mech.net.Route), fetched from the server. */
    public void loadBusStops(BusStop stop, Consumer<List> consumer) {
        repository.loadById(routeParams.userNo, stop.getBusStopId(), result -> {
            if (null != result && result.isOk() && null != result.getData()) {
                consumer.accept(result.getData().getParcelableArrayList("lists_route"));
            }
        });
    }

    /** The stop picked on the map fills the bottom sheet: its name, and its address when it has one. */
    public void setRouteData(Object data) {
        routeData = data;
        String name = null, address = null;
        if (data instanceof TBLBUSSTOPRecord) {
            TBLBUSSTOPRecord record = (TBLBUSSTOPRecord) data;
            name = (record.getBUSSTOPORDER() + 1L) + ". " + record.getBUSSTOPNAME();
            address = record.getBUSSTOPADDRESS();
        } else if (data instanceof BusStop) {
            name = ((BusStop) data).getBusStopName();
            address = ((BusStop) data).getStopCode();
        }
        if (null == name) return;
        firstCountText.setValue(name);
        firstCountVisibility.setValue(View.VISIBLE);
        secondCountText.setValue(null == address ? "" : address);
        secondCountVisibility.setValue(TextUtils.isEmpty(address) ? View.GONE : View.VISIBLE);
        setSheetState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    /** The boarding-tag map (1030) has no stop sheet. */
    public boolean isBottomSheetEnabled() {
        return 1030 != viewType;
    }
}
