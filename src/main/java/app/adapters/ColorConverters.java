package app.adapters;

import android.graphics.drawable.ColorDrawable;

/**
 * Binding conversion from a colour int to a drawable, for colours bound to a background.
 */
public class ColorConverters {
    public static ColorDrawable fromColor(int color) {
        return new ColorDrawable(color);
    }
}
