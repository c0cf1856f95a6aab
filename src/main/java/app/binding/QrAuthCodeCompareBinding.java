/*
 * Binds a screen with two included IconButton layouts, a clickable middle panel, a label and a
 * progress bar to the LiveData fields of a BusStopViewModel. Each LiveData is registered under a
 * local field slot, and a change marks one dirty bit and schedules executeBindings. That method
 * snapshots the bits, reads only the LiveData whose mask matches, pushes the values to the views
 * and runs the included bindings. invalidateAll sets the all bit, which additionally applies the
 * fixed button titles and click flags.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import app.qr.ui.BusStopViewModel;
import com.renrarex.android.eldavo.R;

public class QrAuthCodeCompareBinding extends BusStopDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are eight slots in total. The two included compare-item layouts sit inside the
        // root (index 0) and fill slots 4 and 5, which the constructor passes to the base as its
        // two IconButton arguments.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0
            , new String[] {"layout_boarding_qr_auth_code_compare_item", "layout_boarding_qr_auth_code_compare_item"}
            , new int[] {4, 5}
            , new int[] {com.renrarex.android.eldavo.R.layout.layout_boarding_qr_auth_code_compare_item, com.renrarex.android.eldavo.R.layout.layout_boarding_qr_auth_code_compare_item});
        sViewsWithIds = new SparseIntArray();
        // The divider and description views are found by id only (slots 6 and 7); no binding
        // expression here touches them.
        sViewsWithIds.put(com.renrarex.android.eldavo.R.id.divider, 6);
        sViewsWithIds.put(com.renrarex.android.eldavo.R.id.auth_code_compare_description, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    // dirty bits: 0x1 title, 0x2 right button, 0x4 progress, 0x8 enabled state, 0x10 visible state,
    // 0x20 left button, 0x40 view model, 0x80 all; 0x100..0x800 enabled-state branches
    private long mDirtyFlags = -1L;

    public QrAuthCodeCompareBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private QrAuthCodeCompareBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Six local field slots, matching onFieldChange: 0 title, 1 right button, 2 progress, 3
        // enabled state, 4 visible state, 5 left button.
        super(bindingComponent, root, 6
            , (android.widget.FrameLayout) bindings[7]
            , (IconButton) bindings[5]
            , (android.widget.FrameLayout) bindings[1]
            , (android.view.View) bindings[6]
            , (IconButton) bindings[4]
            , (android.widget.ProgressBar) bindings[3]
            );
        setContainedBinding(this.rightButton);
        this.middleLayout.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // This view is slot 2 despite the name; slot 1 is middleLayout.
        this.mboundView1 = (android.widget.TextView) bindings[2];
        this.mboundView1.setTag(null);
        setContainedBinding(this.leftButton);
        this.progressBar.setTag(null);
        setRootTag(root);
        // Replaces the initial -1 with 0x80. Because 0x80 is in every mask, the first pass applies
        // the fixed button values and reads every LiveData.
        invalidateAll();
    }

    /**
     * Every onChange helper follows this pattern: only fieldId 0 ORs its bit into mDirtyFlags
     * under the lock and returns true, so a rebind follows; any other id returns false.
     */
    private boolean onChangeRightButtonState(IconButton RightButtonState, int fieldId) {
        switch (fieldId) {
            case 0 :
            {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeLeftButtonState(IconButton LeftButtonState, int fieldId) {
        switch (fieldId) {
            case 0 :
            {
                synchronized(this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeTitleText(LiveData<String> TitleText, int fieldId) {
        switch (fieldId) {
            case 0 :
            {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeEnabledState(LiveData<Boolean> EnabledState, int fieldId) {
        switch (fieldId) {
            case 0 :
            {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeVisibleState(LiveData<Boolean> VisibleState, int fieldId) {
        switch (fieldId) {
            case 0 :
            {
                synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeProgressValue(LiveData<Integer> ProgressValue, int fieldId) {
        switch (fieldId) {
            case 0 :
            {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Dispatches by the slot number used in updateLiveDataRegistration; for example, a new title
     * value arrives as slot 0 and sets 0x1. Slots outside 0 to 5 return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitleText((LiveData) object, fieldId);
            case 1 :
                return onChangeRightButtonState((IconButton) object, fieldId);
            case 2 :
                return onChangeProgressValue((LiveData) object, fieldId);
            case 3 :
                return onChangeEnabledState((LiveData) object, fieldId);
            case 4 :
                return onChangeVisibleState((LiveData) object, fieldId);
            case 5 :
                return onChangeLeftButtonState((IconButton) object, fieldId);
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Forwards the owner to both included bindings so their own LiveData observers follow the
        // same lifecycle as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        this.leftButton.setLifecycleOwner(lifecycleOwner);
        this.rightButton.setLifecycleOwner(lifecycleOwner);
    }
    @Override
    public void setViewModel(@Nullable BusStopViewModel viewModel) {
        // Marks 0x40, which every read mask (0xc1, 0xc4, 0xc8, 0xd0) contains, so the next pass
        // re-reads and re-registers all four LiveData fields of the new model, or drops the
        // registrations when it is null.
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the bits in one locked step, so a change arriving while views are being
        // updated sets fresh bits for a later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BusStopViewModel viewModel = this.viewModel;
        LiveData<java.lang.String> viewModelTitleText = null;
        int progressValueValueIntViewVisibility = 0;
        java.lang.String viewModelTitleTextJavaLangObjectNullStringandroidContent = null;
        int viewModelEnabledStateBooleanTrueAndroidColorI16777215AndroidColorDarker_gray = 0;
        boolean viewModelEnabledStateBooleanTrue = false;
        android.graphics.drawable.Drawable leftButtonBg = null;
        java.lang.Boolean visibleStateBooleanTrue = null;

        // 0xdd is the union of the four read masks and leaves out 0x2 and 0x20. A change reported
        // for either button alone skips every read and view update here and only reaches the
        // nested executeBindingsOn calls.
        if ((dirtyFlags & 0xddL) != 0) {



            // Example: a title change sets 0x1, and 0x1 & 0xc1 is non-zero, so only this block and
            // the setSubtitle block below run. 0x40 (new model) and 0x80 (all) also select it.
            if ((dirtyFlags & 0xc1L) != 0) {

                    // read viewModel != null ? viewModel.title : null
                    viewModelTitleText = viewModel != null ? viewModel.title : null;
                    // Re-registering slot 0 moves its listener to this LiveData. A null model
                    // passes null and leaves slot 0 unobserved.
                    updateLiveDataRegistration(0, viewModelTitleText);


                    if (viewModelTitleText != null) {
                        // read viewModel.title.getValue()
                        viewModelTitleTextJavaLangObjectNullStringandroidContent = viewModelTitleText.getValue();
                    }
            }
            if ((dirtyFlags & 0xc4L) != 0) {

                    // read viewModel != null ? viewModel.progressValue : null
                    LiveData<java.lang.Integer> viewModelProgressValue = viewModel != null ? viewModel.progressValue : null;
                    updateLiveDataRegistration(2, viewModelProgressValue);
                    // safeUnbox turns a missing model, LiveData or value into 0, so the bar drops
                    // to 0 instead of throwing.
                    progressValueValueIntViewVisibility = ViewDataBinding.safeUnbox(viewModelProgressValue != null ? viewModelProgressValue.getValue() : null);
            }
            if ((dirtyFlags & 0xc8L) != 0) {

                    // read viewModel != null ? viewModel.enabledState : null
                    LiveData<java.lang.Boolean> viewModelEnabledState = viewModel != null ? viewModel.enabledState : null;
                    updateLiveDataRegistration(3, viewModelEnabledState);
                    // A null value unboxes to false, so with no model the panel is disabled:
                    // below, the text color becomes darker_gray and the disabled drawable is
                    // chosen. Despite its name, leftButtonBg becomes middleLayout's background.
                    viewModelEnabledStateBooleanTrue = ViewDataBinding.safeUnbox(viewModelEnabledState != null ? viewModelEnabledState.getValue() : null);
                    if((dirtyFlags & 0xc8L) != 0) {
                        if(viewModelEnabledStateBooleanTrue) {
                                dirtyFlags |= 0x200L;
                                dirtyFlags |= 0x800L;
                        }
                        else {
                                dirtyFlags |= 0x100L;
                                dirtyFlags |= 0x400L;
                        }
                    }


                    // read (viewModelEnabledState)?(@color/white):(@android:color/darker_gray)
                    viewModelEnabledStateBooleanTrueAndroidColorI16777215AndroidColorDarker_gray = viewModelEnabledStateBooleanTrue ? ViewDataBinding.getColorFromResource(this.mboundView1, R.color.white) : ViewDataBinding.getColorFromResource(this.mboundView1, android.R.color.darker_gray);


                    // read viewModelEnabledState ? @drawable/selector_qr_auth_bottom_button_bg : @drawable/qr_button_bg_disabled
                    leftButtonBg = viewModelEnabledStateBooleanTrue ? AppCompatResources.getDrawable(middleLayout.getContext(), R.drawable.selector_qr_auth_bottom_button_bg) : AppCompatResources.getDrawable(middleLayout.getContext(), R.drawable.qr_button_bg_disabled);
            }
            if ((dirtyFlags & 0xd0L) != 0) {

                    // read viewModel != null ? viewModel.visibleState : null
                    LiveData<java.lang.Boolean> viewModelVisibleState = viewModel != null ? viewModel.visibleState : null;
                    updateLiveDataRegistration(4, viewModelVisibleState);
                    if (viewModelVisibleState != null) {
                        // Stays null when there is no model or no value, and is passed on as is to
                        // setVisible.
                        visibleStateBooleanTrue = viewModelVisibleState.getValue();
                    }
            }
        }
        // Only a full invalidation (0x80) applies these fixed values; setViewModel and LiveData
        // changes never reapply them. The right button gets text_mac, is clickable and hidden; the
        // left gets text_phone and is not clickable.
        if ((dirtyFlags & 0x80L) != 0) {
                rightButton.setTitle(getRoot().getResources().getString(R.string.text_mac));
                rightButton.setClickable(true);
                rightButton.setVisible(false);
                leftButton.setTitle(getRoot().getResources().getString(R.string.text_phone));
                leftButton.setClickable(false);
        }
        // Applies the enabled-state values together. With false, middleLayout gets the disabled
        // background and stops taking clicks and focus, and mboundView1 turns darker_gray.
        if ((dirtyFlags & 0xc8L) != 0) {



                app.adapters.ViewAdapters.setBackground(this.middleLayout, leftButtonBg);
                // read viewModelEnabledState
                this.middleLayout.setClickable(viewModelEnabledStateBooleanTrue);
                // read viewModelEnabledState
                this.middleLayout.setFocusable(viewModelEnabledStateBooleanTrue);
                // read viewModelEnabledState ? @color/white : @android:color/darker_gray
                this.mboundView1.setTextColor(viewModelEnabledStateBooleanTrueAndroidColorI16777215AndroidColorDarker_gray);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
                this.leftButton.setSubtitle(viewModelTitleTextJavaLangObjectNullStringandroidContent);
        }
        if ((dirtyFlags & 0xd0L) != 0) {
                this.leftButton.setVisible(visibleStateBooleanTrue);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
                this.progressBar.setProgress(progressValueValueIntViewVisibility);
        }
        // Runs the included bindings after their titles, subtitles and visibility were set above,
        // so those pending changes are executed in this same pass.
        ViewDataBinding.executeBindingsOn(leftButton);
        ViewDataBinding.executeBindingsOn(rightButton);
    }
    @Override
    public boolean hasPendingBindings() {
        // Pending if this binding's bits are set or either included binding still has work.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (leftButton.hasPendingBindings()) {
            return true;
        }
        if (rightButton.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs 0x80. Since 0x80 is in every mask, all reads and view updates
        // run anyway; the children are invalidated too before one rebind is requested.
        synchronized (this) {
            mDirtyFlags = 0x80L;
        }
        leftButton.invalidateAll();
        rightButton.invalidateAll();
        requestRebind();
    }

}
