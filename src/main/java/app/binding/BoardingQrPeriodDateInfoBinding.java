/*
 * Abstract data binding for a period date-info layout: it holds five views of the inflated layout
 * and a bindable QrPeriodItemViewModel, and a concrete subclass pushes the model's values into the
 * views. The static inflate methods inflate R.layout.layout_boarding_qr_period_date_info through
 * ViewDataBinding.inflateInternal and cast the result to this type.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.qr.ui.QrPeriodItemViewModel;

import com.renrarex.android.eldavo.R;

/**
 * Subclasses receive the five views from the binding machinery through the constructor, and the
 * references do not change after construction.
 */
public abstract class BoardingQrPeriodDateInfoBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout dateInfoLayout;

  @NonNull
  public final ConstraintLayout dateInfoRoot;

  @NonNull
  public final FrameLayout nextIconLayout;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView numberUnitText;

  @Bindable
  protected QrPeriodItemViewModel viewModel;

  protected BoardingQrPeriodDateInfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout dateInfoLayout, ConstraintLayout dateInfoRoot,
      FrameLayout nextIconLayout, TextView dateText, TextView numberUnitText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dateInfoLayout = dateInfoLayout;
    this.dateInfoRoot = dateInfoRoot;
    this.nextIconLayout = nextIconLayout;
    this.dateText = dateText;
    this.numberUnitText = numberUnitText;
  }

  /**
   * The concrete binding stores the model and schedules a rebind, so the texts follow the model's
   * LiveData.
   */
  public abstract void setViewModel(@Nullable QrPeriodItemViewModel viewModel);

  @NonNull
  public static BoardingQrPeriodDateInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent set through DataBindingUtil, which is null when none
    // was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BoardingQrPeriodDateInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding generated for it, so the cast
    // relies on that layout resource being bound to this class.
    return (BoardingQrPeriodDateInfoBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.layout_boarding_qr_period_date_info, root, attachToRoot, component);
  }
}
