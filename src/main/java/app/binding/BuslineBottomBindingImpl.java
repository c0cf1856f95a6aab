/*
 * Finds the views of a bus-line bottom bar and passes them to BuslineBottomBinding: favourite add
 * and remove buttons, a schedule button, and a refresh area with a progress bar, ring and text.
 * mapBindings fills a ten-slot array using sViewsWithIds, and slot 0 is the root LinearLayout. No
 * variables are bound, so the dirty flag only records that a pass is pending.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renrarex.android.eldavo.R;
import com.renrarex.android.eldavo.widget.BounceImageButton;

import io.netopen.hotbitmapgg.library.view.RingProgressBar;

public class BuslineBottomBindingImpl extends BuslineBottomBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Each value is the view's index in bindings. For example, tv_busline_bottom_refresh maps to 9
   * and is cast to TextView as bindings[9].
   */
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.fl_busline_bottom_favorite, 1);
    sViewsWithIds.put(R.id.bib_busline_bottom_favorite_add, 2);
    sViewsWithIds.put(R.id.bib_busline_bottom_favorite_remove, 3);
    sViewsWithIds.put(R.id.fl_busline_bottom_schedule, 4);
    sViewsWithIds.put(R.id.bib_busline_bottom_schedule, 5);
    sViewsWithIds.put(R.id.fl_busline_bottom_refresh, 6);
    sViewsWithIds.put(R.id.progress_busline_bottom_refresh, 7);
    sViewsWithIds.put(R.id.rpb_busline_bottom_refresh, 8);
    sViewsWithIds.put(R.id.tv_busline_bottom_refresh, 9);
  }

  public BuslineBottomBindingImpl(DataBindingComponent bindingComponent, View[] root) {
    // 10 is the slot count: the root at 0 plus the nine mapped ids. If an id is added, this count
    // must be raised to cover its slot. Only root[0] is given to the base class as its root view.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private BuslineBottomBindingImpl(DataBindingComponent bindingComponent, View[] root, Object[] bindings) {
    // The arguments must follow the order of BuslineBottomBinding's constructor. Each cast must
    // match the view type in the layout, or ClassCastException is thrown while the binding is
    // built.
    super(bindingComponent, root[0], 0
        , (BounceImageButton) bindings[2]
        , (BounceImageButton) bindings[3]
        , (BounceImageButton) bindings[5]
        , (LinearLayout) bindings[0]
        , (FrameLayout) bindings[1]
        , (FrameLayout) bindings[6]
        , (FrameLayout) bindings[4]
        , (ProgressBar) bindings[7]
        , (RingProgressBar) bindings[8]
        , (TextView) bindings[9]
        );
    // Clears the marker tag on actionLayout, a view held by the base class, before this binding's
    // own tag is set on the roots.
    this.actionLayout.setTag(null);
    setRootTag(root);
    // Runs after every field is set, so the first pass never sees unassigned views.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x1 is the only flag and stands for a full rebind.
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
    // No observables are registered, so a change never makes this binding dirty.
    return false;
  }

  @Override
  protected void executeBindings() {
    // Nothing is bound, so clearing the flag is all a pass does.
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
