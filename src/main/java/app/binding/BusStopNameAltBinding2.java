/*
 * Concrete binding for the bus stop name layout with no data to bind. It maps four views, passes
 * the text, layout and arrow to the parent, and registers no observers. executeBindings just
 * clears dirtyFlags, so pending state lasts only until the next pass.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

public class BusStopNameAltBinding2 extends AbstractBusStopNameBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Three child views are found by ID, and the root at slot 0 is found through its layout tag.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.renrarex.android.eldavo.R.id.bus_stop_name_layout, 1);
        sViewsWithIds.put(com.renrarex.android.eldavo.R.id.bus_stop_name, 2);
        sViewsWithIds.put(com.renrarex.android.eldavo.R.id.speech_bubble_arrow, 3);
    }

    private long dirtyFlags = -1L;
    private final ConstraintLayout rootLayout;

    public BusStopNameAltBinding2(DataBindingComponent bindingComponent, View root) {
        // Four slots in all, with indices matching the map above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private BusStopNameAltBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order maps slot 2 to the text, 1 to the layout and 3 to the arrow.
        super(
                bindingComponent,
                root,
                0,
                (TextView) bindings[2],
                (FrameLayout) bindings[1],
                (ImageView) bindings[3]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With localFieldCount 0 there is nothing to observe, so every call returns false.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so resetting the flag is the entire pass.
            dirtyFlags = 0L;
        }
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
            // Sets a single bit, so hasPendingBindings stays true until the next pass.
            dirtyFlags = 1L;
        }
        requestRebind();
    }
}
