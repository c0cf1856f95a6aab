/*
 * Binds the boarding-records layout to a BoardingRecordViewModel. Each change to either observed
 * LiveData sets a bit in dirtyFlags: 1 for hasRecords, 2 for recordText, 4 for a replaced model
 * and 8 for a full rebind. executeBindings then re-reads only the affected values, updating the
 * record text and the empty-hint visibility.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.TextViewAdapters;
import app.qr.ui.BoardingRecordViewModel;

public class BoardingRecordsBinding extends AbstractBoardingRecordsBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the IDs of views found by ID to their slots in the array from mapBindings. Slots 0 to 2
     * are filled from layout tags instead.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.renrarex.android.eldavo.R.id.view_title_layout, 3);
        sViewsWithIds.put(com.renrarex.android.eldavo.R.id.divider, 4);
        sViewsWithIds.put(com.renrarex.android.eldavo.R.id.boarding_records_view, 5);
    }

    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces this with bit 8
     * alone.
     */
    private long dirtyFlags = -1L;
    private final TextView recordText;
    private final ConstraintLayout rootLayout;

    public BoardingRecordsBinding(DataBindingComponent bindingComponent, final View root) {
        // The six slots are 0 root, 1 record text, 2 empty hint, 3 title layout, 4 divider and 5
        // list.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private BoardingRecordsBinding(DataBindingComponent bindingComponent,
                              final View root,
                              final Object[] bindings) {
        // localFieldCount 2 reserves the two observer slots used later: 0 for hasRecords and 1 for
        // recordText.
        super(
                bindingComponent,
                root,
                2,
                (RecyclerView) bindings[5],
                (View) bindings[4],
                (TextView) bindings[2],
                (FrameLayout) bindings[3]
        );
        rootLayout = (ConstraintLayout) bindings[0];
        // Views located through layout tags have their tags cleared once they have been found.
        rootLayout.setTag(null);
        recordText = (TextView) bindings[1];
        recordText.setTag(null);
        emptyHintText.setTag(null);
        setRootTag(root);
        // Requests the first pass so that every bound view gets its initial value.
        invalidateAll();
    }

    /**
     * Only fieldId 0, a whole-value change as reported by a LiveData observer, sets bit 1. Any
     * other ID returns false, so no rebind is scheduled.
     */
    private boolean onHasRecordsChanged(final LiveData<Boolean> object, final int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        return true;
    }

    private boolean onRecordTextChanged(final LiveData<String> object, final int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration, so these cases must stay
        // in step with executeBindings.
        switch (localFieldId) {
            case 0:
                return onHasRecordsChanged((LiveData<Boolean>) object, fieldId);
            case 1:
                return onRecordTextChanged((LiveData<String>) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public void setViewModel(final BoardingRecordViewModel viewModel) {
        // Bit 4 is in both masks 13 and 14, so the next pass re-reads both values from the new
        // model and moves both observers to it.
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 4L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        int emptyHintVisibility;
        String recordTextString;
        boolean hasRecords;
        // Copies and clears the flags under the lock, so a change arriving mid-pass sets fresh
        // bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        BoardingRecordViewModel viewModel = this.viewModel;
        emptyHintVisibility = 0;
        recordTextString = null;

        // 13 is 1|4|8 and 14 is 2|4|8. For example, a hasRecords change leaves flags at 1, so only
        // the hint visibility is recomputed and the text is not touched.
        if ((dirtyFlags & 15L) != 0L) {
            if ((dirtyFlags & 13L) != 0L) {
                LiveData<Boolean> liveData = viewModel != null ? viewModel.hasRecords : null;
                // Registering slot 0 moves the observer to the current model's LiveData, or drops
                // it when the model is null.
                updateLiveDataRegistration(0, liveData);
                // safeUnbox turns a null value or a missing model into false, which shows the
                // empty hint.
                hasRecords = ViewDataBinding.safeUnbox(liveData != null ? liveData.getValue() : null);
                if ((dirtyFlags & 13L) != 0L) {
                    dirtyFlags |= hasRecords ? 32L : 16L;
                }
                // 8 is View.GONE and 0 is View.VISIBLE, so the hint is hidden whenever records
                // exist.
                emptyHintVisibility = hasRecords ? 8 : 0;
            }

            if ((dirtyFlags & 14L) != 0L) {
                LiveData<String> liveData = viewModel != null ? viewModel.recordText : null;
                updateLiveDataRegistration(1, liveData);
                // A null model or an unset value leaves the text null, and that null is passed to
                // the adapter.
                recordTextString = liveData != null ? liveData.getValue() : null;
            }
        }

        // Views are written only when their bit is set, so an unrelated change never overwrites
        // this text.
        if ((dirtyFlags & 14L) != 0L) {
            TextViewAdapters.setText(this.recordText, recordTextString);
        }
        if ((dirtyFlags & 13L) != 0L) {
            this.emptyHintText.setVisibility(emptyHintVisibility);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from construction until the first pass, because invalidateAll leaves bit
            // 8 set.
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. Bit 8 alone falls in masks 13 and 14, so the next pass
            // refreshes both bound views.
            dirtyFlags = 8L;
        }
        requestRebind();
    }

}
