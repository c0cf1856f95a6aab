/*
 * Abstract map screen that needs an ActivityMapBusRoute host. When its view is created it binds to
 * that activity, subscribes to the activity's LiveData streams, installs a map click and select
 * listener and inflates an overlay, all through mapViewModel. Each observer ignores false or null
 * values; on a real value it asks the view model to rebuild markers, reload, show the map or sky
 * view, or move the location. Map selections come back through dispatchMarkerTag, which sends the
 * item's tag to the activity or to the view model. Subclasses supply refreshMap, which runs once
 * drawMap's drawing reports success.
 */
package app.busline;

import app.viewmodel.BaseMapViewModel;
import app.viewmodel.RouteDetailViewModel;

import android.location.Location;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import app.busmap.BaseMapController;
import app.marker.MapItem;

import com.kakao.vectormap.label.Label;
import com.renrarex.android.eldavo.busline.ActivityMapBusRoute;
import com.eldavo.android.mech.db.TBLBUSSTOPRecord;
import com.renrarex.android.eldavo.mech.net.BusStop;

import logging.AppLog;

import java.util.Objects;
import java.util.function.Consumer;

public abstract class BaseMapFragment extends Fragment {

    /**
     * Set by bindActivity and left null when the host is some other activity type, yet the
     * observers, the map listener and onResume all dereference it.
     */
    protected ActivityMapBusRoute busRouteActivity = null;
    protected RouteDetailViewModel detailViewModel = null;
    /**
     * Not assigned in this class, while setupViews, onResume and every observer dereference it, so
     * a subclass has to set it before onViewCreated runs.
     */
    protected BaseMapViewModel mapViewModel = null;

    // Takes the tag of a selected map item or label and hands it to the activity or the view model.
    private <_Obj> void dispatchMarkerTag(_Obj obj) {
        Object tag;
        if (obj instanceof MapItem) {
            tag = ((MapItem) obj).getTag();
        } else if (obj instanceof Label) {
            tag = ((Label) obj).getTag();
        } else {
            tag = null;
        }
        // An object that is neither a MapItem nor a Label, or one with no tag, stops here and
        // nothing is dispatched.
        if (Objects.isNull(tag)) return;
        if (tag instanceof TBLBUSSTOPRecord) {
            busRouteActivity.setRouteData(tag);
        } else if (tag instanceof BusStop) {
            busRouteActivity.setRouteData(tag);
            busRouteActivity.loadBusStops((BusStop) tag);
        } else {
            // Any other tag type reaches the view model as a marker selection.
            mapViewModel.onMarkerSelected(tag);
        }
    }

    private void bindActivity() {
        FragmentActivity activity = getActivity();
        if (!(activity instanceof ActivityMapBusRoute)) return;
        busRouteActivity = (ActivityMapBusRoute) activity;
        detailViewModel = busRouteActivity.getBusStopViewModel();
    }

    /**
     * Completion callback from showItemOnMap: only a true result triggers the subclass redraw.
     */
    private void onMapAvailable(Boolean aBoolean) {
        if (!aBoolean)
            return;
        refreshMap();
    }

    private void onStationsUpdated(Boolean aBoolean) {
        if (!aBoolean) return;
        // Fed by the activity's loading stream; the stop markers are rebuilt before the current
        // view is reloaded so the reload sees the new markers.
        mapViewModel.refreshBusStopMarkers();
        mapViewModel.reloadCurrent();
    }

    private void onLocationChanged(Location aBoolean) {
        if (Objects.isNull(aBoolean)) return;
        mapViewModel.updateLocation(aBoolean);
    }

    private void onPolylinesDone(Boolean aBoolean) {
        if (!aBoolean) return;
        mapViewModel.showMap();
    }

    private void onVisibilityChanged(Boolean aBoolean) {
        // The isAdded check keeps an emission that arrives while the fragment is not attached from
        // reloading the map.
        if (aBoolean && isAdded())
            mapViewModel.reloadCurrent();
    }

    private void onWatchingChanged(Boolean aBoolean) {
        if (!aBoolean)
            return;

        mapViewModel.showSkyView();
    }

    private void observeMapState(LifecycleOwner lifecycleOwner) {
        busRouteActivity.getLoadingLiveData().observe(lifecycleOwner, this::onStationsUpdated);
    }

    protected void observeLocation(LifecycleOwner lifecycleOwner) {
        busRouteActivity.getLocationLiveData().observe(lifecycleOwner, this::onLocationChanged);
    }

    protected void observePolyline(LifecycleOwner lifecycleOwner) {
        busRouteActivity.getPermissionLiveData().observe(lifecycleOwner, this::onPolylinesDone);
    }

    protected void observeStopSelection(LifecycleOwner lifecycleOwner) {
        busRouteActivity.getBusStopLiveData().observe(lifecycleOwner, this::onVisibilityChanged);
    }

    protected void observeMapLoading(LifecycleOwner lifecycleOwner) {
        busRouteActivity.getRefreshLiveData().observe(lifecycleOwner, this::onWatchingChanged);
    }

    /**
     * Hands obj to the view model together with onMapAvailable, so refreshMap runs only after
     * drawing reports true.
     */
    protected <_Obj> void drawMap(_Obj obj) {
        AppLog.info("[drawMap] mapView start");
        Consumer<Boolean>
                onDrawLabelDone = this::onMapAvailable;
        mapViewModel.showItemOnMap(obj, onDrawLabelDone);
    }

    protected void setupMapListener() {
        mapViewModel.setMapListener(new BaseMapController.MapEventListener() {
            @Override
            public void onClick() {
                busRouteActivity.setBottomSheetState(BottomSheetBehavior.STATE_HIDDEN);
            }

            @Override
            public <_Obj> void onSelect(_Obj obj) {
                // The raw selected object goes to the view model first; dispatchTo then forwards
                // its tag, and a tag that is not a stop type reaches onMarkerSelected a second
                // time.
                mapViewModel.onMarkerSelected(obj);
                dispatchTo(BaseMapFragment.this, obj);
            }
        });
    }

    @Override
    public void onResume() {
        // When the activity reports a refreshed route, markers are rebuilt and reloaded before the
        // superclass resume runs.
        if (busRouteActivity.isRouteRefreshed()) {
            mapViewModel.refreshBusStopMarkers();
            mapViewModel.reloadCurrent();
        }
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // bindActivity has to come before setupViews, because the observers and the map listener
        // read busRouteActivity.
        bindActivity();
        setupViews();
        super.onViewCreated(view, savedInstanceState);
    }

    protected void inflateOverlay() {
        View view = getLayoutInflater().inflate(mapViewModel.getMaxZoom(), null);
        mapViewModel.releaseView(view);
    }

    protected void setupViews() {
        // Observers are tied to the view lifecycle owner, so they stop when the view is destroyed,
        // not when the fragment is.
        observeAll(getViewLifecycleOwner());
        setupMapListener();
        inflateOverlay();
    }

    protected void observeAll(LifecycleOwner owner) {
        ActivityMapBusRoute activity = busRouteActivity;

        observeStopSelection(owner);
        observeLocation(owner);
        observePolyline(owner);
        observeMapLoading(owner);
        observeMapState(owner);

        // The view model's busy stream drives the activity's bottom view animation.
        mapViewModel.busy.observe(owner, activity::animateBottomView);
    }

    /**
     * Routes a selected object into the fragment's private tag dispatch.
     */
    static void dispatchTo(BaseMapFragment fragment, Object object) {
        fragment.dispatchMarkerTag(object);
    }

    protected abstract void refreshMap();

}
