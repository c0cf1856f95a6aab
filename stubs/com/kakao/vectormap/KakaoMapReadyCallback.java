// Stand-in for the Kakao Maps SDK v2 (com.kakao.vectormap; served only from Kakao's own repository, and it needs an app key): told when the map is ready, and asked where it opens.
package com.kakao.vectormap;

public abstract class KakaoMapReadyCallback {
    public abstract void onMapReady(KakaoMap kakaoMap);

    public LatLng getPosition() {
        return null;
    }
}
