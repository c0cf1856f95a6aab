// Stand-in for the Kakao Maps SDK v2 (com.kakao.vectormap; served only from Kakao's own repository, and it needs an app key): what a new label is made of.
package com.kakao.vectormap.label;

import com.kakao.vectormap.LatLng;

public class LabelOptions {
    final LatLng position;
    Object tag;
    long rank;
    boolean clickable;

    private LabelOptions(LatLng position) {
        this.position = position;
    }

    public static LabelOptions from(LatLng position) {
        return new LabelOptions(position);
    }

    public LabelOptions setStyles(LabelStyle... styles) {
        return this;
    }

    public LabelOptions setTag(Object tag) {
        this.tag = tag;
        return this;
    }

    public LabelOptions setRank(long rank) {
        this.rank = rank;
        return this;
    }

    public LabelOptions setTransform(TransformMethod transform) {
        return this;
    }

    public LabelOptions setClickable(boolean clickable) {
        this.clickable = clickable;
        return this;
    }
}
