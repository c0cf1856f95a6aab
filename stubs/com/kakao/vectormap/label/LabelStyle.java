// Stand-in for the Kakao Maps SDK v2 (com.kakao.vectormap; served only from Kakao's own repository, and it needs an app key): a label's look: an icon resource or a bitmap, and its anchor (nothing draws it).
package com.kakao.vectormap.label;

import android.graphics.Bitmap;

public class LabelStyle {
    public static LabelStyle from(int iconResId) {
        return new LabelStyle();
    }

    public static LabelStyle from(Bitmap bitmap) {
        return new LabelStyle();
    }

    public LabelStyle setAnchorPoint(float x, float y) {
        return this;
    }

    public LabelStyle setIconTransition(LabelTransition transition) {
        return this;
    }
}
