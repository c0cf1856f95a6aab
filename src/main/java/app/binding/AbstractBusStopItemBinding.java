/*
 * Gives typed access to a bus stop item's name text, its layout and its arrow image. The subclass
 * constructor supplies all three, and no view model is declared.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractBusStopItemBinding extends ViewDataBinding {
    public final TextView stopNameText;
    public final FrameLayout stopLayout;
    public final ImageView arrowImage;

    /**
     * The leading three arguments go unchanged to ViewDataBinding, and the views are stored
     * exactly as passed.
     */
    protected AbstractBusStopItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView stopNameText, FrameLayout stopLayout, ImageView arrowImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.stopNameText = stopNameText;
        this.stopLayout = stopLayout;
        this.arrowImage = arrowImage;
    }

}
