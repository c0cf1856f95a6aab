/*
 * Kakao vector map version of the map controller. initialize accepts only a Kakao MapView and
 * starts it with two callbacks: a ready callback that gives the first camera position, binds map
 * and label clicks to the shared listener, hands the map to the renderer and reports true, and a
 * lifecycle callback that reports false on a map error. The caller's callback can therefore hear
 * success or failure. Points from the bus, stop and location types are converted to Kakao LatLng
 * values, with the base-class default fields as fallback.
 */
package app.busmap;

import android.content.Context;
import android.graphics.PointF;
import android.location.Location;

import com.kakao.vectormap.KakaoMap;
import com.kakao.vectormap.KakaoMapReadyCallback;
import com.kakao.vectormap.LatLng;
import com.kakao.vectormap.MapLifeCycleCallback;
import com.kakao.vectormap.MapView;
import com.kakao.vectormap.Poi;
import com.kakao.vectormap.label.Label;
import com.kakao.vectormap.label.LabelLayer;
import com.eldavo.android.mech.db.TBLBUSSTOPRecord;
import com.eldavo.android.mech.db.TBLROTATEROUTELOCATIONRecord;
import com.renrarex.android.eldavo.mech.net.BusStop;
import com.renrarex.android.eldavo.mech.net.CarLocation;
import com.renrarex.android.eldavo.mech.net.RotateRouteLocation;
import com.renrarex.android.eldavo.model.Finepoint;

import java.util.List;
import java.util.function.Consumer;

import logging.AppLog;

public class KakaoMapController extends BaseMapController {

    public KakaoMapController(Context context) {
        super(context);
    }

    private void bindMap(KakaoMap kakaoMap) {
        // Listeners and renderer binding need a live map, so a null map is rejected at once.
        if (kakaoMap == null) throw new IllegalArgumentException();
        kakaoMap.setOnMapClickListener((map, position, point, poi) -> onMapClick(
                map, position, point, poi
        ));
        kakaoMap.setOnLabelClickListener((map, lyr, label) -> onLabelClick(map, lyr, label));
        mapDelegate.bindMap(kakaoMap);
    }

    //region create a listener
    private void onMapClick(KakaoMap kakaoMap, LatLng latLng, PointF p, Poi poi) {
        // Tapping the map closes any open info window before the listener is told.
        clear();
        if (null == listener)
            return;
        listener.onClick();
    }

    private void onLabelClick(KakaoMap kakaoMap, LabelLayer lyr, Label label) {
        clear();
        // The tapped label is focused by the renderer before the listener is told about it.
        mapDelegate.focusLabel(label);
        if (null == listener)
            return;
        listener.onSelect(label);
    }
    //endregion

    private KakaoMapReadyCallback createReadyCallback(
        LatLng focusPoint, Consumer<Boolean> onMapCreate
    ) {
        return new KakaoMapReadyCallback() {
            @Override
            public void onMapReady(KakaoMap kakaoMap) {
                // Binding happens before the ready signal, so clicks are already handled when the
                // caller starts using the map.
                AppLog.d("kakao onMapReady");
                bindMap(kakaoMap);
                onMapCreate.accept(true);
            }

            @Override
            public LatLng getPosition() {
                // Kakao reads the start position from here, so the camera opens on the focus point
                // without a separate move.
                return focusPoint;
            }
        };
    }

    private MapLifeCycleCallback createLifeCycleCallback(Consumer<Boolean> onMapCreate) {
        return new MapLifeCycleCallback() {
            @Override
            public void onMapDestroy() {
                AppLog.d("kakao onMapDestroy");
            }

            @Override
            public void onMapError(Exception e) {
                AppLog.e(e, "kakao onMapError");
                // Errors reach the same callback as success, with false.
                onMapCreate.accept(false);
            }
        };
    }

    @Override
    public Object convertPoint(double lat, double lng) {
        return mapDelegate.castLatLng(lat, lng, LatLng.class);
    }

    @Override
    public <T> void initialize(T mapView, T focus, Consumer<Boolean> callback) {
        // not kakao map view
        if (false == (mapView instanceof MapView) )
            return;

        // connect callback
        MapView kakaoMapView = (MapView) mapView;
        // A missing or unconvertible focus falls back to defaultLatitude and defaultLongitude.
        LatLng latLng = toLatLngOrDefault(focus);
        kakaoMapView.start(
            createLifeCycleCallback(callback),
            createReadyCallback(latLng, callback)
        );
    }

    @Override
    public void showNearestStop(Location from, List<BusStop> stops) {
        // findNearestStop reads the first element, so an empty list has to stop here.
        if (stops.isEmpty()) {
            return;
        } else {
            BusStop nearest = findNearestStop(from, stops);
            // The current position and the nearest stop go to fitCamera together so both stay in
            // view.
            focus(new LatLng[] {
                toLatLng(from),
                toLatLng(nearest),
            });
        }
    }

    private <T> LatLng toLatLngOrDefault(T point) {
        LatLng latLng = toLatLng(point);
        return (null != latLng) ? latLng : LatLng.from(defaultLatitude, defaultLongitude);
    }

    /**
     * Null and unlisted types give null, which toLatLngOrDefault replaces with the default.
     */
    private <T> LatLng toLatLng(T point) {
        if (null == point) {
            return null;
        }

        LatLng latlng = null;
        if (point instanceof BusStop) {
            BusStop target = (BusStop) point;
            latlng = LatLng.from(target.getLatitude(), target.getLongitude());
        } else if (point instanceof Finepoint) {
            Finepoint myLoc = (Finepoint) point;
            // doubleValue unboxes the Finepoint coordinates before they are passed to LatLng.from.
            latlng = LatLng.from(
                myLoc.getLat().doubleValue(),
                myLoc.getLng().doubleValue()
            );
        } else if (point instanceof TBLBUSSTOPRecord) {
            TBLBUSSTOPRecord busStop = (TBLBUSSTOPRecord) point;
            latlng = LatLng.from(
                busStop.getBUSSTOPLATITUDE(),
                busStop.getBUSSTOPLONGITUDE()
            );
        } else if (point instanceof RotateRouteLocation) {
            RotateRouteLocation loc = (RotateRouteLocation) point;
            latlng = LatLng.from(loc.getLatitude(), loc.getLongitude());
        } else if (point instanceof TBLROTATEROUTELOCATIONRecord) {
            TBLROTATEROUTELOCATIONRecord loc = (TBLROTATEROUTELOCATIONRecord) point;
            latlng = LatLng.from(loc.getLAT(), loc.getLNG());
        } else if (point instanceof LatLng) {
            latlng = (LatLng) point;
        } else if (point instanceof Location) {
            Location loc = (Location) point;
            latlng = LatLng.from(loc.getLatitude(), loc.getLongitude());
        } else if (point instanceof CarLocation) {
            CarLocation loc = (CarLocation) point;
            latlng = LatLng.from(loc.getCarLatitude(), loc.getCarLongitude());
        }

        return latlng;
    }
}
