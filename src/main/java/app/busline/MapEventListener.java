/*
 * Callbacks for map readiness and for a marker click that carries a string.
 */
package app.busline;

public interface MapEventListener {
    void onMapReady();

    void onMarkerClick(String stopIdName);
}
