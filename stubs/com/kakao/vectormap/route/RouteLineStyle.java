// Stand-in for the Kakao Maps SDK v2 (com.kakao.vectormap; served only from Kakao's own repository, and it needs an app key): a route line's width, colour and pattern.
package com.kakao.vectormap.route;

public class RouteLineStyle {
    private final float width;
    private final int color;
    private RouteLinePattern pattern;

    private RouteLineStyle(float width, int color) {
        this.width = width;
        this.color = color;
    }

    public static RouteLineStyle from(float width, int color) {
        return new RouteLineStyle(width, color);
    }

    public RouteLineStyle setPattern(RouteLinePattern pattern) {
        this.pattern = pattern;
        return this;
    }

    public float getWidth() {
        return width;
    }

    public int getColor() {
        return color;
    }

    public RouteLinePattern getPattern() {
        return pattern;
    }
}
