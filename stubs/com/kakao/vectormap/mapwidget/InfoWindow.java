// Stand-in for the Kakao Maps SDK v2 (com.kakao.vectormap; served only from Kakao's own repository, and it needs an app key): an info window on the map.
package com.kakao.vectormap.mapwidget;

import com.kakao.vectormap.LatLng;
import com.kakao.vectormap.mapwidget.component.GuiImage;

public class InfoWindow {
    private final InfoWindowLayer layer;
    private final InfoWindowOptions options;

    InfoWindow(InfoWindowLayer layer, InfoWindowOptions options) {
        this.layer = layer;
        this.options = options;
    }

    public void remove() {
        layer.getInfoWindows().remove(this);
    }

    public String getId() {
        return options.id;
    }

    public LatLng getPosition() {
        return options.position;
    }

    public GuiImage getBody() {
        return options.body;
    }
}
