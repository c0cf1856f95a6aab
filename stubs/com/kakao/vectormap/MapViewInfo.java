// Stand-in for the Kakao Maps SDK v2 (com.kakao.vectormap; served only from Kakao's own repository, and it needs an app key): the map type in use.
package com.kakao.vectormap;

public class MapViewInfo {
    private final MapType mapType;

    MapViewInfo(MapType mapType) {
        this.mapType = mapType;
    }

    public MapType getMapType() {
        return mapType;
    }
}
