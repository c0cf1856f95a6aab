/*
 * Keeps the empty hint and the month text of the period screen in step with two LiveData fields of
 * QrPeriodViewModel. Setting the view model or a LiveData change sets dirty bits and requests a
 * rebind. executeBindings then takes and clears the bits under the lock, re-registers the observed
 * LiveData and redraws only the views whose bits are set. The ids handed to the base class come
 * from the static id table; slots 1 and 8 are tagged views bound here.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.TextViewAdapters;
import app.qr.ui.QrPeriodViewModel;

/**
 * Binds the period selection layout: the empty hint is shown while the view model's hasData is
 * false, and the month shows the view model's monthTitle. Dirty bits: 1 hasData changed,
 * 2 view model replaced, 4 full rebind, 8 monthTitle changed.
 */
public class FragmentBoardingQrSelectPeriodBinding extends AbstractBusStopListBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.renrarex.android.eldavo.R.id.stop_list, 2);
        sViewsWithIds.put(com.renrarex.android.eldavo.R.id.split_guideline, 3);
        sViewsWithIds.put(com.renrarex.android.eldavo.R.id.overlay, 4);
        sViewsWithIds.put(com.renrarex.android.eldavo.R.id.license_spinner, 5);
        sViewsWithIds.put(com.renrarex.android.eldavo.R.id.footer_layout, 6);
        sViewsWithIds.put(com.renrarex.android.eldavo.R.id.content_layout, 7);
    }

    private long dirtyFlags = -1L;
    private final TextView emptyHintText;
    private final TextView monthText;
    private final ConstraintLayout rootLayout;

    public FragmentBoardingQrSelectPeriodBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills 9 slots: 0 is the root, 1 and 8 are the tagged text views, and 2 to 7
        // come from the id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private FragmentBoardingQrSelectPeriodBinding(DataBindingComponent bindingComponent, View root,
                                                  Object[] bindings) {
        super(
                bindingComponent,
                root,
                2,
                (RecyclerView) bindings[2],
                (Guideline) bindings[3],
                (View) bindings[4],
                (Spinner) bindings[5],
                (LinearLayout) bindings[6],
                (FrameLayout) bindings[7]
        );
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        emptyHintText = (TextView) bindings[1];
        emptyHintText.setTag(null);
        monthText = (TextView) bindings[8];
        monthText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only the two registered local ids and fieldId 0 are accepted. Anything else returns
        // false, so no rebind is scheduled.
        if (localFieldId > 1 || fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Local id 0 (hasData) sets bit 1, and local id 1 (monthTitle) sets bit 8.
            dirtyFlags |= localFieldId == 0 ? 1L : 8L;
        }
        return true;
    }

    @Override
    public void setViewModel(QrPeriodViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 2 is part of both masks in executeBindings (7 and 14), so a new view model
            // redraws both views and moves both observers.
            dirtyFlags |= 2L;
        }
        // Announces the change to property listeners under id 8.
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The bits are copied and reset under the lock. A change that lands during the pass
            // sets fresh bits and requests another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        QrPeriodViewModel viewModel = this.viewModel;
        // Mask 7 is bits 1, 2 and 4. If only monthTitle changed (bits 8), 8 & 7 is 0 and this
        // block is skipped.
        if ((dirtyFlags & 7L) != 0L) {
            LiveData<Boolean> liveData = viewModel != null ? viewModel.hasData : null;
            // Registering on every pass makes slot 0 follow the current view model's hasData
            // rather than that of a replaced one.
            updateLiveDataRegistration(0, liveData);
            // safeUnbox turns a null value into false, whether there is no view model or nothing
            // has been posted yet. The empty hint then shows.
            boolean hasData = ViewDataBinding.safeUnbox(liveData != null ? liveData.getValue() : null);
            this.emptyHintText.setVisibility(hasData ? View.GONE : View.VISIBLE);
        }
        // Mask 14 is bits 2, 4 and 8. A change to hasData alone (bit 1) skips this block.
        if ((dirtyFlags & 14L) != 0L) {
            LiveData<String> month = viewModel != null ? viewModel.monthTitle : null;
            updateLiveDataRegistration(1, month);
            // A null title clears the text. The adapter leaves the view alone when the text
            // already matches, so the cursor is not reset.
            TextViewAdapters.setText(monthText, month != null ? month.getValue() : null);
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
            // Bit 4 alone is enough for a full pass, since both masks (7 and 14) contain it.
            dirtyFlags = 4L;
        }
        requestRebind();
    }
}
