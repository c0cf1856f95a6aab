package adapters;

import android.widget.CheckBox;

/**
 * Binding adapter for a checkbox: a value it already shows is not set again, so no change listener fires.
 */
public class CheckBoxBindings {
    public static void setChecked(CheckBox view, boolean checked) {
        if (view.isChecked() != checked) {
            view.setChecked(checked);
        }
    }
}
