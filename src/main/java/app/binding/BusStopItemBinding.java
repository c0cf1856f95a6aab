/*
 * Concrete binding for a bus stop item that only exposes views. Four views are mapped, and the
 * name text, stop layout and arrow are passed to the parent. No LiveData is observed, and
 * executeBindings does nothing but clear dirtyFlags, so invalidateAll only schedules a pass that
 * resets the flag.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class BusStopItemBinding extends AbstractBusStopItemBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the three child views are found by ID. The root at slot 0 comes from its layout tag.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.renrarex.android.eldavo.R.id.bus_stop_name_layout, 1);
        sViewsWithIds.put(com.renrarex.android.eldavo.R.id.bus_stop_name, 2);
        sViewsWithIds.put(com.renrarex.android.eldavo.R.id.speech_bubble_arrow, 3);
    }

    /**
     * Overwritten with 1 by the constructor's invalidateAll.
     */
    private long dirtyFlags = -1L;

    private final ConstraintLayout rootLayout;

    public BusStopItemBinding(DataBindingComponent bindingComponent, View root) {
        // 4 is the slot count: root, stop layout, name text and arrow.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observer slots exist (count 0), so every call reports no change.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No view is written; after this, hasPendingBindings returns false.
            dirtyFlags = 0L;
        }
    }

    private BusStopItemBinding(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings
    ) {
        // Slot 2 is the name text, 1 the stop layout and 3 the arrow, matching the IDs mapped
        // above.
        super(
                bindingComponent,
                root,
                0,
                (TextView) bindings[2],
                (FrameLayout) bindings[1],
                (ImageView) bindings[3]
        );
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty only so that the first pass clears the flag.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }
}
