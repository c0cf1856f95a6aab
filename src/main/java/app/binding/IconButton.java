/*
 * Abstract base for the compare item binding. It keeps the four views found in the layout and the
 * four bound values. A subclass implements the setters, stores the values in these protected
 * fields and applies them to the views in its binding pass.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for layout_boarding_qr_auth_code_compare_item: a titled row showing either its subtitle or an
 * edit text, with an action frame shown while it is clickable.
 */
public abstract class IconButton extends ViewDataBinding {
  public final FrameLayout actionFrame;

  public final View dividerBottom;

  public final EditText editText;

  public final FrameLayout itemTitleLayout;

  /**
   * The bound values are protected so that the subclass's binding pass can read them. The Boolean
   * ones are boxed and stay null until their setter is called.
   */
  protected String title;

  protected String subtitle;

  protected Boolean visible;

  protected Boolean clickable;

  /**
   * _localFieldCount is passed straight through to ViewDataBinding and is the number of observed
   * local fields the subclass registers.
   */
  protected IconButton(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout actionFrame, View dividerBottom, EditText editText, FrameLayout itemTitleLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionFrame = actionFrame;
    this.dividerBottom = dividerBottom;
    this.editText = editText;
    this.itemTitleLayout = itemTitleLayout;
  }

  public abstract void setTitle(String title);

  public abstract void setSubtitle(String subtitle);

  public abstract void setVisible(Boolean visible);

  public abstract void setClickable(Boolean clickable);
}
