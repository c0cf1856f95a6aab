/*
 * Finds the loading layout's views under one root and passes them to LoadingBinding. mapBindings
 * fills a three-slot array: slot 0 is the ConstraintLayout root, and slots 1 and 2 are the
 * progress bar and text listed in sViewsWithIds. No variables are bound, so executeBindings only
 * clears the pending flag that invalidateAll set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renrarex.android.eldavo.R;

public class LoadingBindingImpl extends LoadingBinding  {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.loading_progress, 1);
    sViewsWithIds.put(R.id.loading_text, 2);
  }
  private final ConstraintLayout rootLayout;

  public LoadingBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 3 is the root plus the two mapped ids. A mapped slot beyond 2 would need this count raised.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private LoadingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ProgressBar) bindings[1]
        , (TextView) bindings[2]
        );
    // The root is kept privately only so its marker tag can be cleared; callers reach it through
    // getRoot.
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Called after the fields are set, so a pass is scheduled with views in place.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
    // No observables are registered, so a change never makes the binding dirty.
    return false;
  }

  @Override
  protected void executeBindings() {
    // Nothing is bound, so resetting the flag is the whole pass.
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
