package app.adapters;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Binding adapter for a view's background.
 */
public class ViewAdapters {
    public static void setBackground(View view, Drawable background) {
        view.setBackground(background);
    }
}
