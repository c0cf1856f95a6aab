/*
 * Wraps one inflated route row. The id table maps the type icon, name, week info and stop time
 * views to slots 1 to 4, and the constructor exposes them as public final fields for callers to
 * fill directly. No variable is bound, so executeBindings writes nothing and only clears the
 * pending flag. invalidateAll, run once at the end of construction, sets the flag and requests a
 * pass.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renrarex.android.eldavo.R;

/**
 * Binding for recycler_item_routeinfo: a route row with its type icon, name, week info and stop
 * time. No variables are bound.
 */
public class RecyclerItemRouteinfoBinding extends ViewDataBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Slots 1 to 4 follow the order of the views in the layout's id mapping. Slot 0 is the root,
    // so mapBindings is asked for 5 slots.
    sViewsWithIds.put(R.id.recycler_item_routeinfo_ic_route_type_name, 1);
    sViewsWithIds.put(R.id.recycler_item_routeinfo_text_route_name, 2);
    sViewsWithIds.put(R.id.recycler_item_routeinfo_route_week_info, 3);
    sViewsWithIds.put(R.id.recycler_item_routeinfo_bus_stop_time, 4);
  }

  public final ImageView routeTypeIcon;

  public final TextView routeNameText;

  public final TextView routeWeekInfoText;

  public final TextView busStopTimeText;

  private final LinearLayout rootLayout;

  public RecyclerItemRouteinfoBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private RecyclerItemRouteinfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero local fields: nothing is observed, and onFieldChange always returns false.
    super(bindingComponent, root, 0);
    this.routeTypeIcon = (ImageView) bindings[1];
    this.routeNameText = (TextView) bindings[2];
    this.routeWeekInfoText = (TextView) bindings[3];
    this.busStopTimeText = (TextView) bindings[4];
    this.rootLayout = (LinearLayout) bindings[0];
    // Clears the root's binding tag once mapBindings has resolved it.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Sets the flag so hasPendingBindings is true until the scheduled pass clears it.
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
            // The flag is 1 after invalidateAll and 0 after executeBindings; no other value is set
            // once the constructor has run.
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
    // The row's views are set by callers, so the pass has nothing to apply.
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
