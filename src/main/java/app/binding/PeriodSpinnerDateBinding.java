/*
 * Fills PeriodSpinnerBinding's periodText with the view whose id is dateText, which mapBindings
 * finds under one root in a two-slot array. Slot 0 is the ConstraintLayout root, kept privately so
 * its marker tag can be cleared. No variables are bound, so the dirty flag only records a pending
 * pass.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renrarex.android.eldavo.R;

public class PeriodSpinnerDateBinding extends PeriodSpinnerBinding  {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // The dateText view goes to slot 1 and is passed up as periodText.
    sViewsWithIds.put(R.id.dateText, 1);
  }
  private final ConstraintLayout root;

  public PeriodSpinnerDateBinding(DataBindingComponent bindingComponent, View root) {
    // 2 is the slot count: the root at 0 plus dateText at 1.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private PeriodSpinnerDateBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (TextView) bindings[1]
        );
    this.root = (ConstraintLayout) bindings[0];
    this.root.setTag(null);
    // Here root is the View parameter, not the ConstraintLayout field of the same name.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x1 is the only flag and means a full rebind.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observables are registered, so field changes are ignored.
    return false;
  }

  @Override
  protected void executeBindings() {
    // Nothing is bound, so clearing the flag completes the pass.
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/
}
