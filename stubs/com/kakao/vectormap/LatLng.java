// Stand-in for the Kakao Maps SDK v2 (com.kakao.vectormap; served only from Kakao's own repository, and it needs an app key): a map point.
package com.kakao.vectormap;

public class LatLng {
    public final double latitude;
    public final double longitude;

    private LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public static LatLng from(double latitude, double longitude) {
        return new LatLng(latitude, longitude);
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
