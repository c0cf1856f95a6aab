/*
 * Binds a QrUserInfoViewModel's name, group and manage-number LiveData to three included
 * title/subtitle rows inside the LinearLayout. Each LiveData is watched under its own slot, and a
 * change ORs one dirty bit and schedules executeBindings. That method snapshots and clears the
 * bits, re-reads only the matching LiveData and sets that row's subtitle. Row titles come from
 * string resources and are set only on full invalidation, and the included bindings are executed
 * at the end of every pass.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import app.qr.ui.QrUserInfoViewModel;

public class QrUserInfoBinding extends QrUserInfoBaseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewIdMap;
    static {
        includes = new ViewDataBinding.IncludedLayouts(6);
        // The three included rows sit inside the view at slot 1 (the LinearLayout) and fill slots
        // 2, 3 and 4, cast below to nameInfo, groupInfo and manageNumberInfo; the confirm button
        // is slot 5.
        includes.setIncludes(1
            , new String[] {"layout_boarding_qr_user_info", "layout_boarding_qr_user_info", "layout_boarding_qr_user_info"}
            , new int[] {2, 3, 4}
            , new int[] {com.renrarex.android.eldavo.R.layout.layout_boarding_qr_user_info, com.renrarex.android.eldavo.R.layout.layout_boarding_qr_user_info, com.renrarex.android.eldavo.R.layout.layout_boarding_qr_user_info});
        viewIdMap = new SparseIntArray();
        viewIdMap.put(com.renrarex.android.eldavo.R.id.confirm_button, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final TitleSubtitleBinding manageNumberInfo;
    @NonNull
    private final TitleSubtitleBinding nameInfo;
    @NonNull
    private final TitleSubtitleBinding groupInfo;
    // dirty bits: 0x1 name, 0x2 group, 0x4 manage number, 0x8 view model, 0x10 all
    private long dirtyFlags = -1;

    public QrUserInfoBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includes, viewIdMap));
    }
    private QrUserInfoBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local field slots: 0 name, 1 group, 2 manage number. These are the indexes used by
        // updateLiveDataRegistration and onFieldChange.
        super(bindingComponent, root, 3
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.groupInfo = (TitleSubtitleBinding) bindings[3];
        setContainedBinding(this.groupInfo);
        this.manageNumberInfo = (TitleSubtitleBinding) bindings[4];
        setContainedBinding(this.manageNumberInfo);
        this.nameInfo = (TitleSubtitleBinding) bindings[2];
        setContainedBinding(this.nameInfo);
        this.linearLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Handles only fieldId 0, marking 0x1 and returning true so a rebind follows. The group and
     * manage-number handlers below do the same with 0x2 and 0x4.
     */
    private boolean onChangeViewModelName(LiveData<String> viewModelName, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelGroup(LiveData<String> viewModelGroup, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelManageNumber(LiveData<String> viewModelManageNumber, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Passes the owner to the three rows so LiveData in their own bindings is observed under
        // the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        this.nameInfo.setLifecycleOwner(lifecycleOwner);
        this.groupInfo.setLifecycleOwner(lifecycleOwner);
        this.manageNumberInfo.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setViewModel(@Nullable QrUserInfoViewModel viewModel) {
        // Bit 0x8 lies in all three read masks (0x19, 0x1a, 0x1c), so the next pass re-reads every
        // field of the new model; a null model leaves all subtitles null. Titles are not reset,
        // since 0x10 is not set.
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending while this binding has bits set or any of its three rows does.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (nameInfo.hasPendingBindings()) {
            return true;
        }
        if (groupInfo.hasPendingBindings()) {
            return true;
        }
        if (manageNumberInfo.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        // Sets 0x10 outright. As 0x10 is part of every mask, the next pass reads all three fields
        // and also applies the row titles.
        synchronized (this) {
            dirtyFlags = 0x10L;
        }
        nameInfo.invalidateAll();
        groupInfo.invalidateAll();
        manageNumberInfo.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelName((LiveData) object, fieldId);
            case 1 :
                return onChangeViewModelGroup((LiveData) object, fieldId);
            case 2 :
                return onChangeViewModelManageNumber((LiveData) object, fieldId);
        }
        return false;
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Swapped out under the lock so changes arriving mid-pass are kept for the next pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        QrUserInfoViewModel viewModel = this.viewModel;
        String nameValue = null;
        String groupValue = null;
        String manageNumberValue = null;

        // 0x1f covers every defined bit, and each inner block pairs one field bit with 0x8 and
        // 0x10. Example: a group update sets 0x2; 0x2 & 0x1a is non-zero while 0x2 & 0x19 and 0x2
        // & 0x1c are zero, so only group is re-read and only groupInfo's subtitle changes.
        if ((dirtyFlags & 0x1fL) != 0) {
            if ((dirtyFlags & 0x19L) != 0) {
                LiveData<String> viewModelName = viewModel != null ? viewModel.name : null;
                // Passing null when the model is absent drops any observer on slot 0; otherwise
                // the listener moves to this LiveData.
                updateLiveDataRegistration(0, viewModelName);
                if (viewModelName != null) {
                    nameValue = viewModelName.getValue();
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                LiveData<String> viewModelGroup = viewModel != null ? viewModel.group : null;
                updateLiveDataRegistration(1, viewModelGroup);
                if (viewModelGroup != null) {
                    groupValue = viewModelGroup.getValue();
                }
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                LiveData<String> viewModelManageNumber = viewModel != null ? viewModel.manageNumber : null;
                updateLiveDataRegistration(2, viewModelManageNumber);
                if (viewModelManageNumber != null) {
                    manageNumberValue = viewModelManageNumber.getValue();
                }
            }
        }
        // nameValue stays null unless the LiveData exists and holds a value, so the row's subtitle
        // is cleared in that case.
        if ((dirtyFlags & 0x19L) != 0) {
            nameInfo.setSubtitle(nameValue);
        }
        // The resource titles are constants, so they are set only on a full invalidation, not on
        // model or field changes.
        if ((dirtyFlags & 0x10L) != 0) {
            nameInfo.setTitle(getRoot().getResources().getString(com.renrarex.android.eldavo.R.string.description_user_info_name));
            groupInfo.setTitle(getRoot().getResources().getString(com.renrarex.android.eldavo.R.string.description_user_info_group));
            manageNumberInfo.setTitle(getRoot().getResources().getString(com.renrarex.android.eldavo.R.string.description_user_info_manage_no));
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            groupInfo.setSubtitle(groupValue);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            manageNumberInfo.setSubtitle(manageNumberValue);
        }
        // Executes the rows after their titles and subtitles were set, so the values reach their
        // views within this pass.
        ViewDataBinding.executeBindingsOn(nameInfo);
        ViewDataBinding.executeBindingsOn(groupInfo);
        ViewDataBinding.executeBindingsOn(manageNumberInfo);
    }

}
