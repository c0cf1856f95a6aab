/*
 * Binds a static layout whose root ConstraintLayout holds a FrameLayout, a TextView and an
 * ImageView. The views are resolved by id into slots 1 to 3 and passed to BusStopNameBaseBinding.
 * With no bound expressions, the dirty flag is the only state: invalidateAll sets it and
 * executeBindings clears it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class BusStopNameAltBinding extends BusStopNameBaseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIdMap;
    static {
        viewIdMap = new SparseIntArray();
        // Ids map to array slots: bus_stop_name_layout to 1 (FrameLayout), bus_stop_name to 2
        // (TextView) and speech_bubble_arrow to 3 (ImageView). Slot 0 is the root.
        viewIdMap.put(com.renrarex.android.eldavo.R.id.bus_stop_name_layout, 1);
        viewIdMap.put(com.renrarex.android.eldavo.R.id.bus_stop_name, 2);
        viewIdMap.put(com.renrarex.android.eldavo.R.id.speech_bubble_arrow, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    private long dirtyFlags = -1;

    public BusStopNameAltBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewIdMap));
    }
    private BusStopNameAltBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.ImageView) bindings[3]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag that mapBindings used to locate the root layout; setRootTag then ties the
        // root view to this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }


    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reads under the same lock the other methods write under, so a flag set by
            // invalidateAll on another thread is seen here.
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

}
