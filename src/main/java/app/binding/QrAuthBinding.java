/*
 * Binds the auth-code input layout to an AuthCodeInputViewModel. requestEnabled drives the request
 * button's background, text color, clickability and focusability, and privacyAgreed drives the
 * checkbox. Each change sets a dirty bit: 1 for requestEnabled, 2 for privacyAgreed, 4 for a
 * replaced model and 8 for a full rebind. executeBindings re-reads only the values whose bits are
 * set before writing views.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import adapters.CheckBoxBindings;
import app.adapters.ViewAdapters;
import app.qr.ui.AuthCodeInputViewModel;

public class QrAuthBinding extends AuthCodeInputBaseBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the privacy text layout (slot 4) and the phone input (slot 5) are found by ID. Slots 0
     * to 3 come from layout tags.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.renrarex.android.eldavo.R.id.agree_privacy_text_layout, 4);
        sViewsWithIds.put(com.renrarex.android.eldavo.R.id.input_phone_number, 5);
    }

    /**
     * Starts at -1, but the constructor's invalidateAll resets it to 8.
     */
    private long dirtyFlags = -1L;
    private final TextView buttonText;
    private final ConstraintLayout rootLayout2;

    public QrAuthBinding(DataBindingComponent bindingComponent, View root) {
        // The six slots are 0 root, 1 button frame, 2 button text, 3 checkbox, 4 privacy layout
        // and 5 phone input.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private QrAuthBinding(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings
    ) {
        // localFieldCount 2 matches the observer slots: 0 for requestEnabled and 1 for
        // privacyAgreed.
        super(
                bindingComponent,
                root,
                2,
                (LinearLayout) bindings[4],
                (CheckBox) bindings[3],
                (FrameLayout) bindings[1],
                (EditText) bindings[5]
        );
        // Tags are cleared on the views located through them. The ID-located views at slots 4 and
        // 5 are left alone.
        this.checkBox.setTag(null);
        this.frameLayout.setTag(null);
        rootLayout2 = (ConstraintLayout) bindings[0];
        rootLayout2.setTag(null);
        buttonText = (TextView) bindings[2];
        buttonText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Handles slot 1 (privacyAgreed). A whole-value change (fieldId 0) sets bit 2 and returns true
     * so that a rebind is scheduled; any other ID is ignored.
     */
    private boolean onSecondaryFlagChanged(final LiveData<Boolean> object, final int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        return true;
    }

    /**
     * Follows the same rule for slot 0 (requestEnabled), setting bit 1.
     */
    private boolean onPrimaryFlagChanged(final LiveData<Boolean> object, final int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Cases must match the slots used by updateLiveDataRegistration in executeBindings, and an
        // unknown slot returns false.
        switch (localFieldId) {
            case 0:
                return onPrimaryFlagChanged((LiveData<Boolean>) object, fieldId);
            case 1:
                return onSecondaryFlagChanged((LiveData<Boolean>) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public void setViewModel(AuthCodeInputViewModel viewModel) {
        // Bit 4 is in both masks 13 and 14, so a new model re-reads both flags and moves both
        // observers.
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
        Boolean primaryFlag;
        Drawable buttonBg;
        int buttonTextColor;
        Boolean secondaryFlag;
        boolean isAgreed;
        boolean isRequestEnabled;

        // Copies and clears the flags under the lock, so changes during the pass are kept for the
        // next one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        AuthCodeInputViewModel viewModel = this.viewModel;
        isAgreed = false;
        isRequestEnabled = false;
        buttonBg = null;
        buttonTextColor = 0;

        // 13 is 1|4|8 and 14 is 2|4|8. For example, toggling privacyAgreed leaves flags at 2: 2 &
        // 13 is 0, so the button is untouched, while 2 & 14 updates the checkbox.
        if ((dirtyFlags & 15L) != 0L) {
            if ((dirtyFlags & 13L) != 0L) {
                LiveData<Boolean> liveData = viewModel != null ? viewModel.requestEnabled : null;
                // Moves the slot-0 observer to the current model's LiveData, or drops it when the
                // model is null.
                this.updateLiveDataRegistration(0, liveData);
                primaryFlag = liveData != null ? liveData.getValue() : null;
                // A null model or an unset value unboxes to false, so the button starts disabled.
                isRequestEnabled = ViewDataBinding.safeUnbox(primaryFlag);
                if ((dirtyFlags & 13L) != 0L) {
                    if (isRequestEnabled) {
                        dirtyFlags |= 32L;
                        dirtyFlags |= 128L;
                    } else {
                        dirtyFlags |= 16L;
                        dirtyFlags |= 64L;
                    }
                }
                // 启用可点击按钮显示不同背景与字色
                buttonBg = AppCompatResources.getDrawable(
                        this.frameLayout.getContext(),
                        isRequestEnabled ? com.renrarex.android.eldavo.R.drawable.selector_qr_auth_bottom_button_bg : com.renrarex.android.eldavo.R.drawable.qr_button_bg_disabled
                );
                // The enabled button gets white text, and the disabled one the platform
                // darker_gray.
                buttonTextColor = ViewDataBinding.getColorFromResource(
                        this.buttonText,
                        isRequestEnabled ? com.renrarex.android.eldavo.R.color.white : android.R.color.darker_gray
                );
            }

            if ((dirtyFlags & 14L) != 0L) {
                LiveData<Boolean> liveData = viewModel != null ? viewModel.privacyAgreed : null;
                updateLiveDataRegistration(1, liveData);
                secondaryFlag = liveData != null ? liveData.getValue() : null;
                // A missing model or value leaves the checkbox unchecked.
                isAgreed = ViewDataBinding.safeUnbox(secondaryFlag);
            }
        }

        // UI绑定
        if ((dirtyFlags & 14L) != 0L) {
            CheckBoxBindings.setChecked(this.checkBox, isAgreed);
        }
        // These four writes all follow isRequestEnabled, so the button's look and its response to
        // taps change together.
        if ((dirtyFlags & 13L) != 0L) {
            ViewAdapters.setBackground(this.frameLayout, buttonBg);
            // Clickability and focusability follow the same flag as the look, so a button that
            // looks disabled also ignores taps.
            this.frameLayout.setClickable(isRequestEnabled);
            this.frameLayout.setFocusable(isRequestEnabled);
            this.buttonText.setTextColor(buttonTextColor);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first pass, because invalidateAll leaves bit 8 set.
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns bit 8 alone, which falls in masks 13 and 14, so the next pass refreshes the
            // checkbox and the button together.
            dirtyFlags = 8L;
        }
        requestRebind();
    }
}
