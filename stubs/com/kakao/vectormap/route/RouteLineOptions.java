// Stand-in for the Kakao Maps SDK v2 (com.kakao.vectormap; served only from Kakao's own repository, and it needs an app key): what a new route line is made of.
package com.kakao.vectormap.route;

public class RouteLineOptions {
    private final RouteLineSegment segment;

    private RouteLineOptions(RouteLineSegment segment) {
        this.segment = segment;
    }

    public static RouteLineOptions from(RouteLineSegment segment) {
        return new RouteLineOptions(segment);
    }

    public RouteLineSegment getSegment() {
        return segment;
    }
}
