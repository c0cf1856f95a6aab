// Stand-in for the Kakao Maps SDK v2 (com.kakao.vectormap; served only from Kakao's own repository, and it needs an app key): a camera move: a centre with a zoom level, or points to fit.
package com.kakao.vectormap.camera;

import com.kakao.vectormap.LatLng;

public class CameraUpdate {
    private final LatLng[] fitPoints;

    CameraUpdate(LatLng[] fitPoints) {
        this.fitPoints = fitPoints;
    }

    /** null for a move to a centre. */
    public LatLng[] getFitPoints() {
        return fitPoints;
    }
}
