// Stand-in for the Kakao Maps SDK v2 (com.kakao.vectormap; served only from Kakao's own repository, and it needs an app key): a label's look: an icon resource or a bitmap, and its anchor.
package com.kakao.vectormap.label;

import android.graphics.Bitmap;

public class LabelStyle {
    private final int iconResId;
    private final Bitmap bitmap;
    private float anchorX = 0.5f, anchorY = 1f;
    private LabelTransition iconTransition;

    private LabelStyle(int iconResId, Bitmap bitmap) {
        this.iconResId = iconResId;
        this.bitmap = bitmap;
    }

    public static LabelStyle from(int iconResId) {
        return new LabelStyle(iconResId, null);
    }

    public static LabelStyle from(Bitmap bitmap) {
        return new LabelStyle(0, bitmap);
    }

    public LabelStyle setAnchorPoint(float x, float y) {
        anchorX = x;
        anchorY = y;
        return this;
    }

    public LabelStyle setIconTransition(LabelTransition transition) {
        iconTransition = transition;
        return this;
    }

    /** 0 for a bitmap style. */
    public int getIconResId() {
        return iconResId;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
