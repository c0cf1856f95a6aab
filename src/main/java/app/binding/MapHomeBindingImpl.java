/*
 * Drives the map home screen from five LiveData fields of MapHomeViewModel: the back button's
 * visibility, the colors of the left and right buttons, their shared visibility, and which of the
 * content, message and search areas is shown. Two included layouts are held as contained child
 * bindings that share this binding's lifecycle owner, invalidation and binding pass. Listeners and
 * setters OR bits into mDirtyFlags. executeBindings snapshots and clears those bits, re-registers
 * the LiveData groups whose bits are set, computes values and applies them only to the affected
 * views, then runs both children. Observer slots 0 and 1 are the children and slots 2 to 6 are the
 * LiveData.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import app.viewmodel.MapHomeViewModel;

import com.renrarex.android.eldavo.R;

/**
 * Dirty bits: 0x1 header refresh child, 0x2 bottom child, 0x4 backVisible, 0x8
 * leftButtonActivated, 0x10 buttonsVisible, 0x20 rightButtonActivated, 0x40 mainAppState, 0x100
 * view model, 0x200 invalidate all.
 */
public class MapHomeBindingImpl extends MapHomeBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are fifteen binding slots. Each setIncludes call names the parent slot that
        // contains an include and the slot its child binding takes: the header refresh layout sits
        // in slot 1 (searchFrame) and becomes slot 10, and the bottom bar sits in slot 2
        // (contentFrame) and becomes slot 11.
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(
            1, new String[] {"busline_header2_right_refresh"}, new int[] {10}, new int[] {R.layout.busline_header2_right_refresh});
        sIncludes.setIncludes(
            2, new String[] {"busline_bottom"}, new int[] {11}, new int[] {R.layout.busline_bottom});
        // Views with ids but no expressions; slots 8 and 9 are later wrapped by TopBarBinding and
        // BuslineBottomSheetBinding when those views exist.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.top_bar, 8);
        sViewsWithIds.put(R.id.maps_bottom_sheet, 9);
        sViewsWithIds.put(R.id.map_fragment_container, 12);
        sViewsWithIds.put(R.id.tv_question_mark, 13);
        sViewsWithIds.put(R.id.message_text, 14);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * The starting value of -1 is overwritten by invalidateAll at the end of the constructor.
     */
    private long mDirtyFlags = -1L;
    public MapHomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private MapHomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Seven observer slots, 0 to 6, as dispatched in onFieldChange. The bottom sheet and top
        // bar get bindings through static bind only when their views exist; they are not contained
        // bindings, so this class never invalidates or executes them.
        super(bindingComponent, root, 7
            , (BuslineBottomBinding) bindings[11]
            , (android.widget.FrameLayout) bindings[2]
            , (androidx.appcompat.widget.AppCompatButton) bindings[5]
            , (androidx.appcompat.widget.AppCompatButton) bindings[4]
            , (androidx.fragment.app.FragmentContainerView) bindings[12]
            , bindings[9] != null ? BuslineBottomSheetBinding.bind((View) bindings[9]) : null
            , (android.widget.FrameLayout) bindings[6]
            , (BusStateRefreshBinding) bindings[10]
            , (android.widget.FrameLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[3]
            , (android.widget.TextView) bindings[14]
            , (android.widget.LinearLayout) bindings[7]
            , (bindings[8] != null) ? TopBarBinding.bind((android.view.View) bindings[8]) : null
            , (android.widget.TextView) bindings[13]
        );
        // setContainedBinding makes the child route its rebind requests through this parent, so
        // both children bind during the parent's pass.
        setContainedBinding(this.buslineBottom);
        this.contentFrame.setTag(null);
        this.leftButton.setTag(null);
        this.rightButton.setTag(null);
        this.bottomSheetFrame.setTag(null);
        setContainedBinding(this.headerRightRefresh);
        this.searchFrame.setTag(null);
        this.backButton.setTag(null);
        this.messageLayout.setTag(null);
        // Slot 0 is the layout's root ConstraintLayout.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // The first pass binds everything, including both children, because invalidateAll also
        // invalidates them.
        invalidateAll();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.headerRightRefresh.setLifecycleOwner(lifecycleOwner);
        this.buslineBottom.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * A binding is pending while this binding or either child still has dirty flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (headerRightRefresh.hasPendingBindings()) {
            return true;
        }
        if (buslineBottom.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigned rather than ORed: 0x200 lies in every group mask, so the next pass
            // recomputes all views. The children are invalidated separately because they keep
            // their own flags.
            mDirtyFlags = 0x200L;
        }
        headerRightRefresh.invalidateAll();
        buslineBottom.invalidateAll();
        requestRebind();
    }

    /**
     * Bits 0x1 and 0x2 appear in none of the masks tested in executeBindings; returning true still
     * triggers a rebind, whose last step executes both children.
     */
    private boolean onChangeBuslineBottom(BuslineBottomBinding buslineBottom, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHeaderRightRefresh(BusStateRefreshBinding headerRefresh, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Each LiveData listener accepts only fieldId 0, the value-changed event, and sets the single
     * bit of its group.
     */
    private boolean onChangeViewModelLeftButtonActivated(LiveData<Boolean> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRightButtonActivated(LiveData<Boolean> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMainAppState(LiveData<Integer> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBackVisible(LiveData<Boolean> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelButtonsVisible(LiveData<Boolean> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match those passed to updateLiveDataRegistration in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeHeaderRightRefresh((BusStateRefreshBinding) object, fieldId);
            case 1 :
                return onChangeBuslineBottom((BuslineBottomBinding) object, fieldId);
            case 2 :
                return onChangeViewModelBackVisible((LiveData) object, fieldId);
            case 3 :
                return onChangeViewModelLeftButtonActivated((LiveData) object, fieldId);
            case 4 :
                return onChangeViewModelButtonsVisible((LiveData) object, fieldId);
            case 5 :
                return onChangeViewModelRightButtonActivated((LiveData) object, fieldId);
            case 6 :
                return onChangeViewModelMainAppState((LiveData) object, fieldId);
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable MapHomeViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // 0x100 lies in every group mask, so a new or null model re-registers all five
            // LiveData and refreshes every view.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy and clear happen in one locked step, so changes arriving during the pass set new
        // bits and cause another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MapHomeViewModel viewModel = this.viewModel;
        int backButtonVisibility = 0;
        int leftButtonBackgroundColor = 0;
        int leftButtonTextColor = 0;
        int buttonsVisibility = 0;
        int rightButtonBackgroundColor = 0;
        int rightButtonTextColor = 0;
        int contentFrameVisibility = 0;
        int searchFrameVisibility = 0;
        int messageVisibility = 0;

        // 0x37c is the union of the five group masks below.
        if ((dirtyFlags & 0x37cL) != 0) {

            // 0x304 covers backVisible, a new model and invalidate all.
            if ((dirtyFlags & 0x304L) != 0) {
                LiveData backVisibleLiveData = null;
                if (viewModel != null) {
                    backVisibleLiveData = viewModel.backVisible;
                }
                updateLiveDataRegistration(2, backVisibleLiveData);
                // safeUnbox turns a missing model, LiveData or value into false, which hides the
                // back button.
                boolean backVisible = ViewDataBinding.safeUnbox(
                        backVisibleLiveData != null ? (Boolean) backVisibleLiveData.getValue() : null);
                if((dirtyFlags & 0x304L) != 0) {
                    if(backVisible) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }
                backButtonVisibility = backVisible ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            if ((dirtyFlags & 0x308L) != 0) {
                LiveData leftButtonLiveData = null;
                if (viewModel != null) {
                    leftButtonLiveData = viewModel.leftButtonActivated;
                }
                updateLiveDataRegistration(3, leftButtonLiveData);
                boolean leftButtonActivated = ViewDataBinding.safeUnbox(
                        leftButtonLiveData != null ? (Boolean) leftButtonLiveData.getValue() : null);
                if((dirtyFlags & 0x308L) != 0) {
                    if(leftButtonActivated) {
                            dirtyFlags |= 0x800000L;
                            dirtyFlags |= 0x8000000L;
                    }
                    else {
                            dirtyFlags |= 0x400000L;
                            dirtyFlags |= 0x4000000L;
                    }
                }
                // Activated gives white text on light_blue_600, otherwise black text on white; the
                // right button uses the same pair.
                leftButtonTextColor = leftButtonActivated
                        ? ViewDataBinding.getColorFromResource(this.leftButton, com.renrarex.android.eldavo.R.color.white)
                        : ViewDataBinding.getColorFromResource(this.leftButton, com.renrarex.android.eldavo.R.color.black);
                if(leftButtonActivated) {
                        leftButtonBackgroundColor = ViewDataBinding.getColorFromResource(this.leftButton, com.renrarex.android.eldavo.R.color.light_blue_600);
                }
                else {
                        leftButtonBackgroundColor = ViewDataBinding.getColorFromResource(this.leftButton, com.renrarex.android.eldavo.R.color.white);
                }
            }
            if ((dirtyFlags & 0x310L) != 0) {
                LiveData buttonsVisibleLiveData = null;
                if (viewModel != null) {
                    buttonsVisibleLiveData = viewModel.buttonsVisible;
                }
                updateLiveDataRegistration(4, buttonsVisibleLiveData);
                // A null value again unboxes to false, so both buttons are hidden until the
                // LiveData holds true.
                boolean buttonsVisible = ViewDataBinding.safeUnbox(
                        buttonsVisibleLiveData != null ? (Boolean) buttonsVisibleLiveData.getValue() : null);
                if((dirtyFlags & 0x310L) != 0) {
                    if(buttonsVisible) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }
                // One value drives both buttons, and the apply phase sets them together.
                buttonsVisibility = buttonsVisible ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            if ((dirtyFlags & 0x320L) != 0) {
                LiveData rightButtonLiveData = null;
                if (viewModel != null) {
                    rightButtonLiveData = viewModel.rightButtonActivated;
                }
                updateLiveDataRegistration(5, rightButtonLiveData);
                boolean rightButtonActivated = ViewDataBinding.safeUnbox(
                        rightButtonLiveData != null ? (Boolean) rightButtonLiveData.getValue() : null);
                if((dirtyFlags & 0x320L) != 0) {
                    if(rightButtonActivated) {
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x1000L;
                    }
                }
                // Example: rightButtonActivated true yields light_blue_600 background and white
                // text; false or null yields white background and black text.
                rightButtonBackgroundColor = rightButtonActivated
                        ? ViewDataBinding.getColorFromResource(this.rightButton, com.renrarex.android.eldavo.R.color.light_blue_600)
                        : ViewDataBinding.getColorFromResource(this.rightButton, com.renrarex.android.eldavo.R.color.white);
                rightButtonTextColor = rightButtonActivated
                        ? ViewDataBinding.getColorFromResource(this.rightButton, com.renrarex.android.eldavo.R.color.white)
                        : ViewDataBinding.getColorFromResource(this.rightButton, com.renrarex.android.eldavo.R.color.black);
            }
            if ((dirtyFlags & 0x340L) != 0) {
                LiveData mainAppStateLiveData = null;
                if (viewModel != null) {
                    mainAppStateLiveData = viewModel.mainAppState;
                }
                updateLiveDataRegistration(6, mainAppStateLiveData);
                // A null model or value unboxes to 0, which equals none of 1000, 1010 and 1030, so
                // all three areas become GONE. Example: 1030 shows only the message layout.
                int stateCode = ViewDataBinding.safeUnbox(
                        mainAppStateLiveData != null ? (Integer) mainAppStateLiveData.getValue() : null);
                // each state code shows exactly one of the content frame, the message layout or the search frame
                boolean showContent = 1010 == stateCode;
                boolean showMessage = 1030 == stateCode;
                boolean showSearch = 1000 == stateCode;
                if((dirtyFlags & 0x340L) != 0) {
                    if(showContent) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
                if((dirtyFlags & 0x340L) != 0) {
                    if(showMessage) {
                            dirtyFlags |= 0x2000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000L;
                    }
                }
                if((dirtyFlags & 0x340L) != 0) {
                    if(showSearch) {
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                    }
                }
                // Example: 1010 makes the content frame VISIBLE and leaves the message layout and
                // search frame GONE.
                contentFrameVisibility = showContent ? android.view.View.VISIBLE : android.view.View.GONE;
                messageVisibility = showMessage ? android.view.View.VISIBLE : android.view.View.GONE;
                searchFrameVisibility = showSearch ? android.view.View.VISIBLE : android.view.View.GONE;
            }
        }
        // Apply phase: each view is written only when its group's bits were in the snapshot, so a
        // change in one LiveData leaves the other views untouched.
        if ((dirtyFlags & 0x340L) != 0) {
            this.contentFrame.setVisibility(contentFrameVisibility);
            this.searchFrame.setVisibility(searchFrameVisibility);
            this.messageLayout.setVisibility(messageVisibility);
        }
        if ((dirtyFlags & 0x308L) != 0) {
                // The color int is converted by ColorConverters.fromColor before
                // ViewAdapters.setBackground applies it.
                app.adapters.ViewAdapters.setBackground(this.leftButton, app.adapters.ColorConverters.fromColor(leftButtonBackgroundColor));
                this.leftButton.setTextColor(leftButtonTextColor);
        }
        if ((dirtyFlags & 0x310L) != 0) {
                this.leftButton.setVisibility(buttonsVisibility);
                this.rightButton.setVisibility(buttonsVisibility);
        }
        if ((dirtyFlags & 0x320L) != 0) {
                app.adapters.ViewAdapters.setBackground(this.rightButton, app.adapters.ColorConverters.fromColor(rightButtonBackgroundColor));
                this.rightButton.setTextColor(rightButtonTextColor);
        }
        if ((dirtyFlags & 0x304L) != 0) {
                this.backButton.setVisibility(backButtonVisibility);
        }
            // Runs each child's binding pass at the end of every pass, whichever flags were set
            // here.
            androidx.databinding.ViewDataBinding.executeBindingsOn(this.headerRightRefresh);
            androidx.databinding.ViewDataBinding.executeBindingsOn(this.buslineBottom);
    }
}
