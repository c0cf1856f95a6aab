// Stand-in for the Kakao Maps SDK v2 (com.kakao.vectormap; served only from Kakao's own repository, and it needs an app key): the points of a route line with their style.
package com.kakao.vectormap.route;

import com.kakao.vectormap.LatLng;

import java.util.List;

public class RouteLineSegment {
    private final List<LatLng> points;
    private RouteLineStyle style;

    private RouteLineSegment(List<LatLng> points) {
        this.points = points;
    }

    public static RouteLineSegment from(List<LatLng> points) {
        return new RouteLineSegment(points);
    }

    public RouteLineSegment setStyles(RouteLineStyle style) {
        this.style = style;
        return this;
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public RouteLineStyle getStyle() {
        return style;
    }
}
