// Stand-in for the Kakao Maps SDK v2 (com.kakao.vectormap; served only from Kakao's own repository, and it needs an app key): a camera animation's duration (not played here).
package com.kakao.vectormap.camera;

public class CameraAnimation {
    private final int durationMillis;

    private CameraAnimation(int durationMillis) {
        this.durationMillis = durationMillis;
    }

    public static CameraAnimation from(int durationMillis) {
        return new CameraAnimation(durationMillis);
    }
}
