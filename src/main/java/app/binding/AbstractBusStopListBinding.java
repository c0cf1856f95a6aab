/*
 * Declares a typed view holder for the bus-stop list screen: the stop list, a split guideline, an
 * overlay, the license spinner, and the footer and content layouts. A subclass supplies these
 * views and implements setViewModel to bind a QrPeriodViewModel.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.qr.ui.QrPeriodViewModel;

public abstract class AbstractBusStopListBinding extends ViewDataBinding {
    public final RecyclerView stopList;
    public final Guideline splitGuideline;
    public final View overlay;
    public final Spinner licenseSpinner;
    public final LinearLayout footerLayout;
    public final FrameLayout contentLayout;
    /**
     * Stays null until setViewModel stores a model, and any binding pass reads it from here.
     */
    protected QrPeriodViewModel viewModel;

    /**
     * Views are taken by position. The two layout containers have different types, but the overlay
     * is a plain View, so a mix-up between view arguments of compatible types would still compile.
     */
    protected AbstractBusStopListBinding(
            Object bindingComponent,
            View root,
            int localFieldCount,
            RecyclerView stopList,
            Guideline splitGuideline,
            View overlay,
            Spinner licenseSpinner,
            LinearLayout footerLayout,
            FrameLayout contentLayout
    ) {
        super(bindingComponent, root, localFieldCount);
        this.stopList = stopList;
        this.splitGuideline = splitGuideline;
        this.overlay = overlay;
        this.licenseSpinner = licenseSpinner;
        this.footerLayout = footerLayout;
        this.contentLayout = contentLayout;
    }

    /**
     * A subclass is expected to store the model here and to request a rebind so that the views
     * pick up the new values.
     */
    public abstract void setViewModel(QrPeriodViewModel viewModel);

}
