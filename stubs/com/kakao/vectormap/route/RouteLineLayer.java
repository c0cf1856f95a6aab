// Stand-in for the Kakao Maps SDK v2 (com.kakao.vectormap; served only from Kakao's own repository, and it needs an app key): the layer of route lines; it keeps the lines added.
package com.kakao.vectormap.route;

import java.util.ArrayList;
import java.util.List;

public class RouteLineLayer {
    private final List<RouteLineOptions> routeLines = new ArrayList<>();

    public void addRouteLine(RouteLineOptions options) {
        routeLines.add(options);
    }

    public void removeAll() {
        routeLines.clear();
    }

    public List<RouteLineOptions> getRouteLines() {
        return routeLines;
    }
}
