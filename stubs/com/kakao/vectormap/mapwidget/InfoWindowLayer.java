// Stand-in for the Kakao Maps SDK v2 (com.kakao.vectormap; served only from Kakao's own repository, and it needs an app key): the layer of info windows.
package com.kakao.vectormap.mapwidget;

public class InfoWindowLayer {
    public InfoWindow addInfoWindow(InfoWindowOptions options) {
        return new InfoWindow();
    }
}
