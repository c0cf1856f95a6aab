/*
 * Calls map functions inside a WebView by loading javascript: URLs. Each argument is inserted into
 * the script text unescaped, so callers must pass valid JavaScript literals such as JSON arrays.
 */
package app.busline;

import android.annotation.SuppressLint;
import android.webkit.WebView;

@SuppressLint("DefaultLocale")
public class MapScriptBridge {
    private WebView webView;

    public MapScriptBridge(WebView webView) {
        this.webView = webView;
    }

    private void runScript(String script) {
        webView.loadUrl(script);
    }

    public void showBusStops(String busStopList) {
        String script = String.format("javascript:addAllBusStopsMarker(%s)", busStopList);
        runScript(script);
    }

    public void drawPolyline(String traceList) {
        String script = String.format("javascript:addPolyline(%s)", traceList);
        runScript(script);
    }

    public void zoomToMarker() {
        runScript("javascript:zoomMarker()");
    }

}
