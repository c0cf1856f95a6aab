/*
 * Abstract data-binding holder for a user-info layout with a FrameLayout and a LinearLayout. The
 * constructor stores the views a subclass resolves and forwards the binding component, root and
 * observed-field count to ViewDataBinding. setViewModel is left to the subclass, which keeps the
 * model in the protected field.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.qr.ui.QrUserInfoViewModel;

public abstract class QrUserInfoBaseBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout frameLayout;
    @NonNull
    public final LinearLayout linearLayout;
    protected QrUserInfoViewModel viewModel;
    protected QrUserInfoBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout frameLayout
        , LinearLayout linearLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frameLayout = frameLayout;
        this.linearLayout = linearLayout;
    }
    public abstract void setViewModel(@Nullable QrUserInfoViewModel viewModel);
}
