/*
 * Gives typed access to a boarding-record info layout's FrameLayout and holds the
 * QRBoardingItemViewModel it shows. The static inflate methods build that layout through
 * inflateInternal, using the default binding component unless one is given. A subclass implements
 * setViewModel.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renrarex.android.eldavo.R;

import app.qr.ui.QRBoardingItemViewModel;

public abstract class RecordInfoBinding extends ViewDataBinding {
  public final FrameLayout infoLayout;

  protected QRBoardingItemViewModel viewModel;

  protected RecordInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout infoLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.infoLayout = infoLayout;
  }

  /**
   * RecordInfoBindingImpl stores the model, marks it dirty and schedules a rebind, so the views
   * pick up the model's LiveData values on the next pass.
   */
  public abstract void setViewModel(QRBoardingItemViewModel viewModel);

  public static RecordInfoBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RecordInfoBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // If the binding class for this layout is not a RecordInfoBinding, the cast fails at the
    // caller.
    return ViewDataBinding.inflateInternal(inflater, R.layout.layout_boarding_qr_record_info, root, attachToRoot, component);
  }
}
