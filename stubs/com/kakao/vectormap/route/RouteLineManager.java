// Stand-in for the Kakao Maps SDK v2 (com.kakao.vectormap; served only from Kakao's own repository, and it needs an app key): the map's route lines.
package com.kakao.vectormap.route;

public class RouteLineManager {
    private final RouteLineLayer layer = new RouteLineLayer();

    public RouteLineLayer getLayer() {
        return layer;
    }
}
