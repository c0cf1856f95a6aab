/*
 * Abstract binding for the map home screen. It gathers the screen's buttons, frames, texts and map
 * fragment container, the bindings of its included layouts, and a bindable MapHomeViewModel. Every
 * reference is set once in the constructor. Writing view-model values into the views is left to
 * the concrete subclass through setViewModel, and that subclass also drives the nested bindings it
 * contains.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import app.viewmodel.MapHomeViewModel;

public abstract class MapHomeBinding extends ViewDataBinding {
  /**
   * Binding of the included bottom bar layout; the concrete class registers it as a contained
   * binding, so its rebinds and lifecycle owner follow this binding.
   */
  @NonNull
  public final BuslineBottomBinding buslineBottom;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final AppCompatButton leftButton;

  @NonNull
  public final AppCompatButton rightButton;

  @NonNull
  public final FragmentContainerView mapFragmentContainer;

  /**
   * May be null: the subclass creates it only when the bottom sheet view exists in the inflated
   * layout, so callers must check before using it.
   */
  @Nullable
  public final BuslineBottomSheetBinding bottomSheet;

  @NonNull
  public final FrameLayout bottomSheetFrame;

  /**
   * Contained child binding of the included header refresh layout, which sits inside searchFrame.
   */
  @NonNull
  public final BusStateRefreshBinding headerRightRefresh;

  @NonNull
  public final FrameLayout searchFrame;

  @NonNull
  public final AppCompatImageButton backButton;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final LinearLayout messageLayout;

  /**
   * Null under the same rule as bottomSheet, keyed on the top bar view.
   */
  @Nullable
  public final TopBarBinding topBar;

  @NonNull
  public final TextView questionMarkText;

  /**
   * Read by the subclass's executeBindings; when it is null, every LiveData-driven value falls
   * back to false or 0.
   */
  @Bindable
  protected MapHomeViewModel viewModel;

  /**
   * Parameters are positional, so the subclass must supply them in exactly this order.
   */
  protected MapHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BuslineBottomBinding buslineBottom, FrameLayout contentFrame, AppCompatButton leftButton,
      AppCompatButton rightButton, FragmentContainerView mapFragmentContainer,
      BuslineBottomSheetBinding bottomSheet, FrameLayout bottomSheetFrame,
      BusStateRefreshBinding headerRightRefresh, FrameLayout searchFrame,
      AppCompatImageButton backButton, TextView messageText, LinearLayout messageLayout,
      TopBarBinding topBar, TextView questionMarkText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buslineBottom = buslineBottom;
    this.contentFrame = contentFrame;
    this.leftButton = leftButton;
    this.rightButton = rightButton;
    this.mapFragmentContainer = mapFragmentContainer;
    this.bottomSheet = bottomSheet;
    this.bottomSheetFrame = bottomSheetFrame;
    this.headerRightRefresh = headerRightRefresh;
    this.searchFrame = searchFrame;
    this.backButton = backButton;
    this.messageText = messageText;
    this.messageLayout = messageLayout;
    this.topBar = topBar;
    this.questionMarkText = questionMarkText;
  }

  public abstract void setViewModel(@Nullable MapHomeViewModel viewModel);
}
