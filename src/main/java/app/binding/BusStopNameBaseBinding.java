/*
 * Abstract data-binding holder for a layout with a TextView, a FrameLayout and an ImageView,
 * extended by BusStopNameAltBinding. The constructor stores the views the subclass resolves and
 * forwards the binding component, root and observed-field count to ViewDataBinding.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class BusStopNameBaseBinding extends ViewDataBinding {
    @NonNull
    public final TextView textView;
    @NonNull
    public final FrameLayout frameLayout;
    @NonNull
    public final ImageView imageView;
    protected BusStopNameBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView textView
        , FrameLayout frameLayout
        , ImageView imageView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textView = textView;
        this.frameLayout = frameLayout;
        this.imageView = imageView;
    }
}
