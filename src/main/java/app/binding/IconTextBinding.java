/*
 * Gives typed access to a layout's label, its icon and their FrameLayout container. A subclass
 * finds the three views and passes them to the constructor, which stores them beside the root kept
 * by ViewDataBinding.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class IconTextBinding extends ViewDataBinding {
  public final TextView label;

  public final FrameLayout container;

  public final ImageView icon;

  protected IconTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView label, FrameLayout container, ImageView icon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.label = label;
    this.container = container;
    this.icon = icon;
  }
}
