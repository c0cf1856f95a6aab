// Stand-in for the Kakao Maps SDK v2 (com.kakao.vectormap; served only from Kakao's own repository, and it needs an app key): makes camera moves.
package com.kakao.vectormap.camera;

import com.kakao.vectormap.LatLng;

public class CameraUpdateFactory {
    public static CameraUpdate newCenterPosition(LatLng position, int zoomLevel) {
        return new CameraUpdate(position, zoomLevel, null, 0);
    }

    public static CameraUpdate fitMapPoints(LatLng[] points, int padding) {
        double minLat = Double.MAX_VALUE, maxLat = -Double.MAX_VALUE, minLng = Double.MAX_VALUE, maxLng = -Double.MAX_VALUE;
        for (LatLng p : points) {
            minLat = Math.min(minLat, p.latitude);
            maxLat = Math.max(maxLat, p.latitude);
            minLng = Math.min(minLng, p.longitude);
            maxLng = Math.max(maxLng, p.longitude);
        }
        LatLng centre = points.length == 0 ? null : LatLng.from((minLat + maxLat) / 2, (minLng + maxLng) / 2);
        return new CameraUpdate(centre, -1, points, padding);
    }
}
