package geo;

/** Distances on the earth's surface. */
public final class GeoUtil {
    private static final double EARTH_RADIUS_METERS = 6371000.0;

    private GeoUtil() {
    }

    /**
     * Great-circle (haversine) distance in meters between two points in degrees; NaN when a
     * coordinate is unknown (NaN).
     */
    public static double distanceBetweenEarthByMeters(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * EARTH_RADIUS_METERS * Math.asin(Math.min(1.0, Math.sqrt(a)));
    }
}
