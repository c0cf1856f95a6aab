/*
 * Gives typed access to a period spinner layout's text view and inflates that layout. Both inflate
 * overloads end in inflateInternal with the same layout resource. The three-argument form supplies
 * the default binding component from DataBindingUtil.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renrarex.android.eldavo.R;

public abstract class PeriodSpinnerBinding extends ViewDataBinding {
  public final TextView periodText;

  protected PeriodSpinnerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView periodText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.periodText = periodText;
  }

  public static PeriodSpinnerBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PeriodSpinnerBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // With attachToRoot true, the inflated view is added to root. With false, root only provides
    // layout parameters. The binding class chosen for the layout must be a PeriodSpinnerBinding,
    // or the cast fails at the caller.
    return ViewDataBinding.inflateInternal(inflater, R.layout.layout_boarding_qr_period_spinner, root, attachToRoot, component);
  }
}
