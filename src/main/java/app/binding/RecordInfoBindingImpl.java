/*
 * Binds a QRBoardingItemViewModel to a boarding-record row. Its statusText, detailText and
 * iconState LiveData feed a sub text, a detail text, and a status icon with its own text. A
 * five-bit dirty mask links the steps: setViewModel sets 0x8, each LiveData change sets its own
 * low bit through onFieldChange, and invalidateAll sets 0x10. executeBindings takes and clears the
 * mask under the lock. It then reads only the LiveData whose bit, or the model or full-rebind bit,
 * is set, and writes only the views that depend on it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.renrarex.android.eldavo.R;

import app.adapters.TextViewAdapters;
import ui.qr.QRViewHelper;
import app.qr.ui.QRBoardingItemViewModel;

public class RecordInfoBindingImpl extends RecordInfoBinding  {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Only the icon container has an id entry, at slot 5. mapBindings fills slots 0 to 4 without
    // entries here.
    sViewsWithIds.put(R.id.boarding_icon_layout, 5);
  }
  private final ConstraintLayout rootLayout;
  private final ImageView statusIcon;
  private final TextView statusTextView;
  private final TextView detailTextView;
  private final TextView subTextView;

  public RecordInfoBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 6 slots: the root, the four bound views and the icon container.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private RecordInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 3 is the number of observed LiveData fields. It matches registration slots 0 to 2 used by
    // executeBindings and onFieldChange.
    super(bindingComponent, root, 3
        , (FrameLayout) bindings[5]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.statusIcon = (ImageView) bindings[1];
    this.statusIcon.setTag(null);
    this.statusTextView = (TextView) bindings[2];
    this.statusTextView.setTag(null);
    this.detailTextView = (TextView) bindings[3];
    this.detailTextView.setTag(null);
    this.subTextView = (TextView) bindings[4];
    this.subTextView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x10 alone forces a full rebind. Every read mask in executeBindings includes it, so all
        // three values are re-read and all views are rewritten.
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

  @Override
  public void setViewModel(QRBoardingItemViewModel ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
      // Only 0x8 is set. Because each read mask includes 0x8, the next pass re-reads all three
      // LiveData fields from the new model.
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(8);
    super.requestRebind();
  }


  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot the LiveData was registered under by updateLiveDataRegistration.
    // Any other slot is ignored, and false means no rebind is needed.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelStatusText((LiveData<String>) object, fieldId);
      case 1 :
        return onChangeViewModelDetailText((LiveData<String>) object, fieldId);
      case 2 :
        return onChangeViewModelIconState((LiveData<Integer>) object, fieldId);
    }
    return false;
  }
  // field id 0 stands for a change of the whole value
  private boolean onChangeViewModelStatusText(LiveData<String> ViewModelStatusText, int fieldId) {
    // Only 0x1 is set. A mask of 0x1 passes the 0x19 test but not 0x1a or 0x1c, so only the sub
    // text is refreshed.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelDetailText(LiveData<String> ViewModelDetailText, int fieldId) {
    // 0x2 matches only the 0x1a tests, so only the detail text is rewritten.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelIconState(LiveData<Integer> ViewModelIconState, int fieldId) {
    // 0x4 matches only the 0x1c tests, so the icon and the status text are redrawn together.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // The mask is copied and reset under the lock. A change that arrives during the pass sets
    // fresh bits and is kept for the next pass.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
        String viewModelStatusTextValue = null;
        String viewModelDetailTextValue = null;
        int viewModelIconStateValue = 0;
        LiveData<String> viewModelStatusText = null;
        LiveData<String> viewModelDetailText = null;
        LiveData<Integer> viewModelIconState = null;
        // The model is read once into a local, so every branch works from the same model even if
        // setViewModel runs meanwhile.
        QRBoardingItemViewModel viewModel = this.viewModel;

        // 0x1f is all five bits, so any pending change enters this read block.
        if ((dirtyFlags & 0x1fL) != 0) {
            if ((dirtyFlags & 0x19L) != 0) {
                if (viewModel != null) {
                    // read viewModel.statusText
                    viewModelStatusText = viewModel.statusText;
                }
                // Registering the current model's LiveData moves the observer off an earlier
                // model's field. With a null model, null is registered and slot 0 stops observing.
                updateLiveDataRegistration(0, viewModelStatusText);

                // A null model or LiveData leaves the value null, and the sub text is then set to
                // null.
                if (viewModelStatusText != null) {
                    // read viewModel.statusText.getValue()
                    viewModelStatusTextValue = viewModelStatusText.getValue();
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                if (viewModel != null) {
                    // read viewModel.detailText
                    viewModelDetailText = viewModel.detailText;
                }
                updateLiveDataRegistration(1, viewModelDetailText);

                if (viewModelDetailText != null) {
                    // read viewModel.detailText.getValue()
                    viewModelDetailTextValue = viewModelDetailText.getValue();
                }
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                if (viewModel != null) {
                    // read viewModel.iconState
                    viewModelIconState = viewModel.iconState;
                }
                // Just below, safeUnbox turns a missing model, LiveData or value into 0, so the
                // icon helpers always receive an int.
                updateLiveDataRegistration(2, viewModelIconState);

                // read ViewDataBinding.safeUnbox(viewModel.iconState.getValue())
                viewModelIconStateValue = ViewDataBinding.safeUnbox(viewModelIconState != null ? viewModelIconState.getValue() : null);
            }
        }
        // Both status views depend only on iconState, so they share one test. For example, a
        // detailText change alone (mask 0x2) skips them.
        if ((dirtyFlags & 0x1cL) != 0) {
            QRViewHelper.setBadgeBackground(this.statusIcon, viewModelIconStateValue);
            QRViewHelper.setBoardingText(this.statusTextView, viewModelIconStateValue);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            TextViewAdapters.setText(this.detailTextView, viewModelDetailTextValue);
        }
        // statusText is written to subTextView. statusTextView is written from iconState above.
        if ((dirtyFlags & 0x19L) != 0) {
            TextViewAdapters.setText(this.subTextView, viewModelStatusTextValue);
        }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel.statusText
      flag 1 (0x2L): viewModel.detailText
      flag 2 (0x4L): viewModel.iconState
      flag 3 (0x8L): viewModel
      flag 4 (0x10L): null
    flag mapping end*/
}
