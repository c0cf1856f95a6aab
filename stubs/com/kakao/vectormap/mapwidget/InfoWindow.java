// Stand-in for the Kakao Maps SDK v2 (com.kakao.vectormap; served only from Kakao's own repository, and it needs an app key): an info window on the map (nothing draws it).
package com.kakao.vectormap.mapwidget;

public class InfoWindow {
    public void remove() {
    }
}
