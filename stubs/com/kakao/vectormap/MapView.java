// Stand-in for the Kakao Maps SDK v2 (com.kakao.vectormap; served only from Kakao's own repository, and it needs an app key): the map view. start() makes the map and reports it ready on the main
// thread, opened at the callback's position; nothing is drawn on screen.
package com.kakao.vectormap;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private KakaoMap kakaoMap;

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start(MapLifeCycleCallback lifeCycleCallback, KakaoMapReadyCallback readyCallback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            kakaoMap = new KakaoMap();
            readyCallback.onMapReady(kakaoMap);
        });
    }

    /** The map made by start(), or null before it is ready. */
    public KakaoMap getMap() {
        return kakaoMap;
    }
}
