// Stand-in for the Kakao Maps SDK v2 (com.kakao.vectormap; served only from Kakao's own repository, and it needs an app key): what a new info window is made of.
package com.kakao.vectormap.mapwidget;

import com.kakao.vectormap.LatLng;
import com.kakao.vectormap.mapwidget.component.GuiImage;

public class InfoWindowOptions {
    final String id;
    final LatLng position;
    GuiImage body;

    private InfoWindowOptions(String id, LatLng position) {
        this.id = id;
        this.position = position;
    }

    public static InfoWindowOptions from(String id, LatLng position) {
        return new InfoWindowOptions(id, position);
    }

    public InfoWindowOptions setBody(GuiImage body) {
        this.body = body;
        return this;
    }

    public InfoWindowOptions setBodyOffset(float x, float y) {
        return this;
    }
}
