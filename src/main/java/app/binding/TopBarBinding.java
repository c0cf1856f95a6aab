/*
 * Builds a binding for an already inflated top bar. It checks that the toolbar child exists, names
 * the missing id in a NullPointerException otherwise, and keeps the LinearLayout root.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import com.renrarex.android.eldavo.R;

import viewlookup.ChildViewLookup;

/**
 * View binding for the top_bar layout, built by bind() from its inflated LinearLayout root.
 */
public final class TopBarBinding {

    private final LinearLayout rootView;

    public final Toolbar toolbar;

    private TopBarBinding(LinearLayout rootView, Toolbar toolbar) {
        this.rootView = rootView;
        this.toolbar = toolbar;
    }

    public static TopBarBinding bind(View rootView) {
        Toolbar toolbar = (Toolbar) ChildViewLookup.find(rootView, R.id.toolbar);
        if (toolbar == null) {
            String missingId = rootView.getResources().getResourceName(R.id.toolbar);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The root is cast to LinearLayout, so a root of any other type throws ClassCastException.
        return new TopBarBinding((LinearLayout) rootView, toolbar);
    }
}
