/*
 * Keeps the QR boarding screen's four text views in step with a QrBoardingViewModel. Observer
 * callbacks reach onFieldChange, which sets a dirty bit and requests a pass. executeBindings
 * copies and clears the flags, then re-registers and reads each LiveData whose own bit, the model
 * bit or the full-rebind bit is set. It writes only those views, and hides the stop-info text when
 * its value is null or empty.
 */
package app.binding;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.adapters.TextViewAdapters;
import app.qr.ui.QrBoardingViewModel;

/**
 * Binds the QR boarding layout. Dirty bits: 1 title (countdownText), 2 route (userName), 4 stopInfo
 * (userGroup), 8 plateNumber (manageNo), 16 view model replaced, 32 full rebind.
 */
public class QrCodeBinding extends AbstractQrCodeBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Five views are found by ID: refresh button 5, QR layout 6, QR image 7, user info 8 and
     * records button 9. Slots 0 to 4 come from layout tags.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.renrarex.android.eldavo.R.id.button_refresh_qr, 5);
        sViewsWithIds.put(com.renrarex.android.eldavo.R.id.qr_code_layout, 6);
        sViewsWithIds.put(com.renrarex.android.eldavo.R.id.qr_code_image, 7);
        sViewsWithIds.put(com.renrarex.android.eldavo.R.id.user_info_layout, 8);
        sViewsWithIds.put(com.renrarex.android.eldavo.R.id.button_check_records, 9);
    }

    /**
     * The constructor's invalidateAll replaces -1 with 32.
     */
    private long dirtyFlags = -1L;
    private final TextView titleText;
    private final ConstraintLayout rootLayout;

    public QrCodeBinding(DataBindingComponent bindingComponent, View root) {
        // Ten slots in all, matching the indices used in the constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private QrCodeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 4 reserves one observer slot per LiveData. Arguments are positional, so
        // slot 9 must go first as the records button and slot 5 second as the refresh button.
        super(
                bindingComponent,
                root,
                4,
                (FrameLayout) bindings[9],
                (FrameLayout) bindings[5],
                (ImageView) bindings[7],
                (FrameLayout) bindings[6],
                (TextView) bindings[2],
                (LinearLayout) bindings[8],
                (TextView) bindings[3],
                (TextView) bindings[1]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (TextView) bindings[4];
        // Clears the tags of the views located through them, which are slots 0 to 4.
        this.titleText.setTag(null);
        this.stopInfoText.setTag(null);
        this.plateNumberText.setTag(null);
        this.routeText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Only a whole-value change (fieldId 0) marks bit 4 and schedules a rebind. Other IDs return
     * false.
     */
    private boolean onStopInfoChanged(final LiveData<String> object, final int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 4L;
        }
        return true;
    }

    /**
     * Marks bit 8 under the same fieldId 0 rule.
     */
    private boolean onPlateChanged(final LiveData<String> object, final int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 8L;
        }
        return true;
    }

    /**
     * Marks bit 2 under the same fieldId 0 rule.
     */
    private boolean onRouteChanged(final LiveData<String> object, final int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        return true;
    }

    /**
     * Marks bit 1 under the same fieldId 0 rule.
     */
    private boolean onTitleChanged(final LiveData<String> object, final int fieldId) {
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
        // The slot-to-handler mapping must match the updateLiveDataRegistration IDs in
        // executeBindings: 0 countdownText, 1 userName, 2 userGroup, 3 manageNo.
        switch (localFieldId) {
            case 0:
                return onTitleChanged((LiveData<String>) object, fieldId);
            case 1:
                return onRouteChanged((LiveData<String>) object, fieldId);
            case 2:
                return onStopInfoChanged((LiveData<String>) object, fieldId);
            case 3:
                return onPlateChanged((LiveData<String>) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public void setViewModel(QrBoardingViewModel viewModel) {
        // Bit 16 is in all four field masks, so a new model re-reads every value and moves all
        // four observers.
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 16L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        String title;
        String route;
        String plate;
        String stopInfo;
        int stopInfoVisibility;

        // Copies and clears the flags under the lock, so a change arriving mid-pass sets bits for
        // the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        QrBoardingViewModel viewModel = this.viewModel;
        title = null;
        route = null;
        plate = null;
        stopInfo = null;
        stopInfoVisibility = 0;

        // 63 covers all six bits. Each field mask is its own bit plus 16|32, for example 49 =
        // 1|16|32 and 56 = 8|16|32.
        if ((dirtyFlags & 63L) != 0L) {
            if ((dirtyFlags & 49L) != 0L) {
                LiveData<String> liveData = viewModel != null ? viewModel.countdownText : null;
                // Moves the slot-0 observer to the current model's LiveData, or drops it when the
                // model is null.
                updateLiveDataRegistration(0, liveData);
                title = liveData != null ? liveData.getValue() : null;
            }
            if ((dirtyFlags & 50L) != 0L) {
                LiveData<String> liveData = viewModel != null ? viewModel.userName : null;
                updateLiveDataRegistration(1, liveData);
                route = liveData != null ? liveData.getValue() : null;
            }

            if ((dirtyFlags & 52L) != 0L) {
                LiveData<String> liveData = viewModel != null ? viewModel.userGroup : null;
                updateLiveDataRegistration(2, liveData);
                stopInfo = liveData != null ? liveData.getValue() : null;

                // TextUtils.isEmpty treats null and "" alike. For example, userGroup emitting ""
                // gives visibility 8 (View.GONE), while "A" gives 0 (View.VISIBLE).
                boolean isEmpty = TextUtils.isEmpty(stopInfo);
                if ((dirtyFlags & 52L) != 0L) {
                    dirtyFlags |= isEmpty ? 128L : 64L;
                }
                stopInfoVisibility = isEmpty ? 8 : 0;
            }

            if ((dirtyFlags & 56L) != 0L) {
                LiveData<String> liveData = viewModel != null ? viewModel.manageNo : null;
                updateLiveDataRegistration(3, liveData);
                // With no model, plate stays null and the adapter receives null.
                plate = liveData != null ? liveData.getValue() : null;
            }
        }

        // For example, a countdownText change leaves flags at 1. Only 1 & 49 is nonzero, so only
        // the title is rewritten.
        if ((dirtyFlags & 49L) != 0L) {
            TextViewAdapters.setText(this.titleText, title);
        }
        if ((dirtyFlags & 52L) != 0L) {
            TextViewAdapters.setText(this.stopInfoText, stopInfo);

            // The text is written even when the view is hidden, so showing the view later does not
            // reveal an older value.
            this.stopInfoText.setVisibility(stopInfoVisibility);
        }
        if ((dirtyFlags & 56L) != 0L) {
            TextViewAdapters.setText(this.plateNumberText, plate);
        }
        if ((dirtyFlags & 50L) != 0L) {
            TextViewAdapters.setText(this.routeText, route);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from construction until the first pass, because invalidateAll leaves bit
            // 32 set.
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns bit 32 alone, which lies in every field mask, so the next pass refreshes all
            // four texts.
            dirtyFlags = 32L;
        }
        requestRebind();
    }

}
