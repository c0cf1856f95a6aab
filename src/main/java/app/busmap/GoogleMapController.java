/*
 * Google Maps version of the map controller. initialize finds the map host, waits for the map
 * asynchronously, moves the camera to the focus point at zoom 10, connects map and marker clicks
 * to the shared listener and hands the map to the renderer, and only then tells the caller it is
 * ready. Points from the several bus, stop and location types are turned into Google LatLng values
 * here, with the base-class default position as fallback. When a route view is set, showAll draws
 * routes through the Google renderer's view-based method.
 */
package app.busmap;

import android.content.Context;
import android.location.Location;
import android.view.View;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.eldavo.android.mech.db.TBLBUSSTOPRecord;
import com.eldavo.android.mech.db.TBLROTATEROUTELOCATIONRecord;
import com.renrarex.android.eldavo.mech.net.BusStop;
import com.renrarex.android.eldavo.mech.net.CarLocation;
import com.renrarex.android.eldavo.mech.net.RotateRouteLocation;
import com.renrarex.android.eldavo.model.Finepoint;

import java.util.List;
import java.util.function.Consumer;

import app.map.GoogleBusMapRenderer;

public class GoogleMapController extends BaseMapController {
    /**
     * Optional; when it is null, showAll uses the base-class route drawing.
     */
    private View routeView = null;

    public GoogleMapController(Context context) {
        super(context);
    }

    public void setViews(View markerView, View routeView) {
        super.setMarkerView(markerView);
        this.routeView = routeView;
    }

    private void bindMap(GoogleMap googleMap) {
        // Listeners and the renderer both need a real map, so a null map fails right away.
        if (googleMap == null) throw new IllegalArgumentException();
        googleMap.setOnMapClickListener((e) -> onMapClick(e));
        googleMap.setOnMarkerClickListener((e) -> onMarkerClick(e));
        mapDelegate.bindMap(googleMap);
    }

    private void moveCameraAndNotify(
            LatLng latLng, Consumer<Boolean> onMapCreate,
            GoogleMap googleMap
    ) {
        // The camera move, listener binding and ready signal run in this order, so the caller is
        // told the map is ready only after it is centered and able to take clicks.
        googleMap.moveCamera(
                CameraUpdateFactory.newLatLngZoom(latLng, 10.0f)
        );
        bindMap(googleMap);
        onMapCreate.accept(true);
    }

    //region create a listener
    private void onMapClick(LatLng latLng) {
        // Any tap on empty map closes the open info window before the listener hears of it.
        clear();
        if (null == listener)
            return;
        listener.onClick();
    }

    private boolean onMarkerClick(Marker mapItem) {
        clear();
        mapDelegate.focusLabel(mapItem);
        if (null == listener)
            return false;
        listener.onSelect(mapItem);
        // Returns false so Google Maps still runs its default marker handling after focusLabel and
        // the listener.
        return false;
    }
    //endregion

    private OnMapReadyCallback createReadyCallback(LatLng focusPoint, Consumer<Boolean> onMapCreate) {
        return (googleMap) -> moveCameraAndNotify(focusPoint, onMapCreate, googleMap);
    }

    @Override
    public Object convertPoint(double lat, double lng) {
        return mapDelegate.castLatLng(lat, lng, LatLng.class);
    }

    @Override
    public <T> void initialize(T mapView, T focus, Consumer<Boolean> callback) {
        // A focus that cannot be converted falls back to the default position, so the map always
        // opens somewhere.
        LatLng latLng = new LatLng(
                toLatLngOrDefault(focus).latitude,
                toLatLngOrDefault(focus).longitude
        );
        OnMapReadyCallback googleMapCallback = createReadyCallback(
                latLng, callback
        );

        // dispatch by the type of the map host
        if (mapView instanceof MapView) {
            ((MapView) mapView).getMapAsync(googleMapCallback);
        } else if (mapView instanceof SupportMapFragment) {
            ((SupportMapFragment) mapView).getMapAsync(googleMapCallback);
        }
    }

    @Override
    public void showNearestStop(Location from, List<BusStop> stops) {
        // The empty check guards findNearestStop, which reads the first element.
        if (stops.isEmpty()) {
            return;
        } else {
            BusStop nearest = findNearestStop(from, stops);
            // Passes both the user's position and the nearest stop so fitCamera can frame the two
            // together.
            focus(new LatLng[] {
                    toLatLng(from),
                    toLatLng(nearest),
            });
        }
    }

    private <T> LatLng toLatLngOrDefault(T point) {
        LatLng latLng = toLatLng(point);
        // These coordinates are the same values as the base-class default fields.
        return (null != latLng) ? latLng : new LatLng(37.4759656, 126.8861254);
    }

    /**
     * Returns null for null input and for any type not listed below; toLatLngOrDefault turns that
     * into the default position.
     */
    private <T> LatLng toLatLng(T point) {
        if (null == point) {
            return null;
        }

        LatLng latlng = null;
        if (point instanceof BusStop) {
            BusStop target = (BusStop) point;
            latlng = new LatLng(target.getLatitude(), target.getLongitude());
        } else if (point instanceof Finepoint) {
            Finepoint myLoc = (Finepoint) point;
            latlng = new LatLng(myLoc.getLat(), myLoc.getLng());
        } else if (point instanceof TBLBUSSTOPRecord) {
            TBLBUSSTOPRecord busStop = (TBLBUSSTOPRecord) point;
            latlng = new LatLng(
                busStop.getBUSSTOPLATITUDE(),
                busStop.getBUSSTOPLONGITUDE()
            );
        } else if (point instanceof RotateRouteLocation) {
            RotateRouteLocation loc = (RotateRouteLocation) point;
            latlng = new LatLng(loc.getLatitude(), loc.getLongitude());
        } else if (point instanceof TBLROTATEROUTELOCATIONRecord) {
            TBLROTATEROUTELOCATIONRecord loc = (TBLROTATEROUTELOCATIONRecord) point;
            latlng = new LatLng(loc.getLAT(), loc.getLNG());
        } else if (point instanceof LatLng) {
            latlng = (LatLng) point;
        } else if (point instanceof Location) {
            Location loc = (Location) point;
            latlng = new LatLng(loc.getLatitude(), loc.getLongitude());
        } else if (point instanceof CarLocation) {
            CarLocation loc = (CarLocation) point;
            latlng = new LatLng(loc.getCarLatitude(), loc.getCarLongitude());
        }

        return latlng;
    }

    @Override
    public <T> void showAll(List<T> markers, boolean enableClusterer) {
        // Null lists are dropped here too, because this override does not reach the base-class
        // check when routeView is set.
        if (null == markers)
            return;
        else if (null == routeView)
            super.showAll(markers, enableClusterer);
        else
            ((GoogleBusMapRenderer) mapDelegate)
                    .showRouteWithView(
                            markers,
                            enableClusterer,
                            routeView
                    );
    }
}
