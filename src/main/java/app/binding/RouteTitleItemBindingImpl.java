/*
 * Binds four plain bindable values, title, subtitle, visible and clickable, into a route title
 * item. None of them is observable, so onFieldChange always returns false and updates arrive only
 * through the setters. Each setter stores its value, sets its dirty bit, notifies the property
 * change and requests a rebind. executeBindings snapshots and clears the flags and touches only
 * the views whose bits are set. clickable governs the action frame's clickability, focusability
 * and visibility, and visible swaps the edit text against the content layout.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renrarex.android.eldavo.R;

public class RouteTitleItemBindingImpl extends IconButton {

    /**
     * This layout has no included layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 6 and 7 are found by id, and slots 0 to 5 are tagged views that take part in
        // binding.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.divider_bottom, 6);
        sViewsWithIds.put(R.id.item_title_layout, 7);
    }
    // views
    @NonNull
    private final ConstraintLayout itemRoot;
    @Nullable private final TextView titleText;
    @NonNull private final LinearLayout contentLayout;
    @NonNull private final TextView subtitleText;

    // dirty flags: 0x1 clickable, 0x2 subtitle, 0x4 visible, 0x8 title, 0x10 invalidate all
    private long mDirtyFlags = -1L;
    public RouteTitleItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns eight views indexed by slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private RouteTitleItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observer slots, which matches an onFieldChange that never reports a change; slots 4
        // and 5 become actionFrame and editText.
        super(bindingComponent, root, 0
                , (android.widget.FrameLayout) bindings[4]
                , (android.view.View) bindings[6]
                , (android.widget.EditText) bindings[5]
                , (android.widget.FrameLayout) bindings[7]
        );
        this.actionFrame.setTag(null);
        this.editText.setTag(null);
        this.itemRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.itemRoot.setTag(null);
        this.titleText = (android.widget.TextView) bindings[1];
        this.titleText.setTag(null);
        this.contentLayout = (android.widget.LinearLayout) bindings[2];
        this.contentLayout.setTag(null);
        this.subtitleText = (android.widget.TextView) bindings[3];
        this.subtitleText.setTag(null);
        setRootTag(root);
        // Sets the invalidate-all bit so that the first pass writes every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x10 lies in all four masks (0x11, 0x12, 0x14 and 0x18), so every view is rewritten
            // on the next pass.
            mDirtyFlags = 0x10L;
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

    /**
     * Example: setTitle("A") sets 0x8, and the next pass matches only mask 0x18, so only titleText
     * changes.
     */
    @Override
    public void setTitle( @Nullable String Title) {
        this.title = Title;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void setSubtitle( @Nullable String Subtitle) {
        this.subtitle = Subtitle;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    /**
     * Sets bit 0x4, so the next pass updates only the edit text and the content layout.
     */
    @Override
    public void setVisible( @Nullable Boolean Visible) {
        this.visible = Visible;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    /**
     * Sets bit 0x1, so the next pass updates only the action frame.
     */
    @Override
    public void setClickable( @Nullable Boolean Clickable) {
        this.clickable = Clickable;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    /**
     * No observable fields are registered, so nothing ever reaches this method with a change to
     * report.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each field is read once, after the flags are taken; a setter that runs later sets its
        // bit again and causes another pass.
        java.lang.Boolean Clickable = this.clickable;
        java.lang.String Subtitle = this.subtitle;
        java.lang.Boolean Visible = this.visible;
        java.lang.String Title = this.title;

        if ((dirtyFlags & 0x11L) != 0) {

                boolean Clickable_boolean = false;
                // A null Clickable unboxes to false, which leaves the action frame unclickable,
                // unfocusable and GONE.
                Clickable_boolean = androidx.databinding.ViewDataBinding.safeUnbox(Clickable);
            if((dirtyFlags & 0x11L) != 0) {
                if(Clickable_boolean) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }

                // Clickability, focusability and visibility all follow the one boolean.
                this.actionFrame.setClickable(Clickable_boolean);
                this.actionFrame.setFocusable(Clickable_boolean);
            this.actionFrame.setVisibility(((Clickable_boolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE)));
        }
        if ((dirtyFlags & 0x14L) != 0) {
                boolean Visible_boolean = false;
                // A null Visible unboxes to false, so the edit text is GONE and the content layout
                // is VISIBLE.
                Visible_boolean = androidx.databinding.ViewDataBinding.safeUnbox(Visible);
            if((dirtyFlags & 0x14L) != 0) {
                if(Visible_boolean) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
            }

            this.editText.setVisibility(((Visible_boolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE)));

            // the content layout is shown only while the edit text is hidden
            this.contentLayout.setVisibility(((Visible_boolean) ? (android.view.View.GONE) : (android.view.View.VISIBLE)));
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // Title may be null and is passed to the adapter unchanged, as is Subtitle below.
            app.adapters.TextViewAdapters.setText(this.titleText, Title);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            app.adapters.TextViewAdapters.setText(this.subtitleText, Subtitle);
        }
    }
}
