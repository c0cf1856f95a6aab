/*
 * Holds the two views of the route detail screen, looked up by id under a FrameLayout root. Either
 * inflate creates the layout, or bind takes an existing root; bind either returns a complete
 * binding or throws.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.renrarex.android.eldavo.R;

import viewlookup.ChildViewLookup;

/**
 * View binding for activity_busline_detail: the fragment container and the loading view over it.
 */
public final class ActivityBuslineDetailBinding {

    private final FrameLayout rootView;

    public final FrameLayout container;

    public final ProgressBar loadingView;

    private ActivityBuslineDetailBinding(FrameLayout rootView, FrameLayout container,
                                         ProgressBar loadingView) {
        this.rootView = rootView;
        this.container = container;
        this.loadingView = loadingView;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    public static ActivityBuslineDetailBinding inflate(LayoutInflater inflater) {
        // A null parent with attachToRoot false returns the new root unattached, ready for the
        // caller to set as content.
        return bind(inflater.inflate(R.layout.activity_busline_detail, null, false));
    }

    public static ActivityBuslineDetailBinding bind(View rootView) {
        int id = R.id.container;
        FrameLayout container = (FrameLayout) ChildViewLookup.find(rootView, R.id.container);
        if (container != null) {
            // id always names the view being looked up, so the exception below names the first one
            // missing. For example, if the container is found and the loading view is not, the
            // message names loading_view.
            id = R.id.loading_view;
            ProgressBar loadingView = (ProgressBar) ChildViewLookup.find(rootView, R.id.loading_view);
            if (loadingView != null) {
                // The root is cast to FrameLayout, so a root of any other type throws
                // ClassCastException.
                return new ActivityBuslineDetailBinding((FrameLayout) rootView, container, loadingView);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
