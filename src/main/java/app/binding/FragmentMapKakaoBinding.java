/*
 * Wraps the inflated Kakao map fragment layout. The id table puts the Kakao MapView in slot 1, and
 * the constructor exposes it as a public field. With no bound variables, the dirty flag only
 * records that a binding pass is pending, and executeBindings just clears it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.kakao.vectormap.MapView;
import com.renrarex.android.eldavo.R;

/**
 * Binding for fragment_map_kakao: the Kakao map view the fragment draws on. No variables are
 * bound.
 */
public class FragmentMapKakaoBinding extends ViewDataBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Slot 1 of the mapBindings array; slot 0 is the root, hence the size of 2 below.
    sViewsWithIds.put(R.id.map_view, 1);
  }

  public final MapView mapView;

  private final FrameLayout rootLayout;

  public FragmentMapKakaoBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private FragmentMapKakaoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero local fields: no LiveData or observable is registered, so onFieldChange always returns
    // false.
    super(bindingComponent, root, 0);
    this.mapView = (MapView) bindings[1];
    this.rootLayout = (FrameLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Sets the flag and requests a rebind; the pass that follows only clears it.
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
    synchronized(this) {
        // Clearing the flag makes hasPendingBindings false until the next invalidateAll.
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
