// Stand-in for the Kakao Maps SDK v2 (com.kakao.vectormap; served only from Kakao's own repository, and it needs an app key): a symbol repeated along a route line.
package com.kakao.vectormap.route;

public class RouteLinePattern {
    private final int resId;
    private final float distance;

    private RouteLinePattern(int resId, float distance) {
        this.resId = resId;
        this.distance = distance;
    }

    public static RouteLinePattern from(int resId, float distance) {
        return new RouteLinePattern(resId, distance);
    }

    public int getResId() {
        return resId;
    }
}
