/*
 * Binds two LiveData strings of QrPeriodItemViewModel into two TextViews of the period date
 * layout. Data changes, setViewModel and invalidateAll only OR bits into mDirtyFlags under the
 * object lock and request a rebind. executeBindings later takes and clears those bits,
 * re-registers the LiveData observers that may have changed, reads the current values and writes
 * the texts. Observer slot 0 holds countText and slot 1 holds dayText, which is why the superclass
 * is given a field count of 2.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.qr.ui.QrPeriodItemViewModel;

import com.renrarex.android.eldavo.R;

/**
 * Shows the view model's dayText and countText LiveData. Flags: 0x1 countText, 0x2 dayText, 0x4 view
 * model, 0x8 invalidate all.
 */
public class BoardingQrPeriodDateInfoBindingImpl extends BoardingQrPeriodDateInfoBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that carry no binding expression are found by id and stored in these slots of the
        // bindings array, while slots 0 to 2 are tagged views found by their binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.date_text_layout, 3);
        sViewsWithIds.put(R.id.next_icon_layout, 4);
        sViewsWithIds.put(R.id.number_unit_text, 5);
    }
    // views
    @NonNull private final TextView mboundView1;

    /**
     * The starting value of -1 is replaced by invalidateAll at the end of the constructor.
     */
    private long mDirtyFlags = -1L;
    public BoardingQrPeriodDateInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and returns six views, indexed by the slot numbers
        // used in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private BoardingQrPeriodDateInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
        );
        // The cleared tags are the binding markers that mapBindings used to find these views, and
        // setRootTag then ties the root view to this binding.
        this.dateInfoRoot.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.dateText.setTag(null);
        setRootTag(root);
        // Marks everything dirty so that the first pass fills both texts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs: bit 0x8 is part of both masks 0xd and 0xe in
            // executeBindings, so this bit alone makes every text refresh.
            mDirtyFlags = 0x8L;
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
     * fieldId 0 means the observed LiveData emitted a new value, and returning true tells the base
     * class to schedule a rebind; other field ids are ignored.
     */
    private boolean onChangeViewModelDate(LiveData<String> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNumberUnit(LiveData<String> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration in executeBindings, and
        // unknown slots report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelNumberUnit((LiveData) object, fieldId);
            case 1 :
                return onChangeViewModelDate((LiveData) object, fieldId);
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable QrPeriodItemViewModel viewModel) {
        this.viewModel = viewModel;
        // Bit 0x4 falls in both masks, so a new or null model re-registers both LiveData observers
        // and rewrites both texts.
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared in one locked step, so a change that arrives while
        // binding runs sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String valueViewModelNumberUnitLiveDataValue = null;
        java.lang.String valueViewModelDateLiveDataValue = null;
        QrPeriodItemViewModel viewModel = this.viewModel;

        if ((dirtyFlags & 0xfL) != 0) {

            // 0xd covers countText, view model and invalidate all. Example: a dayText change sets
            // only 0x2, so this block is skipped, the count text keeps its value and only the day
            // text is rewritten.
            if ((dirtyFlags & 0xdL) != 0) {
                LiveData valueViewModelNumberUnitLiveData = null;
                if (viewModel != null) {
                    valueViewModelNumberUnitLiveData = viewModel.countText;
                }
                // Moves the slot 0 observer to the current LiveData, or drops it when the model is
                // null; in that case the value stays null.
                updateLiveDataRegistration(0, valueViewModelNumberUnitLiveData);

                if (valueViewModelNumberUnitLiveData != null) {
                    valueViewModelNumberUnitLiveDataValue = (String) valueViewModelNumberUnitLiveData.getValue();
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {
                LiveData valueViewModelDateLiveData = null;
                if (viewModel != null) {
                    valueViewModelDateLiveData = viewModel.dayText;
                }
                updateLiveDataRegistration(1, valueViewModelDateLiveData);

                if (valueViewModelDateLiveData != null) {
                    valueViewModelDateLiveDataValue = (String) valueViewModelDateLiveData.getValue();
                }
            }
        }
        // Values are still null here when the model or its LiveData is absent, and that null is
        // passed on to TextViewAdapters.setText.
        if ((dirtyFlags & 0xeL) != 0) {
                app.adapters.TextViewAdapters.setText(this.mboundView1, valueViewModelDateLiveDataValue);
        }
        if ((dirtyFlags & 0xdL) != 0) {
                // dateText shows the countText value, while the view in slot 1 shows dayText.
                app.adapters.TextViewAdapters.setText(this.dateText, valueViewModelNumberUnitLiveDataValue);
        }
    }
}
