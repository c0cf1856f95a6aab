/*
 * Abstract map controller that builds one renderer for the configured map engine when it is
 * constructed, then forwards camera, marker, label and info-window requests to it. Most forwarding
 * methods first drop null or empty input. Subclasses supply point conversion, map start-up and
 * nearest-stop display, reach the renderer through the protected mapDelegate, and report taps
 * through the public listener. markerView has to be set before addMarkers is given a non-empty
 * list; addLabel passes markerView on whether or not it is set.
 */
package app.busmap;

import android.content.Context;
import android.location.Location;
import android.text.TextUtils;
import android.view.View;

import com.kakao.vectormap.label.Label;
import com.renrarex.android.eldavo.mech.net.BusStop;

import java.util.List;
import java.util.function.Consumer;

import app.map.BaseMapRenderer;
import app.map.GoogleBusMapRenderer;
import app.map.KakaoBusMapRenderer;

import com.google.android.gms.maps.model.Marker;

import codes.MapEngineType;

public abstract class BaseMapController {
    /**
     * Fallback camera position, used by KakaoMapController when a focus point cannot be converted.
     */
    protected final double defaultLatitude = 37.4759656; // default map position
    protected final double defaultLongitude = 126.8861254;
    protected View markerView = null;
    protected BaseMapRenderer mapDelegate = null;
    /**
     * May be null; the subclasses' click handlers check it before each call.
     */
    public MapEventListener listener = null;
    private Context context;

    //region listener interface
    public static interface MapEventListener {
        /**
         * Receives the tapped overlay itself: a Google Marker or a Kakao Label in the subclasses.
         */
        abstract <T> void onSelect(T overlayItem);

        void onClick();
    }
    //endregion

    public void setListener(MapEventListener listener) {
        this.listener = listener;
    }

    public BaseMapController(Context context) {
        this.context = context;
        // Runs inside the superclass constructor, so mapDelegate is already chosen before any
        // subclass constructor body runs.
        initMapImplementation(context);
    }

    private float distanceMeters(Location loc, double lat, double lng) {
        // Location.distanceBetween writes the distance in meters into element 0; a one-element
        // array asks for nothing else.
        float[] distance = {0.0f};
        Location.distanceBetween(
                loc.getLatitude(), loc.getLongitude(),
                lat, lng, distance
        );
        return distance[0];
    }

    private BusStop nearerStop(Location current, BusStop a, BusStop b) {
        // The comparison is strict, so on a tie the first argument is kept.
        return distanceMeters(current, a.getLatitude(), a.getLongitude()) >
                distanceMeters(current, b.getLatitude(), b.getLongitude()) ? b : a;
    }

    protected BusStop findNearestStop(Location current, List<BusStop> stops) {
        // Folds the list pairwise, starting from the first element, so it needs at least one stop;
        // get(0) throws on an empty list, which is why both subclasses check isEmpty first.
        // Example: distances 300, 120, 120 give the second stop, because the tie keeps the earlier
        // one.
        return stops.stream().reduce(stops.get(0), (a, b) -> {
            return nearerStop(current, a, b);
        });
    }

    public void setRoute(String busRouteId) {
        // Empty ids, the literal "UNDEFINED" and a missing renderer all return without changing
        // the map type.
        if (TextUtils.isEmpty(busRouteId))
            return;
        else if (TextUtils.equals("UNDEFINED", busRouteId))
            return;
        else if (null == this.mapDelegate)
            return;
        mapDelegate.setMapType(busRouteId);
    }


    //region Move Focus
    public <T> void focus(T focusPoint) {
        if (null == focusPoint)
            return;
        mapDelegate.fitCamera(focusPoint);
    }

    public <T> void moveToWithZoom(T latlng, int zoomLevel) {
        if (null == latlng)
            return;
        mapDelegate.moveCameraTo(latlng, zoomLevel);
    }
    //endregion

    //region show marker
    public void setMarkerView(View markerView) {
        this.markerView = markerView;
    }

    public <T> void centerOn(T position) {
        if (null == position)
            return;
        mapDelegate.showInfoWindow(position);
    }

    public void clear() {
        mapDelegate.hideInfoWindow();
    }

    public <T> void showAll(List<T> markers, boolean enableClusterer) {
        if (null == markers)
            return;
        mapDelegate.showRoute(markers, enableClusterer);
    }

    public <T> void removeOverlay(T keyMarker) {
        if (null == keyMarker)
            return;
        mapDelegate.showBusMarkers(keyMarker);
    }

    public <T> void addMarkers(List<T> markers) {
        // An empty list returns quietly, but a non-empty list without a markerView is rejected.
        if (null == markers || markers.isEmpty())
            return;
        else if (null == markerView)
            throw new IllegalArgumentException("Need to set markerView first");
        mapDelegate.showStopMarkers(markers, markerView);
    }

    public void attachView(View view) {
        mapDelegate.setInfoView(view);
    }
    //endregion

    //region overlay
    public <T> void addOverlay(T overlay, int backgroundColor) {
        // Any other overlay type is ignored without notice.
        if ((overlay instanceof Label) || (overlay instanceof Marker))
            mapDelegate.selectLabel(overlay, backgroundColor);
    }

    public void updateLocation(Location location) {
        mapDelegate.showCurrentPosition(location);
    }

    public void addLabel(String busno, double lat, double lng) {
        if (TextUtils.isEmpty(busno))
            return;
        mapDelegate.showBoardingTag(busno, lat, lng, markerView);
    }

    private void initMapImplementation(Context context) {
        int mapType = MapEngineType.getMapEngine(context);
        // For any engine value other than KAKAO or GOOGLE, mapDelegate stays null; setRoute is the
        // only method here that checks for that.
        switch (mapType) {
            case MapEngineType.KAKAO: mapDelegate = new KakaoBusMapRenderer(context); break;
            case MapEngineType.GOOGLE: mapDelegate = new GoogleBusMapRenderer(context); break;
            default:
        }
    }
    //endregion

    //region interface
    public abstract Object convertPoint(double lat, double lng);
    /**
     * Implementations report readiness through callback; the Google and Kakao versions pass true
     * once the map is bound.
     */
    public abstract <T> void initialize(T mapView, T focus, Consumer<Boolean> callback);
    public abstract void showNearestStop(Location current, List<BusStop> stops);
    //endregion

}
