/*
 * Implements BaseMapRenderer on the Kakao vector map SDK. bindMap must run first with a KakaoMap:
 * it caches the label, route-line and info-window managers and sets kakaoMap, and until then
 * isMapVisible is false and most operations return without doing anything. Domain objects such as
 * bus stops, route points, car locations, fine points and Android Locations pass through toLatLng
 * to become map coordinates. Each show method clears its own named label layer or the route layer
 * before adding new content. The object keeps the selected and focused labels and the open info
 * window as state between calls.
 */
package app.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.Location;
import android.text.TextUtils;
import android.view.View;

import com.kakao.vectormap.KakaoMap;
import com.kakao.vectormap.LatLng;
import com.kakao.vectormap.MapOverlay;
import com.kakao.vectormap.MapType;
import com.kakao.vectormap.MapViewInfo;
import com.kakao.vectormap.camera.CameraAnimation;
import com.kakao.vectormap.camera.CameraUpdate;
import com.kakao.vectormap.camera.CameraUpdateFactory;
import com.kakao.vectormap.label.CompetitionType;
import com.kakao.vectormap.label.CompetitionUnit;
import com.kakao.vectormap.label.Label;
import com.kakao.vectormap.label.LabelLayer;
import com.kakao.vectormap.label.LabelLayerOptions;
import com.kakao.vectormap.label.LabelManager;
import com.kakao.vectormap.label.LabelOptions;
import com.kakao.vectormap.label.LabelStyle;
import com.kakao.vectormap.label.LabelTransition;
import com.kakao.vectormap.label.OrderingType;
import com.kakao.vectormap.label.TransformMethod;
import com.kakao.vectormap.label.Transition;
import com.kakao.vectormap.mapwidget.InfoWindow;
import com.kakao.vectormap.mapwidget.InfoWindowLayer;
import com.kakao.vectormap.mapwidget.InfoWindowOptions;
import com.kakao.vectormap.mapwidget.MapWidgetManager;
import com.kakao.vectormap.mapwidget.component.GuiImage;
import com.kakao.vectormap.route.RouteLineLayer;
import com.kakao.vectormap.route.RouteLineManager;
import com.kakao.vectormap.route.RouteLineOptions;
import com.kakao.vectormap.route.RouteLinePattern;
import com.kakao.vectormap.route.RouteLineSegment;
import com.kakao.vectormap.route.RouteLineStyle;
import com.renrarex.android.eldavo.R;
import com.eldavo.android.mech.db.TBLBUSSTOPRecord;
import com.eldavo.android.mech.db.TBLROTATEROUTELOCATIONRecord;
import com.renrarex.android.eldavo.mech.net.BusStop;
import com.renrarex.android.eldavo.mech.net.CarLocation;
import com.renrarex.android.eldavo.mech.net.RotateRouteLocation;
import com.renrarex.android.eldavo.model.Finepoint;

import logging.AppLog;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import codes.MapEngineType;

public class KakaoBusMapRenderer extends BaseMapRenderer {
    /**
     * Stays null until bindMap receives a KakaoMap; isMapVisible treats null as not visible.
     */
    private KakaoMap kakaoMap = null;
    private LabelManager labelManager = null;
    private RouteLineManager routeLineManager = null;
    private InfoWindowLayer infoWindowLayer = null;
    private InfoWindow infoWindow = null;
    private View infoWindowView = null;
    /**
     * The last label raised by focusLabel, so that the next call can lower it back to rank 0.
     */
    private Label focusedLabel = null;
    /**
     * The last label restyled by selectLabel, so that the next call can restore its icon.
     */
    private Label selectedLabel = null;

    public KakaoBusMapRenderer(Context context) {
        super(context);
    }

    /**
     * Every marker layer is built with these options: no competition between labels, so
     * overlapping labels are not hidden, and drawing order decided by each label's rank.
     */
    private LabelLayerOptions layerOptions(String id) {
        return LabelLayerOptions.from(id)
                .setCompetitionType(CompetitionType.None)
                .setCompetitionUnit(CompetitionUnit.IconFirst)
                .setOrderingType(OrderingType.Rank);
    }

    private LabelOptions stopLabelOptions(final View labelView, final Object obj) {
        return createStopLabelOptions(obj, labelView);
    }

    /**
     * Converts any supported type to a LatLng and returns null for a null argument or an
     * unsupported type. Callers either filter that null out or check for it.
     */
    private <T> LatLng toLatLng(final T obj) {
        LatLng result = null;

        if (null == obj) {
            result = null;
        } else {
            if (obj instanceof BusStop) {
                BusStop busStop = (BusStop) obj;
                result = LatLng.from(busStop.getLatitude(), busStop.getLongitude());
            } else if (obj instanceof Finepoint) {
                Finepoint finePoint = (Finepoint) obj;
                result = LatLng.from(finePoint.getLat().doubleValue(), finePoint.getLng().doubleValue());
            } else if (obj instanceof TBLBUSSTOPRecord) {
                TBLBUSSTOPRecord busStopRecord = (TBLBUSSTOPRecord) obj;
                result = LatLng.from(busStopRecord.getBUSSTOPLATITUDE(), busStopRecord.getBUSSTOPLONGITUDE());
            } else if (obj instanceof RotateRouteLocation) {
                RotateRouteLocation rotateRouteLocation = (RotateRouteLocation) obj;
                result = LatLng.from(rotateRouteLocation.getLatitude(), rotateRouteLocation.getLongitude());
            } else if (obj instanceof TBLROTATEROUTELOCATIONRecord) {
                TBLROTATEROUTELOCATIONRecord record = (TBLROTATEROUTELOCATIONRecord) obj;
                result = LatLng.from(record.getLAT(), record.getLNG());
            } else if (obj instanceof LatLng) {
                result = (LatLng) obj;
            } else if (obj instanceof Location) {
                Location location = (Location) obj;
                result = LatLng.from(location.getLatitude(), location.getLongitude());
            } else if (obj instanceof CarLocation) {
                CarLocation carLocation = (CarLocation) obj;
                result = LatLng.from(carLocation.getCarLatitude(), carLocation.getCarLongitude());
            }
        }

        return result;
    }

    /**
     * Unconvertible entries are dropped rather than failing; for example, a list of a BusStop, a
     * String and a null yields a single LatLng.
     */
    private <T> List<LatLng> toLatLngList(List<T> items) {
        return items.stream()
                .map(this::toLatLng)
                .filter(Objects::nonNull)
                .collect(Collectors.toList());
    }

    private <T> LabelOptions busLabelOptions(final T obj) {
        return LabelOptions.from(toLatLng(obj))
                .setStyles(new LabelStyle[]{busLabelStyle(obj)})
                .setTag(obj)
                .setRank(10)
                .setTransform(TransformMethod.None);
    }

    /**
     * A CarLocation gets a direction icon chosen by its car speed and is centred on its point. Any
     * other non-null object gets a fixed bus icon, and its anchor y of 1.2 lifts the icon above
     * the coordinate.
     */
    private <T> LabelStyle busLabelStyle(final T obj) {
        LabelStyle result = null;

        if (null != obj) {
            if (obj instanceof CarLocation) {
                CarLocation carLocation = (CarLocation) obj;
                result = LabelStyle.from(busDirectionIcon(carLocation.getCarSpeed()))
                        .setAnchorPoint(0.5f, 0.5f)
                        .setIconTransition(LabelTransition.from(Transition.Scale, Transition.Scale));
            } else {
                result = LabelStyle.from(R.drawable.ic_bus_03)
                        .setAnchorPoint(0.5f, 1.2f)
                        .setIconTransition(LabelTransition.from(Transition.Scale, Transition.Scale));
            }
        }

        return result;
    }

    /**
     * Only TBLBUSSTOPRecord and BusStop produce options. Other types give null, which
     * showStopMarkers filters out. Stop labels are clickable, use rank 0 and carry the source
     * object as their tag.
     */
    private <T> LabelOptions createStopLabelOptions(final T obj, final View labelView) {
        LabelStyle labelStyle = null;

        if (obj instanceof TBLBUSSTOPRecord) {
            TBLBUSSTOPRecord busStopRecord = (TBLBUSSTOPRecord) obj;
            // The stored order is shown one-based; for example, order 0 with name "Main St"
            // renders as "1. Main St".
            String displayText = (busStopRecord.getBUSSTOPORDER() + 1L) + ". " + busStopRecord.getBUSSTOPNAME();
            labelStyle = LabelStyle.from(renderLabelBitmap(displayText, labelView))
                    .setAnchorPoint(0.5f, 0.8f);
        } else if (obj instanceof BusStop) {
            labelStyle = LabelStyle.from(R.drawable.ic_position_01)
                    .setAnchorPoint(0.5f, 0.8f);
        }

        LabelOptions result = null;
        if (null != labelStyle) {
            result = LabelOptions.from(toLatLng(obj))
                    .setStyles(new LabelStyle[]{labelStyle})
                    .setTag(obj)
                    .setRank(0)
                    .setClickable(true);
        }

        return result;
    }

    private LabelStyle iconLabelStyle(final int iconResId) {
        return LabelStyle.from(iconResId)
                .setAnchorPoint(0.5f, 0.8f);
    }

    /**
     * Builds the info-window body as a bitmap of the info view. The stop name is used when there
     * is one, otherwise the detail text. Returns null when setInfoView has not supplied a view.
     */
    private <T> InfoWindowOptions infoWindowOptions(final T obj) {
        if (null == infoWindowView) {
            return null;
        }
        LatLng position = toLatLng(obj);
        String name = null, id = null, detail = null;
        float offsetY = -30.0f;
        if (obj instanceof TBLBUSSTOPRecord) {
            TBLBUSSTOPRecord busStopRecord = (TBLBUSSTOPRecord) obj;
            id = String.valueOf(busStopRecord.getBUSSTOPNO());
            name = busStopRecord.getBUSSTOPNAME();
            offsetY = -30.0f;
        } else if (obj instanceof BusStop) {
            BusStop busStop = (BusStop) obj;
            id = String.valueOf(busStop.getBusStopId());
            name = busStop.getBusStopName();
            offsetY = -30.0f;
        } else if (obj instanceof CarLocation) {
            CarLocation carLocation = (CarLocation) obj;
            id = carLocation.getCarId();
            detail = carLocation.getCarId();
        } else if (obj instanceof Finepoint) {
            Finepoint finepoint = (Finepoint) obj;
            id = String.valueOf(finepoint.getId());
            detail = finepoint.getSimpleCoordiTime();
            // Fine points get a larger upward offset than stops and cars, which keep the default
            // of -30.
            offsetY = -70.0f;
        } else {
            // -1 marks an unsupported type, and the check below then leaves the options null.
            offsetY = -1.0f;
        }

        InfoWindowOptions options = null;
        if (-1.0f != offsetY) {
            options = InfoWindowOptions.from(id, position);

            // Show the stop name when there is one, otherwise the secondary text
            Bitmap iwBitmap = TextUtils.isEmpty(name) ? renderLabelBitmap(detail, infoWindowView) : renderLabelBitmap(name, infoWindowView);
            options.setBody(new GuiImage(iwBitmap));
            options.setBodyOffset(0, offsetY);
        }

        return options;
    }

    public boolean isMapVisible() {
        return null != kakaoMap && kakaoMap.isVisible();
    }

    /**
     * Restores the previously selected label to the standard stop icon before applying the given
     * icon to the new one, so at most one label shows a selection icon at a time.
     */
    @Override
    public <T> void selectLabel(T obj, int iconResId) {
        if (!isMapVisible()) return;

        final Label label = (Label) obj;
        if (null != selectedLabel) {
            selectedLabel.setStyles(new LabelStyle[]{iconLabelStyle(R.drawable.ic_position_01)});
            selectedLabel.invalidate();
        }

        selectedLabel = label;
        selectedLabel.setStyles(new LabelStyle[]{iconLabelStyle(iconResId)});
        selectedLabel.invalidate();

    }

    @Override
    public <T> void focusLabel(T obj) {
        if (!(obj instanceof Label)) return;

        if (!isMapVisible()) return;

        Label label = (Label) obj;
        // Lowers the previous focus back to rank 0, the rank that stop labels are created with,
        // and raises the new label to rank 1 so it draws above the other stops.
        if (null != focusedLabel) {
            focusedLabel.changeRank(0);
        }
        label.changeRank(1);

        focusedLabel = label;
    }

    @Override
    public <T> void showBusMarkers(T obj) {
        if (!isMapVisible()) return;

        // Gets the bus marker layer by its fixed id; the removeAll below empties it so that only
        // the markers from this call remain.
        final LabelLayer layer = labelManager.addLayer(
                layerOptions("KAKAO_MAP_V2_BUS_MARKER_LAYER"));

        if (null == layer) return;

        // Any open info window is closed before the bus markers are replaced.
        hideInfoWindow();

        layer.removeAll();

        // Accepts either a collection, which becomes one label per element, or a single object. An
        // empty collection leaves the layer cleared.
        if (obj instanceof Collection) {
            ArrayList<T> items = new ArrayList<>((Collection<? extends T>) obj);
            if (!items.isEmpty()) {
                layer.addLabels(items.stream()
                        .map(this::busLabelOptions)
                        .filter(Objects::nonNull)
                        .collect(Collectors.toList()));
            }
        } else {
            layer.addLabel(busLabelOptions(obj));
        }
    }

    /**
     * Like showBusMarkers, this clears the layer before adding labels.
     */
    @Override
    public <T> void showStopMarkers(List<T> stops, View labelView) {
        if (!isMapVisible()) return;

        final LabelLayer layer = labelManager.addLayer(
                layerOptions("KAKAO_MAP_V2_BUS_STOP_MARKER_LAYER"));

        if (null == layer) return;

        layer.removeAll();

        // Items that createStopLabelOptions cannot handle come back as null and are skipped.
        layer.addLabels(stops.stream()
                .map(obj -> stopLabelOptions(labelView, obj))
                .filter(Objects::nonNull)
                .collect(Collectors.toList()));
    }

    @Override
    public void showCurrentPosition(Location location) {
        if (!isMapVisible()) return;

        final LabelLayer layer = labelManager.addLayer(
                layerOptions("KAKAO_MAP_V2_CURRENT_POSITION_MARKER"));

        if (null == layer) return;

        layer.removeAll();

        LabelStyle labelStyle = LabelStyle.from(R.drawable.map_pin_red)
                .setAnchorPoint(0.5f, 0.5f);

        // Rank 30 is the highest rank used in this class, so the current position pin draws above
        // bus (10), boarding tag (20) and stop (0) labels.
        layer.addLabel(LabelOptions.from(toLatLng(location))
                .setStyles(new LabelStyle[]{labelStyle})
                .setRank(30));
    }

    @Override
    public <T> void showRoute(List<T> items, boolean directionArrowVisible) {
        if (!isMapVisible()) return;

        final List<LatLng> latLngList = toLatLngList(items);
        // If no item converts to a coordinate, the method returns before removeAll, so any route
        // already drawn stays on the map.
        if (latLngList.isEmpty()) return;

        RouteLineLayer layer = routeLineManager.getLayer();
        if (null == layer) return;

        layer.removeAll();

        // A red line of width 7. The arrow pattern drawable is added on top only when direction
        // arrows are requested.
        RouteLineStyle styles = RouteLineStyle.from(7f, Color.RED);
        if (directionArrowVisible) {
            styles.setPattern(RouteLinePattern.from(R.drawable.direction_arrow_pattern, 50f));
        }
        RouteLineOptions options = RouteLineOptions
                .from(RouteLineSegment.from(latLngList)
                        .setStyles(styles));
        layer.addRouteLine(options);
    }

    @Override
    public void showBoardingTag(String address, double lat, double lng, View tagLabelView) {
        if (!isMapVisible()) return;

        LabelLayer layer = labelManager.addLayer(
                layerOptions("KAKAO_MAP_V2_BOARDING_TAG_MARKER_LAYER"));

        if (null == layer) return;

        layer.removeAll();

        // The tag image is the address rendered into the given view, anchored at its bottom centre
        // so it sits on the coordinate.
        LabelStyle labelStyle = LabelStyle.from(renderLabelBitmap(address, tagLabelView))
                .setAnchorPoint(0.5f, 1f)
                .setIconTransition(LabelTransition.from(Transition.None, Transition.None));

        LabelOptions labelOptions = LabelOptions.from(LatLng.from(lat, lng))
                .setStyles(new LabelStyle[]{labelStyle})
                .setRank(20)
                .setTransform(TransformMethod.AbsoluteRotation);
        layer.addLabel(labelOptions);
    }

    @Override
    public <T> void bindMap(T mapObj) {
        // Anything other than a KakaoMap is ignored, which leaves the renderer unbound.
        if (!(mapObj instanceof KakaoMap)) return;

        KakaoMap aMap = (KakaoMap) mapObj;
        routeLineManager = aMap.getRouteLineManager();
        labelManager = aMap.getLabelManager();

        MapWidgetManager widgetManager = aMap.getMapWidgetManager();
        if (null != widgetManager) {
            infoWindowLayer = widgetManager.getInfoWindowLayer();
        }

        aMap.showOverlay(MapOverlay.HILLSHADING);
        aMap.setOnMapViewInfoChangeListener(new KakaoMap.OnMapViewInfoChangeListener() {
            @Override
            public void onMapViewInfoChanged(MapViewInfo mapViewInfo) {
                AppLog.d("onMapViewInfoChanged()");
            }

            @Override
            public void onMapViewInfoChangeFailed() {
                AppLog.d("onMapViewInfoChangeFailed()");
            }
        });

        // kakaoMap has to be assigned before setMapType runs, because setMapType returns early
        // while isMapVisible is false.
        kakaoMap = aMap;
        // Restores the saved map type, defaulting to the NORMAL type's value when nothing has been
        // stored.
        setMapType(prefs.getString(mapTypePrefKey, MapType.NORMAL.getValue()));
    }

    @Override
    public void hideInfoWindow() {
        if (null == infoWindow) return;

        // The infoWindow reference is kept after remove, so repeated calls reach remove on the
        // same window again.
        infoWindow.remove();
    }

    @Override
    public <T> void fitCamera(T obj) {
        if (!isMapVisible()) return;

        LatLng[] latLngs = null;
        // A collection is converted element by element and aborts when nothing converts; a LatLng
        // array is used as is; any other type leaves latLngs null and returns.
        if (obj instanceof Collection) {
            ArrayList<T> points = new ArrayList<>((Collection<? extends T>) obj);
            List<LatLng> latLngList = toLatLngList(points);
            if (latLngList.isEmpty()) return;
            latLngs = latLngList
                    .toArray(new LatLng[0]);
        } else if (obj instanceof LatLng[]) {
            latLngs = (LatLng[]) obj;
        }
        if (null == latLngs) return;

        // iconSize pixels of padding keep the edge markers inside the view; the camera then moves
        // with a 300 ms animation.
        CameraUpdate update = CameraUpdateFactory.fitMapPoints(latLngs, (int) iconSize);
        kakaoMap.moveCamera(update, CameraAnimation.from(300));
    }

    @Override
    public <T> void moveCameraTo(T obj, int zoomLevel) {
        if (!isMapVisible()) return;

        LatLng latLng = toLatLng(obj);
        if (null == latLng) return;

        CameraUpdate update = CameraUpdateFactory.newCenterPosition(latLng, zoomLevel);
        kakaoMap.moveCamera(update, CameraAnimation.from(300));
    }

    @Override
    public void setMapType(String value) {
        // Requires a bound, visible map with a MapViewInfo, otherwise nothing changes and nothing
        // is saved.
        if (!isMapVisible()) return;

        MapViewInfo mapViewInfo = kakaoMap.getMapViewInfo();
        if (null == mapViewInfo) return;

        // MapEngineType.getMapTypeCode maps the name to a code: 2000 selects NORMAL and 3000
        // selects SKYVIEW. Any other code returns before saving, so the stored preference keeps
        // its old value.
        switch (MapEngineType.getMapTypeCode(value)) {
            case 2000:
                kakaoMap.changeMapType(MapType.NORMAL);
                break;
            case 3000:
                kakaoMap.changeMapType(MapType.SKYVIEW);
                break;
            default:
                return;
        }

        // The name is persisted through the base class only after the map type has actually
        // changed.
        super.setMapType(value);
    }

    @Override
    public void setInfoView(View infoView) {
        this.infoWindowView = infoView;
    }

    @Override
    public <T> void showInfoWindow(T obj) {
        if (null == infoWindowLayer) return;

        String id = null;
        // Only car locations and fine points have an id here; for other types id stays null and
        // the method returns.
        if (obj instanceof CarLocation) {
            CarLocation carLocation = (CarLocation) obj;
            id = carLocation.getCarId();
        } else if (obj instanceof Finepoint) {
            Finepoint finepoint = (Finepoint) obj;
            id = String.valueOf(finepoint.getId());
        }

        if (TextUtils.isEmpty(id)) return;

        // The old window is closed first so that only one info window is shown at a time.
        hideInfoWindow();

        InfoWindow window = infoWindowLayer.addInfoWindow(infoWindowOptions(obj));
        infoWindow = window;
    }

    @Override
    public <T> T castLatLng(double lat, double lng, Class<T> cls) {
        LatLng ll = LatLng.from(lat, lng);
        T result = null;

        // Returns the new LatLng when cls accepts it, such as LatLng.class or Object.class, and
        // null for an incompatible class, because the ClassCastException is swallowed.
        try {
            result = cls.cast(ll);
        } catch (ClassCastException ignored) {
        }

        return result;
    }
}
