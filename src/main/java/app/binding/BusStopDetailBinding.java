/*
 * Gives typed access to a bus stop detail layout: two IconButtons, a middle FrameLayout, a divider
 * and a progress bar. It also carries the BusStopViewModel the layout shows. A subclass passes in
 * the views and implements setViewModel.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

import app.qr.ui.BusStopViewModel;

public abstract class BusStopDetailBinding extends ViewDataBinding {
  public final FrameLayout container;

  public final IconButton leftButton;

  public final FrameLayout middleLayout;

  public final View divider;

  public final IconButton rightButton;

  public final ProgressBar progressBar;

  protected BusStopViewModel viewModel;

  protected BusStopDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, IconButton leftButton, FrameLayout middleLayout, View divider,
      IconButton rightButton, ProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.leftButton = leftButton;
    this.middleLayout = middleLayout;
    this.divider = divider;
    this.rightButton = rightButton;
    this.progressBar = progressBar;
  }

  /**
   * The subclass decides how a new model reaches the views. The protected viewModel field is there
   * for it to hold the model.
   */
  public abstract void setViewModel(BusStopViewModel viewModel);
}
