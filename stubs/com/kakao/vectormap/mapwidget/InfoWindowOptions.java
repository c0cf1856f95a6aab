// Stand-in for the Kakao Maps SDK v2 (com.kakao.vectormap; served only from Kakao's own repository, and it needs an app key): what a new info window is made of.
package com.kakao.vectormap.mapwidget;

import com.kakao.vectormap.LatLng;
import com.kakao.vectormap.mapwidget.component.GuiImage;

public class InfoWindowOptions {
    public static InfoWindowOptions from(String id, LatLng position) {
        return new InfoWindowOptions();
    }

    public InfoWindowOptions setBody(GuiImage body) {
        return this;
    }

    public InfoWindowOptions setBodyOffset(float x, float y) {
        return this;
    }
}
