/*
 * Gives typed access to a bus stop name's text, layout and arrow image. These are handed over once
 * by the subclass constructor, and nothing is bound.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractBusStopNameBinding extends ViewDataBinding {
    public final TextView stopNameText;
    public final FrameLayout stopLayout;
    public final ImageView arrowImage;

    /**
     * The leading three arguments go to ViewDataBinding untouched, and the three views are kept as
     * given.
     */
    protected AbstractBusStopNameBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView stopNameText, FrameLayout stopLayout, ImageView arrowImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.stopNameText = stopNameText;
        this.stopLayout = stopLayout;
        this.arrowImage = arrowImage;
    }

}
