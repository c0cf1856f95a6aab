package codes;

import com.renrarex.android.eldavo.R;

/**
 * The map views' layouts by engine (the names say zoom, the values are layouts): "min" is the
 * stop marker, "max" the info window, "detail min" the boarding-tag marker.
 */
public class ZoomLevels {
    public static int getMinZoom(int engine) {
        return MapEngineType.GOOGLE == engine ? R.layout.layout_bus_stop_poi_marker_google : R.layout.layout_bus_stop_poi_marker_kakao;
    }

    public static int getMaxZoom(int engine) {
        return MapEngineType.GOOGLE == engine ? R.layout.layout_bus_info_window_google : R.layout.layout_bus_info_window_kakao;
    }

    public static int getDetailMinZoom(int engine) {
        return MapEngineType.GOOGLE == engine ? R.layout.layout_boarding_tag_poi_marker_google : R.layout.layout_boarding_tag_poi_marker_kakao;
    }
}
