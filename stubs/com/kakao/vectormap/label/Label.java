// Stand-in for the Kakao Maps SDK v2 (com.kakao.vectormap; served only from Kakao's own repository, and it needs an app key): a label on a layer.
package com.kakao.vectormap.label;

import com.kakao.vectormap.LatLng;

public class Label {
    private final LabelLayer layer;
    private final LatLng position;
    private final Object tag;
    private final boolean clickable;
    private long rank;

    Label(LabelLayer layer, LabelOptions options) {
        this.layer = layer;
        this.position = options.position;
        this.tag = options.tag;
        this.clickable = options.clickable;
        this.rank = options.rank;
    }

    public void setStyles(LabelStyle... styles) {
    }

    public void invalidate() {
    }

    public void changeRank(long rank) {
        this.rank = rank;
    }

    public Object getTag() {
        return tag;
    }

    public LatLng getPosition() {
        return position;
    }

    public long getRank() {
        return rank;
    }

    public boolean isClickable() {
        return clickable;
    }

    public LabelLayer getLayer() {
        return layer;
    }
}
