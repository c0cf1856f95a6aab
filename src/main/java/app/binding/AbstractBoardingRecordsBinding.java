/*
 * Declares a typed view holder for the boarding-records layout. A concrete subclass locates the
 * views and passes them to the constructor, which keeps them in public final fields. The subclass
 * also implements setViewModel, which stores the model in the protected field for its binding
 * pass.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.qr.ui.BoardingRecordViewModel;

public abstract class AbstractBoardingRecordsBinding extends ViewDataBinding {
    public final RecyclerView recordsView;
    public final View divider;
    public final TextView emptyHintText;
    public final FrameLayout titleLayout;
    /**
     * Null until setViewModel stores a model, so the concrete binding has to treat a missing model
     * as the default state.
     */
    protected BoardingRecordViewModel viewModel;

    protected AbstractBoardingRecordsBinding(
            Object bindingComponent,
            View root,
            int localFieldCount,
            RecyclerView recordsView,
            View divider,
            TextView emptyHintText,
            FrameLayout titleLayout
    ) {
        // The first three arguments go unchanged to ViewDataBinding, and localFieldCount sets how
        // many observer slots the subclass may register.
        super(bindingComponent, root, localFieldCount);
        this.recordsView = recordsView;
        this.divider = divider;
        this.emptyHintText = emptyHintText;
        this.titleLayout = titleLayout;
    }

    public abstract void setViewModel(BoardingRecordViewModel viewModel);

}
