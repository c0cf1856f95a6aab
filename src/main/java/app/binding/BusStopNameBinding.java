/*
 * Binds a layout with the same ids and slots as BusStopNameAltBinding, but through
 * IconTextBinding. The constructor resolves a FrameLayout, a TextView and an ImageView by id,
 * passes them up, tags the root and marks the binding dirty. No expressions are bound, so a rebind
 * only clears the dirty flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class BusStopNameBinding extends IconTextBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 0 of the mapped array is the root ConstraintLayout. These ids fill slots 1 to 3,
        // matching the casts in the private constructor.
        sViewsWithIds.put(com.renrarex.android.eldavo.R.id.bus_stop_name_layout, 1);
        sViewsWithIds.put(com.renrarex.android.eldavo.R.id.bus_stop_name, 2);
        sViewsWithIds.put(com.renrarex.android.eldavo.R.id.speech_bubble_arrow, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * -1 marks everything dirty from construction; invalidateAll replaces it with 0x1 and
     * executeBindings resets it to 0.
     */
    private long mDirtyFlags = -1L;

    public BusStopNameBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private BusStopNameBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.ImageView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called last, after setRootTag, so the first rebind request finds the views and the root
        // already wired.
        invalidateAll();
    }


    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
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
            mDirtyFlags = 0;
        }
    }

}
