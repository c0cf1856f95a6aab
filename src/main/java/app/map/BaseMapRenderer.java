/*
 * Provides the shared base for map renderers: it holds the context, a shared-preferences store, a
 * screen code from MapEngineType and an icon size in pixels, all set up in the constructor.
 * Concrete renderers implement the abstract drawing, label, info-window and camera operations.
 * They reuse renderLabelBitmap to turn a layout View into a label image and busDirectionIcon to
 * pick a bus icon. setMapType persists the chosen map type name under mapTypePrefKey so that a
 * renderer can read it back later.
 */
package app.map;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.renrarex.android.eldavo.R;

import java.util.List;

import codes.MapEngineType;

public abstract class BaseMapRenderer {
    /**
     * Fixed preferences key under which setMapType stores the map type name and from which a
     * subclass can restore it.
     */
    protected final String mapTypePrefKey;
    protected Context context;
    /**
     * Icon size in whole pixels; it holds -1 only until the constructor assigns it.
     */
    protected int iconSize = -1;
    protected SharedPreferences prefs;
    private int screenCode;

    protected BaseMapRenderer(final Context context) {
        this.mapTypePrefKey = "KAKAO_MAP_V2_PREF_MAP_TYPE";
        this.prefs = null;
        this.screenCode = 9999;

        this.context = context;
        // The screen code has to be set before computeIconSize runs, because that method branches
        // on it.
        this.screenCode = MapEngineType.getScreenCode(this.context);
        this.iconSize = (int) computeIconSize();

        // Package name plus "_preferences" in mode 0 (private) is the same file that
        // PreferenceManager uses for default preferences.
        prefs = context.getSharedPreferences(context.getPackageName() + "_preferences", 0);
    }

    private float computeIconSize() {
        float defaultIconSize;

        int iconSizePixels = MapEngineType.GOOGLE == this.screenCode ?
                45 : 50;

        // Converts the dp value to pixels for this display; for example, 50 dp at density 2.0
        // gives 100.0, which the constructor truncates to 100.
        defaultIconSize = TypedValue.applyDimension(
                android.util.TypedValue.COMPLEX_UNIT_DIP,
                iconSizePixels,
                context.getResources().getDisplayMetrics());

        return defaultIconSize;
    }

    /**
     * Writes the same text into whichever of the two TextViews the layout contains, then draws the
     * whole view into a new ARGB_8888 bitmap.
     */
    protected Bitmap renderLabelBitmap(String text, View view) {
        final TextView stopName = view.findViewById(R.id.bus_stop_name);
        if (null != stopName) {
            stopName.setText(text);
        }
        final TextView licenseId = view.findViewById(R.id.bus_license_id);
        if (null != licenseId) {
            licenseId.setText(text);
        }

        // If the layout has neither TextView, no bitmap is made and null is returned.
        if ((null == stopName) && (null == licenseId)) {
            return null;
        } else {
            // A measure spec of 0 means UNSPECIFIED, so the view sizes itself to its content; the
            // layout call then gives it those bounds so that draw produces a bitmap of exactly
            // that size.
            view.measure(0, 0);
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
            final Bitmap bitmap = Bitmap.createBitmap(
                    view.getMeasuredWidth(),
                    view.getMeasuredHeight(),
                    Bitmap.Config.ARGB_8888);
            view.draw(new Canvas(bitmap));
            return bitmap;
        }
    }

    public void setMapType(String mapTypeName) {
        // apply() writes the preference asynchronously, so the new value is visible in memory at
        // once but reaches disk later.
        this.prefs.edit().putString(this.mapTypePrefKey, mapTypeName).apply();
    }

    public abstract <T> void selectLabel(T label, int iconResId);

    public abstract <T> void focusLabel(T label);

    public abstract <T> void showBusMarkers(T obj);

    public abstract <T> void showStopMarkers(List<T> stops, View labelView);

    public abstract void showCurrentPosition(Location location);

    public abstract <T> void showRoute(List<T> items, boolean directionArrowVisible);

    public abstract void showBoardingTag(String address, double lat, double lng, View tagLabelView);

    /**
     * Maps values 1 to 7 to the drawables numbered 01 to 07; every other value, including 0 and
     * negative numbers, gets the 00 drawable.
     */
    protected int busDirectionIcon(int carSpeed) {
        int iconResId;

        switch (carSpeed) {
            case 1:
                iconResId = R.drawable.ic_bus_direction_blue_01;
                break;
            case 2:
                iconResId = R.drawable.ic_bus_direction_blue_02;
                break;
            case 3:
                iconResId = R.drawable.ic_bus_direction_blue_03;
                break;
            case 4:
                iconResId = R.drawable.ic_bus_direction_blue_04;
                break;
            case 5:
                iconResId = R.drawable.ic_bus_direction_blue_05;
                break;
            case 6:
                iconResId = R.drawable.ic_bus_direction_blue_06;
                break;
            case 7:
                iconResId = R.drawable.ic_bus_direction_blue_07;
                break;
            default:
                iconResId = R.drawable.ic_bus_direction_blue_00;
                break;
        }

        return iconResId;
    }

    public abstract <T> void bindMap(final T mapObj);

    public abstract void hideInfoWindow();

    public abstract <T> void fitCamera(final T obj);

    public abstract <T> void moveCameraTo(final T obj, final int zoomLevel);

    public abstract void setInfoView(View infoView);

    public abstract <T> void showInfoWindow(T obj);

    public abstract <T> T castLatLng(double lat, double lng, Class<T> cls);


}
