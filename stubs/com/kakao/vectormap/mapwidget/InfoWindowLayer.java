// Stand-in for the Kakao Maps SDK v2 (com.kakao.vectormap; served only from Kakao's own repository, and it needs an app key): the layer of info windows.
package com.kakao.vectormap.mapwidget;

import java.util.ArrayList;
import java.util.List;

public class InfoWindowLayer {
    private final List<InfoWindow> infoWindows = new ArrayList<>();

    public InfoWindow addInfoWindow(InfoWindowOptions options) {
        InfoWindow window = new InfoWindow(this, options);
        infoWindows.add(window);
        return window;
    }

    public List<InfoWindow> getInfoWindows() {
        return infoWindows;
    }
}
