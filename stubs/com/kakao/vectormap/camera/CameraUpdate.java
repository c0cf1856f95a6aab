// Stand-in for the Kakao Maps SDK v2 (com.kakao.vectormap; served only from Kakao's own repository, and it needs an app key): a camera move: a centre with a zoom level, or points to fit.
package com.kakao.vectormap.camera;

import com.kakao.vectormap.LatLng;

public class CameraUpdate {
    private final LatLng position;
    private final int zoomLevel;
    private final LatLng[] fitPoints;
    private final int padding;

    CameraUpdate(LatLng position, int zoomLevel, LatLng[] fitPoints, int padding) {
        this.position = position;
        this.zoomLevel = zoomLevel;
        this.fitPoints = fitPoints;
        this.padding = padding;
    }

    /** The centre; for a fit, the middle of the points' bounds. */
    public LatLng getPosition() {
        return position;
    }

    /** -1 for a fit. */
    public int getZoomLevel() {
        return zoomLevel;
    }

    /** null for a move to a centre. */
    public LatLng[] getFitPoints() {
        return fitPoints;
    }

    public int getPadding() {
        return padding;
    }
}
