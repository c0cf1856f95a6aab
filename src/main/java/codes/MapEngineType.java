package codes;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * The map engine in use: 1000 Kakao, 1010 Google, chosen by the default preference
 * KAKAO_MAP_V2_PREF_MAP_ENGINE (Kakao when unset). Also turns a stored map-type name into its
 * code: "1" or "map" is 2000 (normal), "2" or "skyview" is 3000 (sky view), anything else 9999.
 */
public class MapEngineType {
    public static final int KAKAO = 1000;
    public static final int GOOGLE = 1010;
    public static final String PREF_MAP_ENGINE = "KAKAO_MAP_V2_PREF_MAP_ENGINE";

    public static int getMapEngine(Context context) {
        String engine = PreferenceManager.getDefaultSharedPreferences(context)
                .getString(PREF_MAP_ENGINE, String.valueOf(KAKAO));
        return String.valueOf(GOOGLE).equals(engine) ? GOOGLE : KAKAO;
    }

    /** The renderers size their icons by the engine: 1010 draws smaller ones. */
    public static int getScreenCode(Context context) {
        return getMapEngine(context);
    }

    public static int getMapTypeCode(String mapType) {
        if ("1".equals(mapType) || "map".equals(mapType)) return 2000;
        if ("2".equals(mapType) || "skyview".equals(mapType)) return 3000;
        return 9999;
    }
}
