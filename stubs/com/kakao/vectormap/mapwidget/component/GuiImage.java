// Stand-in for the Kakao Maps SDK v2 (com.kakao.vectormap; served only from Kakao's own repository, and it needs an app key): an image in a map widget.
package com.kakao.vectormap.mapwidget.component;

import android.graphics.Bitmap;

public class GuiImage {
    private final Bitmap bitmap;

    public GuiImage(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
