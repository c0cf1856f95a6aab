/*
 * Holds typed references to the views of a bus-state and refresh layout, so callers can reach them
 * without looking each one up by id. A subclass resolves the views and passes them to the
 * constructor. The constructor stores each one in a public final field. The root view and the
 * binding component go to ViewDataBinding.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import io.netopen.hotbitmapgg.library.view.RingProgressBar;

public abstract class BusStateRefreshBinding extends ViewDataBinding {
  public final FrameLayout refreshLayout;

  public final TextView busStateText;

  public final FrameLayout busStateInfoLayout;

  public final FrameLayout busStateLayout;

  public final ImageView busStateWarningIcon;

  public final ImageView refreshIcon;

  public final ImageView refreshAnimIcon;

  public final ProgressBar leftProgressBar;

  public final ProgressBar rightProgressBar;

  public final RingProgressBar ringProgressBar;

  public final TextView ringProgressText;

  public final TextView progressLabel;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields the subclass will register.
   * BusStateRefreshBindingImpl passes 0 because it observes none. The views arrive already cast,
   * and a null one is stored as null.
   */
  protected BusStateRefreshBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout refreshLayout, TextView busStateText, FrameLayout busStateInfoLayout,
      FrameLayout busStateLayout, ImageView busStateWarningIcon, ImageView refreshIcon,
      ImageView refreshAnimIcon, ProgressBar leftProgressBar, ProgressBar rightProgressBar,
      RingProgressBar ringProgressBar, TextView ringProgressText, TextView progressLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.refreshLayout = refreshLayout;
    this.busStateText = busStateText;
    this.busStateInfoLayout = busStateInfoLayout;
    this.busStateLayout = busStateLayout;
    this.busStateWarningIcon = busStateWarningIcon;
    this.refreshIcon = refreshIcon;
    this.refreshAnimIcon = refreshAnimIcon;
    this.leftProgressBar = leftProgressBar;
    this.rightProgressBar = rightProgressBar;
    this.ringProgressBar = ringProgressBar;
    this.ringProgressText = ringProgressText;
    this.progressLabel = progressLabel;
  }
}
