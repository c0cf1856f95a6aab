/*
 * Draws bus positions, stops, the route and text labels onto a bound GoogleMap as markers and a
 * polyline, and moves its camera. Positions from the app's record, network and location types all
 * pass through toLatLng, which returns null for any other type, so callers skip the item or stop.
 * Each kind of overlay is held in its own field or list, and the old one is removed before its
 * replacement is added. Labels for stops, the boarding tag and the info window are bitmaps
 * rendered from Android views. The selected and focused markers are forgotten when showStopMarkers
 * removes them.
 */
package app.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.location.Location;
import android.text.TextUtils;
import android.view.View;

import com.eldavo.android.mech.db.TBLBUSSTOPRecord;
import com.eldavo.android.mech.db.TBLROTATEROUTELOCATIONRecord;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.renrarex.android.eldavo.R;
import com.renrarex.android.eldavo.mech.net.BusStop;
import com.renrarex.android.eldavo.mech.net.CarLocation;
import com.renrarex.android.eldavo.mech.net.RotateRouteLocation;
import com.renrarex.android.eldavo.model.Finepoint;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import codes.MapEngineType;

/**
 * The Google Maps counterpart of KakaoBusMapRenderer: buses, stops, the route line, the user's
 * position, the boarding tag and info windows as markers and a polyline on a GoogleMap, with the
 * same z-order (stops 0, focused stop 1, buses 10, boarding tag 20, current position 30). Nothing is
 * drawn until bindMap has stored a map.
 */
public class GoogleBusMapRenderer extends BaseMapRenderer {
    private GoogleMap googleMap = null;
    private final List<Marker> busMarkers = new ArrayList<>();
    /**
     * Direction arrows from showRouteWithView, kept apart from the polyline so they can be cleared
     * on their own.
     */
    private final List<Marker> routeMarkers = new ArrayList<>();
    private final List<Marker> stopMarkers = new ArrayList<>();
    private Marker boardingTagMarker = null;
    private Polyline routeLine = null;
    private Marker positionMarker = null;
    private Marker infoMarker = null;
    private Marker focusedMarker = null;
    /**
     * The marker whose icon selectLabel last changed; when another is selected, this one goes back
     * to the plain position icon.
     */
    private Marker selectedMarker = null;
    private View infoWindowView = null;

    public GoogleBusMapRenderer(Context context) {
        super(context);
    }

    /**
     * Reads each known type's latitude and longitude getters and returns a LatLng as it is; a null
     * argument matches no instanceof, so it yields null like any unknown type.
     */
    private <T> LatLng toLatLng(T obj) {
        if (obj instanceof BusStop) {
            return new LatLng(((BusStop) obj).getLatitude(), ((BusStop) obj).getLongitude());
        } else if (obj instanceof Finepoint) {
            return new LatLng(((Finepoint) obj).getLat(), ((Finepoint) obj).getLng());
        } else if (obj instanceof TBLBUSSTOPRecord) {
            return new LatLng(((TBLBUSSTOPRecord) obj).getBUSSTOPLATITUDE(), ((TBLBUSSTOPRecord) obj).getBUSSTOPLONGITUDE());
        } else if (obj instanceof RotateRouteLocation) {
            return new LatLng(((RotateRouteLocation) obj).getLatitude(), ((RotateRouteLocation) obj).getLongitude());
        } else if (obj instanceof TBLROTATEROUTELOCATIONRecord) {
            return new LatLng(((TBLROTATEROUTELOCATIONRecord) obj).getLAT(), ((TBLROTATEROUTELOCATIONRecord) obj).getLNG());
        } else if (obj instanceof LatLng) {
            return (LatLng) obj;
        } else if (obj instanceof Location) {
            return new LatLng(((Location) obj).getLatitude(), ((Location) obj).getLongitude());
        } else if (obj instanceof CarLocation) {
            return new LatLng(((CarLocation) obj).getCarLatitude(), ((CarLocation) obj).getCarLongitude());
        }
        return null;
    }

    /**
     * Drops items that toLatLng cannot convert, so the list may be shorter than the input or
     * empty; order is kept, which sets the order of the route line's points.
     */
    private <T> List<LatLng> toLatLngList(Collection<T> items) {
        return items.stream().map(this::toLatLng).filter(Objects::nonNull).collect(Collectors.toList());
    }

    /**
     * Tags the marker with its source item so a click handler can get it back; the null check
     * covers addMarker returning null, and that null is handed back to the caller.
     */
    private Marker addMarker(LatLng position, BitmapDescriptor icon, Object tag, float zIndex) {
        Marker marker = googleMap.addMarker(new MarkerOptions().position(position).icon(icon).zIndex(zIndex));
        if (null != marker) marker.setTag(tag);
        return marker;
    }

    private static BitmapDescriptor icon(int resId) {
        return BitmapDescriptorFactory.fromResource(resId);
    }

    @Override
    public <T> void selectLabel(T obj, int iconResId) {
        if (null == googleMap) return;
        // Only one marker shows a selected icon: the previous one is reset to ic_position_01
        // before the new one takes iconResId.
        if (null != selectedMarker) selectedMarker.setIcon(icon(R.drawable.ic_position_01));
        selectedMarker = (Marker) obj;
        selectedMarker.setIcon(icon(iconResId));
    }

    @Override
    public <T> void focusLabel(T obj) {
        if (!(obj instanceof Marker) || null == googleMap) return;
        // Raises the focused marker from stop level 0 to 1 so it draws over neighbouring stops,
        // and drops the previous one back to 0; anything that is not a Marker is ignored and focus
        // stays as it was.
        if (null != focusedMarker) focusedMarker.setZIndex(0);
        focusedMarker = (Marker) obj;
        focusedMarker.setZIndex(1);
    }

    /** Each call replaces every bus marker; a CarLocation gets the direction icon of its speed. */
    @Override
    public <T> void showBusMarkers(T obj) {
        if (null == googleMap) return;
        // An open info window may belong to a CarLocation that is about to be redrawn, so it is
        // closed first.
        hideInfoWindow();
        for (Marker marker : busMarkers) marker.remove();
        busMarkers.clear();
        // A collection is copied into a list and any other object becomes a one-item list, so a
        // single bus and a fleet go through the same loop; items toLatLng cannot place are
        // skipped.
        List<Object> items = obj instanceof Collection ? new ArrayList<>((Collection<?>) obj) : List.of(obj);
        for (Object item : items) {
            LatLng position = toLatLng(item);
            if (null == position) continue;
            // Items that are not a CarLocation, such as a plain LatLng, get the fixed ic_bus_03
            // icon.
            int resId = item instanceof CarLocation ? busDirectionIcon(((CarLocation) item).getCarSpeed()) : R.drawable.ic_bus_03;
            busMarkers.add(addMarker(position, icon(resId), item, 10));
        }
    }

    @Override
    public <T> void showStopMarkers(List<T> stops, View labelView) {
        if (null == googleMap) return;
        for (Marker marker : stopMarkers) {
            // References to the selected and focused markers are dropped as those markers go, so a
            // later selectLabel or focusLabel does not reset a removed marker.
            if (marker == selectedMarker) selectedMarker = null;
            if (marker == focusedMarker) focusedMarker = null;
            marker.remove();
        }
        stopMarkers.clear();
        for (T stop : stops) {
            BitmapDescriptor icon = null;
            if (stop instanceof TBLBUSSTOPRecord) {
                TBLBUSSTOPRecord record = (TBLBUSSTOPRecord) stop;
                // The label is the one-based order and the name, so order 0 and name Central gives
                // "1. Central", drawn into a bitmap by renderLabelBitmap from labelView.
                String text = (record.getBUSSTOPORDER() + 1L) + ". " + record.getBUSSTOPNAME();
                icon = BitmapDescriptorFactory.fromBitmap(renderLabelBitmap(text, labelView));
            } else if (stop instanceof BusStop) {
                icon = icon(R.drawable.ic_position_01);
            }
            // Stops of any other type get no icon and are skipped.
            if (null == icon) continue;
            Marker marker = addMarker(toLatLng(stop), icon, stop, 0);
            if (null != marker) stopMarkers.add(marker);
        }
    }

    @Override
    public void showCurrentPosition(Location location) {
        if (null == googleMap) return;
        // Only one position pin is kept: the old one is removed before the new one is added.
        if (null != positionMarker) positionMarker.remove();
        positionMarker = addMarker(toLatLng(location), icon(R.drawable.map_pin_red), null, 30);
    }

    /** Replaces the route by one red line of width 7, unless no item converts to a point. */
    @Override
    public <T> void showRoute(List<T> items, boolean directionArrowVisible) {
        if (null == googleMap) return;
        drawRoute(toLatLngList(items));
    }

    private void drawRoute(List<LatLng> points) {
        if (points.isEmpty()) return;
        if (null != routeLine) routeLine.remove();
        // The new Polyline is kept so the next call can remove it; addAll joins the points in list
        // order.
        routeLine = googleMap.addPolyline(new PolylineOptions().addAll(points).width(7f).color(Color.RED));
    }

    /** The route line, with a flat arrow drawn from routeView on each segment when arrows are on. */
    public <T> void showRouteWithView(List<T> items, boolean directionArrowVisible, View routeView) {
        if (null == googleMap) return;
        List<LatLng> points = toLatLngList(items);
        drawRoute(points);
        // Old arrows are cleared even when arrows are now off or no item converts, while in that
        // empty case drawRoute leaves the old line in place.
        for (Marker marker : routeMarkers) marker.remove();
        routeMarkers.clear();
        if (!directionArrowVisible) return;
        // One bitmap drawn from routeView is shared by every arrow marker.
        BitmapDescriptor arrow = BitmapDescriptorFactory.fromBitmap(viewBitmap(routeView));
        // One arrow per segment: n points give n - 1 arrows, so three points give two and a single
        // point gives none.
        for (int i = 0; i + 1 < points.size(); i++) {
            LatLng a = points.get(i), b = points.get(i + 1);
            float[] result = new float[2];
            // distanceBetween writes the distance to result[0] and the initial bearing from a to
            // b, in degrees, to result[1], which turns the arrow.
            Location.distanceBetween(a.latitude, a.longitude, b.latitude, b.longitude, result);
            // A flat marker turns with the map, so the arrow keeps its bearing on the ground; the
            // centre anchor puts the middle of the bitmap on the segment's midpoint, the plain
            // average of the two ends.
            Marker marker = googleMap.addMarker(new MarkerOptions()
                    .position(new LatLng((a.latitude + b.latitude) / 2, (a.longitude + b.longitude) / 2))
                    .icon(arrow).flat(true).rotation(result[1]).anchor(0.5f, 0.5f));
            if (null != marker) routeMarkers.add(marker);
        }
    }

    private Bitmap viewBitmap(View view) {
        // measure(0, 0) passes an unspecified spec, so the view takes its natural size; layout
        // must follow before draw will paint anything.
        view.measure(0, 0);
        // Width and height are at least 1 because Bitmap.createBitmap rejects a zero size.
        int width = Math.max(view.getMeasuredWidth(), 1), height = Math.max(view.getMeasuredHeight(), 1);
        view.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Override
    public void showBoardingTag(String address, double lat, double lng, View tagLabelView) {
        if (null == googleMap) return;
        if (null != boardingTagMarker) boardingTagMarker.remove();
        // Only one tag is kept; the bottom-centre anchor puts the label's lower edge on the point,
        // so the label sits above it.
        boardingTagMarker = googleMap.addMarker(new MarkerOptions().position(new LatLng(lat, lng))
                .icon(BitmapDescriptorFactory.fromBitmap(renderLabelBitmap(address, tagLabelView)))
                .anchor(0.5f, 1f).zIndex(20));
    }

    /** Takes a GoogleMap and restores the saved map type. */
    @Override
    public <T> void bindMap(T mapObj) {
        // Any other map object is ignored, and a map bound earlier stays in use.
        if (!(mapObj instanceof GoogleMap)) return;
        googleMap = (GoogleMap) mapObj;
        // The string "1" is used when nothing is saved; setMapType applies the value only if it
        // maps to a known code.
        setMapType(prefs.getString(mapTypePrefKey, "1"));
    }

    @Override
    public void hideInfoWindow() {
        // Does nothing when no window is open, so callers can close it before every draw.
        if (null == infoMarker) return;
        infoMarker.remove();
        infoMarker = null;
    }

    @Override
    public <T> void fitCamera(T obj) {
        if (null == googleMap) return;
        // A collection is converted through toLatLng and a LatLng array is taken as it is; any
        // other argument, an empty collection or one with no convertible items leaves the camera
        // still.
        List<LatLng> points = null;
        if (obj instanceof Collection) {
            points = toLatLngList((Collection<?>) obj);
        } else if (obj instanceof LatLng[]) {
            points = List.of((LatLng[]) obj);
        }
        // LatLngBounds.Builder.build throws when nothing was included, so the empty case must
        // return here.
        if (null == points || points.isEmpty()) return;
        LatLngBounds.Builder bounds = LatLngBounds.builder();
        for (LatLng point : points) bounds.include(point);
        // iconSize from the base class is the padding in pixels around the bounds; the animation
        // takes 300 ms and has no callback.
        googleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds.build(), iconSize), 300, null);
    }

    @Override
    public <T> void moveCameraTo(T obj, int zoomLevel) {
        if (null == googleMap) return;
        LatLng latLng = toLatLng(obj);
        if (null == latLng) return;
        // zoomLevel is a Google Maps zoom level, widened from int to float; objects that toLatLng
        // cannot place are ignored.
        googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoomLevel), 300, null);
    }

    /** 2000 is the road map, 3000 the satellite view; other codes change nothing. */
    @Override
    public void setMapType(String value) {
        if (null == googleMap) return;
        switch (MapEngineType.getMapTypeCode(value)) {
            case 2000:
                googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                break;
            case 3000:
                googleMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
                break;
            default:
                // Returning here means the base class's setMapType is never called for other
                // codes.
                return;
        }
        super.setMapType(value);
    }

    @Override
    public void setInfoView(View infoView) {
        // Stored for showInfoWindow, which does nothing until a view is set.
        this.infoWindowView = infoView;
    }

    /** A CarLocation or Finepoint with an id opens the one info window, drawn from the info view. */
    @Override
    public <T> void showInfoWindow(T obj) {
        if (null == googleMap || null == infoWindowView) return;
        String id = null, text = null;
        if (obj instanceof CarLocation) {
            // For a bus, the car id is both the key and the label text; for a Finepoint, the
            // numeric id is the key and its time text is the label.
            id = text = ((CarLocation) obj).getCarId();
        } else if (obj instanceof Finepoint) {
            id = String.valueOf(((Finepoint) obj).getId());
            text = ((Finepoint) obj).getSimpleCoordiTime();
        }
        // A null or empty id, or any other type, shows nothing and leaves an open window in place.
        if (TextUtils.isEmpty(id)) return;
        hideInfoWindow();
        // Z-index 40 puts the window above every other marker here, including the position pin at
        // 30.
        infoMarker = addMarker(toLatLng(obj), BitmapDescriptorFactory.fromBitmap(renderLabelBitmap(text, infoWindowView)), obj, 40);
    }

    @Override
    public <T> T castLatLng(double lat, double lng, Class<T> cls) {
        try {
            // Returns the LatLng under the caller's type; a class that cannot hold a LatLng gives
            // null instead of an exception, so LatLng.class or Object.class work and String.class
            // gives null.
            return cls.cast(new LatLng(lat, lng));
        } catch (ClassCastException ignored) {
            return null;
        }
    }
}
