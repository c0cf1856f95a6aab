/*
 * Abstract data-binding holder for a layout with a TextView, a LinearLayout and an ImageView. The
 * constructor keeps the view references a concrete subclass resolves and forwards the binding
 * component, root and observed-field count to ViewDataBinding.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class BusLicenseBaseBinding extends ViewDataBinding {
    @NonNull
    public final TextView textView;
    @NonNull
    public final LinearLayout linearLayout;
    @NonNull
    public final ImageView imageView;
    protected BusLicenseBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView textView
        , LinearLayout linearLayout
        , ImageView imageView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textView = textView;
        this.linearLayout = linearLayout;
        this.imageView = imageView;
    }
}
