package viewlookup;

import android.view.View;
import android.view.ViewGroup;

/**
 * Finds a view by id among the children of a view binding's root, not the root itself.
 */
public class ChildViewLookup {
    public static View find(View root, int id) {
        if (!(root instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) root;
        for (int i = 0; i < group.getChildCount(); i++) {
            View view = group.getChildAt(i).findViewById(id);
            if (view != null) {
                return view;
            }
        }
        return null;
    }
}
