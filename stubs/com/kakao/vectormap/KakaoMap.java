// Stand-in for the Kakao Maps SDK v2 (com.kakao.vectormap; served only from Kakao's own repository, and it needs an app key): the map. It keeps what it is given (label layers, route lines, info
// windows, overlays, map type, the last camera move) so that it can be read back; clickLabel and
// clickMap stand for a user's tap.
package com.kakao.vectormap;

import android.graphics.PointF;

import com.kakao.vectormap.camera.CameraAnimation;
import com.kakao.vectormap.camera.CameraUpdate;
import com.kakao.vectormap.camera.CameraUpdateFactory;
import com.kakao.vectormap.label.Label;
import com.kakao.vectormap.label.LabelLayer;
import com.kakao.vectormap.label.LabelManager;
import com.kakao.vectormap.mapwidget.MapWidgetManager;
import com.kakao.vectormap.route.RouteLineManager;

import java.util.EnumSet;
import java.util.Set;

public class KakaoMap {
    public interface OnMapClickListener {
        void onMapClicked(KakaoMap kakaoMap, LatLng position, PointF screenPoint, Poi poi);
    }

    public interface OnLabelClickListener {
        void onLabelClicked(KakaoMap kakaoMap, LabelLayer layer, Label label);
    }

    public interface OnMapViewInfoChangeListener {
        void onMapViewInfoChanged(MapViewInfo mapViewInfo);

        void onMapViewInfoChangeFailed();
    }

    private final LabelManager labelManager = new LabelManager();
    private final RouteLineManager routeLineManager = new RouteLineManager();
    private final MapWidgetManager mapWidgetManager = new MapWidgetManager();
    private final Set<MapOverlay> overlays = EnumSet.noneOf(MapOverlay.class);
    private MapViewInfo mapViewInfo = new MapViewInfo(MapType.NORMAL);
    private CameraUpdate cameraUpdate;
    private OnMapClickListener mapClickListener;
    private OnLabelClickListener labelClickListener;
    private OnMapViewInfoChangeListener viewInfoChangeListener;

    KakaoMap(LatLng position) {
        if (position != null) cameraUpdate = CameraUpdateFactory.newCenterPosition(position, -1);
    }

    public boolean isVisible() {
        return true;
    }

    public LabelManager getLabelManager() {
        return labelManager;
    }

    public RouteLineManager getRouteLineManager() {
        return routeLineManager;
    }

    public MapWidgetManager getMapWidgetManager() {
        return mapWidgetManager;
    }

    public void showOverlay(MapOverlay overlay) {
        overlays.add(overlay);
    }

    public Set<MapOverlay> getOverlays() {
        return overlays;
    }

    public MapViewInfo getMapViewInfo() {
        return mapViewInfo;
    }

    public void changeMapType(MapType mapType) {
        mapViewInfo = new MapViewInfo(mapType);
        if (viewInfoChangeListener != null) viewInfoChangeListener.onMapViewInfoChanged(mapViewInfo);
    }

    public void moveCamera(CameraUpdate update, CameraAnimation animation) {
        cameraUpdate = update;
    }

    /** The last camera move (or the opening position). */
    public CameraUpdate getCameraUpdate() {
        return cameraUpdate;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public void setOnLabelClickListener(OnLabelClickListener listener) {
        labelClickListener = listener;
    }

    public void setOnMapViewInfoChangeListener(OnMapViewInfoChangeListener listener) {
        viewInfoChangeListener = listener;
    }

    public void clickMap(LatLng position) {
        if (mapClickListener != null) mapClickListener.onMapClicked(this, position, new PointF(), null);
    }

    public void clickLabel(Label label) {
        if (labelClickListener != null && label.isClickable()) labelClickListener.onLabelClicked(this, label.getLayer(), label);
    }
}
