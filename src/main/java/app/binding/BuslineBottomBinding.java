/*
 * Abstract binding for a bottom bar layout that exposes three action buttons, a container row,
 * three frames, two progress bars and a progress text as public fields. It declares no bindable
 * variables, so there is nothing to push into the views. The subclass constructor hands over views
 * found in the inflated layout, and they stay fixed for the binding's lifetime.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.renrarex.android.eldavo.widget.BounceImageButton;

import io.netopen.hotbitmapgg.library.view.RingProgressBar;

/**
 * MapHomeBindingImpl holds an instance of this as a contained child binding.
 */
public abstract class BuslineBottomBinding extends ViewDataBinding {
  @NonNull
  public final BounceImageButton refreshButton;

  @NonNull
  public final BounceImageButton favoriteButton;

  @NonNull
  public final BounceImageButton shareButton;

  @NonNull
  public final LinearLayout actionLayout;

  @NonNull
  public final FrameLayout leftFrame;

  @NonNull
  public final FrameLayout centerFrame;

  @NonNull
  public final FrameLayout rightFrame;

  @NonNull
  public final ProgressBar loadingProgress;

  @NonNull
  public final RingProgressBar ringProgress;

  @NonNull
  public final TextView progressText;

  /**
   * Views arrive positionally in this fixed order, and _localFieldCount goes to ViewDataBinding,
   * which sizes its observer slots from it.
   */
  protected BuslineBottomBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BounceImageButton refreshButton, BounceImageButton favoriteButton,
      BounceImageButton shareButton, LinearLayout actionLayout, FrameLayout leftFrame,
      FrameLayout centerFrame, FrameLayout rightFrame, ProgressBar loadingProgress,
      RingProgressBar ringProgress, TextView progressText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.refreshButton = refreshButton;
    this.favoriteButton = favoriteButton;
    this.shareButton = shareButton;
    this.actionLayout = actionLayout;
    this.leftFrame = leftFrame;
    this.centerFrame = centerFrame;
    this.rightFrame = rightFrame;
    this.loadingProgress = loadingProgress;
    this.ringProgress = ringProgress;
    this.progressText = progressText;
  }
}
