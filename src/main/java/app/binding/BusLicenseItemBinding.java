/*
 * Concrete binding for the license item layout with no bound data. The constructor maps four views
 * and passes three to the parent. onFieldChange ignores every change, and executeBindings only
 * clears dirtyFlags. A binding pass therefore never writes to a view; requesting a rebind only
 * resets the flag.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class BusLicenseItemBinding extends AbstractBusLicenseBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Lists the three views found by ID. Slot 0, the root, is found through its layout tag.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.renrarex.android.eldavo.R.id.bus_stop_name_layout, 1);
        sViewsWithIds.put(com.renrarex.android.eldavo.R.id.bus_license_id, 2);
        sViewsWithIds.put(com.renrarex.android.eldavo.R.id.speech_bubble_arrow, 3);
    }

    /**
     * Starts at -1, then the constructor's invalidateAll sets it to 1.
     */
    private long dirtyFlags = -1L;
    private final ConstraintLayout rootLayout;

    public BusLicenseItemBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots: the root plus the three views mapped by ID.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldCount is 0, so no observer ever reports a change.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flag is all a pass does, and hasPendingBindings turns false afterward.
            dirtyFlags = 0L;
        }
    }

    private BusLicenseItemBinding(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings
    ) {
        // Slot order differs from argument order: 2 is the license text, 1 the stop-name layout
        // and 3 the arrow.
        super(
                bindingComponent,
                root,
                0,
                (TextView) bindings[2],
                (LinearLayout) bindings[1],
                (ImageView) bindings[3]
        );
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        setRootTag(root);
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
            // Any nonzero value makes hasPendingBindings true until the next pass clears it.
            dirtyFlags = 1L;
        }
        requestRebind();
    }
}
