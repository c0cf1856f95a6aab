// Stand-in for the Kakao Maps SDK v2 (com.kakao.vectormap; served only from Kakao's own repository, and it needs an app key): the map's widgets.
package com.kakao.vectormap.mapwidget;

public class MapWidgetManager {
    private final InfoWindowLayer infoWindowLayer = new InfoWindowLayer();

    public InfoWindowLayer getInfoWindowLayer() {
        return infoWindowLayer;
    }
}
