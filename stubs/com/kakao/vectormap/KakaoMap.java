// Stand-in for the Kakao Maps SDK v2 (com.kakao.vectormap; served only from Kakao's own repository, and it needs an app key): the map. It keeps what it is given (label layers, route lines,
// map type, the last camera move) so that it can be read back; clickLabel stands for a user's tap.
package com.kakao.vectormap;

import android.graphics.PointF;

import com.kakao.vectormap.camera.CameraAnimation;
import com.kakao.vectormap.camera.CameraUpdate;
import com.kakao.vectormap.label.Label;
import com.kakao.vectormap.label.LabelLayer;
import com.kakao.vectormap.label.LabelManager;
import com.kakao.vectormap.mapwidget.MapWidgetManager;
import com.kakao.vectormap.route.RouteLineManager;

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
    private MapViewInfo mapViewInfo = new MapViewInfo(MapType.NORMAL);
    private CameraUpdate cameraUpdate;
    private OnLabelClickListener labelClickListener;
    private OnMapViewInfoChangeListener viewInfoChangeListener;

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

    /** The last camera move. */
    public CameraUpdate getCameraUpdate() {
        return cameraUpdate;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
    }

    public void setOnLabelClickListener(OnLabelClickListener listener) {
        labelClickListener = listener;
    }

    public void setOnMapViewInfoChangeListener(OnMapViewInfoChangeListener listener) {
        viewInfoChangeListener = listener;
    }

    public void clickLabel(Label label) {
        if (labelClickListener != null && label.isClickable()) labelClickListener.onLabelClicked(this, label.getLayer(), label);
    }
}
