package app.adapters;

import android.text.TextUtils;
import android.widget.TextView;

/**
 * Binding adapter for text: sets it only when it differs, so an unchanged value does not reset the
 * cursor or relayout.
 */
public class TextViewAdapters {
    public static void setText(TextView view, CharSequence text) {
        if (!TextUtils.equals(view.getText(), text == null ? "" : text)) {
            view.setText(text);
        }
    }
}
