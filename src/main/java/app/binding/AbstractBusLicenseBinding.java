/*
 * Gives typed access to three views of a bus license item, set once by the subclass constructor.
 * It declares no view model, so it has nothing to bind.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractBusLicenseBinding extends ViewDataBinding {
    public final TextView licenseIdText;
    public final LinearLayout stopNameLayout;
    public final ImageView speechBubbleArrow;

    /**
     * The underscore arguments pass straight to ViewDataBinding, and the remaining ones must be
     * views already found in the inflated layout.
     */
    protected AbstractBusLicenseBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView licenseIdText, LinearLayout stopNameLayout, ImageView speechBubbleArrow) {
        super(_bindingComponent, _root, _localFieldCount);
        this.licenseIdText = licenseIdText;
        this.stopNameLayout = stopNameLayout;
        this.speechBubbleArrow = speechBubbleArrow;
    }
}
