// Stand-in for the Kakao Maps SDK v2 (com.kakao.vectormap; served only from Kakao's own repository, and it needs an app key): the map's end and its errors.
package com.kakao.vectormap;

public abstract class MapLifeCycleCallback {
    public void onMapDestroy() {
    }

    public void onMapError(Exception e) {
    }
}
