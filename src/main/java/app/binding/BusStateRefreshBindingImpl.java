/*
 * Finds the views of the bus-state refresh layout and hands them to BusStateRefreshBinding.
 * sViewsWithIds maps each view id to a slot in the array that mapBindings fills, and slot 0 holds
 * the root LinearLayout. The private constructor casts each slot into its typed field. No
 * variables are bound, so the dirty flag only records whether a pass is pending after
 * invalidateAll.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renrarex.android.eldavo.R;

import io.netopen.hotbitmapgg.library.view.RingProgressBar;

public class BusStateRefreshBindingImpl extends BusStateRefreshBinding  {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * The value of each entry is an index into the bindings array. For example, progressBarRight
   * goes to bindings[12] and ends up as rightProgressBar.
   */
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.progressBarLeft, 1);
    sViewsWithIds.put(R.id.ic_bus_state_layout, 2);
    sViewsWithIds.put(R.id.ic_bus_state_info, 3);
    sViewsWithIds.put(R.id.ic_bus_state, 4);
    sViewsWithIds.put(R.id.ic_bus_state_warning, 5);
    // The view at slot 6 is exposed as progressLabel.
    sViewsWithIds.put(R.id.text2, 6);
    sViewsWithIds.put(R.id.fl_refresh, 7);
    sViewsWithIds.put(R.id.ringprogress_bar, 8);
    sViewsWithIds.put(R.id.ringprogress_bar_text, 9);
    sViewsWithIds.put(R.id.ic_refresh, 10);
    sViewsWithIds.put(R.id.ic_refresh_ani, 11);
    sViewsWithIds.put(R.id.progressBarRight, 12);
  }
  private final LinearLayout mboundView0;

  public BusStateRefreshBindingImpl(DataBindingComponent bindingComponent, View[] root) {
    // 13 is the slot count: the root at 0 plus the twelve mapped ids. root is an array of
    // top-level views, and only root[0] becomes the binding's root.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }
  private BusStateRefreshBindingImpl(DataBindingComponent bindingComponent, View[] root, Object[] bindings) {
    // The argument order must match BusStateRefreshBinding's constructor. A cast that does not
    // match the view's real type throws ClassCastException here.
    super(bindingComponent, root[0], 0
        , (FrameLayout) bindings[7]
        , (TextView) bindings[4]
        , (FrameLayout) bindings[3]
        , (FrameLayout) bindings[2]
        , (ImageView) bindings[5]
        , (ImageView) bindings[10]
        , (ImageView) bindings[11]
        , (ProgressBar) bindings[1]
        , (ProgressBar) bindings[12]
        , (RingProgressBar) bindings[8]
        , (TextView) bindings[9]
        , (TextView) bindings[6]
        );
    // Clearing the root's tag removes the marker that mapBindings used to find the view, before
    // setRootTag stores this binding on the root views.
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Runs last, after every field is set, so the first pass never sees unassigned views.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Only bit 0x1 exists, meaning a full rebind, because the layout declares no variables.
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
    // Nothing is observed, so no field change can ever mark this binding dirty.
    return false;
  }

  @Override
  protected void executeBindings() {
    // With no bound expressions there is nothing to write to the views, so clearing the flag is
    // the whole pass.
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
