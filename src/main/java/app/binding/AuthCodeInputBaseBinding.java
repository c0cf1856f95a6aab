/*
 * Holds the views of an auth-code input layout (a root LinearLayout, a CheckBox, a FrameLayout and
 * an EditText) for Android data binding. A concrete subclass finds the views and passes them to
 * the constructor, which forwards the binding component, root and observed-field count to
 * ViewDataBinding. The subclass also implements setViewModel, which receives a possibly null model
 * for the protected viewModel field.
 */
package app.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.qr.ui.AuthCodeInputViewModel;

public abstract class AuthCodeInputBaseBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final CheckBox checkBox;
    @NonNull
    public final FrameLayout frameLayout;
    @NonNull
    public final EditText inputField;
    protected AuthCodeInputViewModel viewModel;
    protected AuthCodeInputBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout rootLayout
        , CheckBox checkBox
        , FrameLayout frameLayout
        , EditText inputField
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.checkBox = checkBox;
        this.frameLayout = frameLayout;
        this.inputField = inputField;
    }
    public abstract void setViewModel(@Nullable AuthCodeInputViewModel viewModel);
}
