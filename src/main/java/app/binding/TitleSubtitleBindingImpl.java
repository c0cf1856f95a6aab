/*
 * Binds two strings to a title and subtitle row. setTitle and setSubtitle store a value, set its
 * dirty bit and request a rebind, and executeBindings writes whichever texts are dirty. The title
 * also sets the info icon through QRViewHelper.setUserInfoIcon. The bits are 0x1 for title, 0x2
 * for subtitle and 0x4 for the full rebind from invalidateAll.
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

import com.renrarex.android.eldavo.R;

import app.adapters.TextViewAdapters;
import ui.qr.QRViewHelper;

public class TitleSubtitleBindingImpl extends TitleSubtitleBinding  {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // The info_icon id maps to slot 4 and becomes infoLayout, a FrameLayout. The ImageView kept as
    // infoIcon comes from slot 1, which has no entry here.
    sViewsWithIds.put(R.id.info_icon, 4);
  }
  private final ConstraintLayout rootLayout;
  private final ImageView infoIcon;

  public TitleSubtitleBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 5 slots: the root, the icon image, the two texts and the info layout.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private TitleSubtitleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 3 becomes titleText and slot 2 becomes subtitleText.
    super(bindingComponent, root, 0
        , (FrameLayout) bindings[4]
        , (TextView) bindings[3]
        , (TextView) bindings[2]
        );
    // executeBindings writes these two texts, so their marker tags are cleared just like those of
    // the privately held views.
    this.titleText.setTag(null);
    this.subtitleText.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.infoIcon = (ImageView) bindings[1];
    this.infoIcon.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x4 is in both the 0x5 and 0x6 masks, so a full rebind writes the title, the subtitle
        // and the icon.
        mDirtyFlags = 0x4L;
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
  public void setTitle(String Title) {
    this.title = Title;
    synchronized(this) {
      // Only the title bit is set, so the next pass leaves the subtitle alone.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(4);
    super.requestRebind();
  }
  @Override
  public void setSubtitle(String Subtitle) {
    this.subtitle = Subtitle;
    synchronized(this) {
      // Only the subtitle bit is set, so the title and icon are not touched.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(5);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // The mask is taken and cleared under the lock, so a setter called during the pass marks
        // the next one.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
        // The strings are read once into locals, so the text and the icon use the same title.
        String title = this.title;
        String subtitle = this.subtitle;

        // 0x5 matches a title change or a full rebind. For example, after setSubtitle alone the
        // mask is 0x2, this block is skipped, and the title and icon stay as they were.
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewAdapters.setText(this.titleText, title);
            // The icon is updated whenever the title text is, with the same title value, including
            // null.
            QRViewHelper.setUserInfoIcon(this.infoIcon, title);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewAdapters.setText(this.subtitleText, subtitle);
        }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): title
      flag 1 (0x2L): subtitle
      flag 2 (0x4L): null
    flag mapping end*/
}
