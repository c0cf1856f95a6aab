// Stand-in for the Kakao Maps SDK v2 (com.kakao.vectormap; served only from Kakao's own repository, and it needs an app key): makes camera moves.
package com.kakao.vectormap.camera;

import com.kakao.vectormap.LatLng;

public class CameraUpdateFactory {
    public static CameraUpdate newCenterPosition(LatLng position, int zoomLevel) {
        return new CameraUpdate(null);
    }

    public static CameraUpdate fitMapPoints(LatLng[] points, int padding) {
        return new CameraUpdate(points);
    }
}
