/*
 * Exposes two methods to a WebView page's JavaScript and forwards each call unchanged to a
 * MapEventListener.
 */
package app.busline;

import android.webkit.JavascriptInterface;

public class MapJsBridge {
    MapEventListener listener;

    public MapJsBridge(MapEventListener lcn) {
        listener = lcn;
    }

    /**
     * WebView calls these on a background thread.
     */
    @JavascriptInterface
    public void onMapReady() {
        listener.onMapReady();
    }

    @JavascriptInterface
    public void onMarkerClick(String positionStr) {
        listener.onMarkerClick(positionStr);
    }

}
