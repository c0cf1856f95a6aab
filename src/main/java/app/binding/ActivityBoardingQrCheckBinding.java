/*
 * Wraps the inflated QR check activity layout. The static id table gives the toolbar include and
 * the fragment container slots 1 and 2, mapBindings fills a three-slot array from the root, and
 * the private constructor turns the include into a TopBarBinding and keeps the container. With no
 * bound variables, the dirty flag only records that a pass is pending, and executeBindings just
 * clears it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.renrarex.android.eldavo.R;

/**
 * Binding for activity_boarding_qr_check: the toolbar and the container of the QR screens. No
 * variables are bound.
 */
public class ActivityBoardingQrCheckBinding extends ViewDataBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Slot numbers index the array mapBindings returns. Slot 0 is the root, so the size of 3
    // passed below is one more than the highest slot.
    sViewsWithIds.put(R.id.toolbar_layout, 1);
    sViewsWithIds.put(R.id.qt_check_fragment_container, 2);
  }

  public final TopBarBinding toolbarLayout;

  public final FragmentContainerView fragmentContainer;

  private final LinearLayout rootLayout;

  public ActivityBoardingQrCheckBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ActivityBoardingQrCheckBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    // TopBarBinding.bind throws NullPointerException if the include has no toolbar child, so
    // construction fails rather than leaving the field null.
    this.toolbarLayout = TopBarBinding.bind((View) bindings[1]);
    this.fragmentContainer = (FragmentContainerView) bindings[2];
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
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
    return false;
  }

  @Override
  protected void executeBindings() {
    // Clearing the flag makes hasPendingBindings false until the next invalidateAll.
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
