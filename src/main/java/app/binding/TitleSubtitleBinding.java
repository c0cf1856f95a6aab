/*
 * Gives typed access to a title, a subtitle and an info FrameLayout, and holds the title and
 * subtitle strings bound to them. A subclass supplies the views and implements the two setters. In
 * TitleSubtitleBindingImpl, each setter stores its string and schedules a rebind.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TitleSubtitleBinding extends ViewDataBinding {
  public final FrameLayout infoLayout;

  public final TextView titleText;

  public final TextView subtitleText;

  protected String title;

  protected String subtitle;

  protected TitleSubtitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout infoLayout, TextView titleText, TextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.infoLayout = infoLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  public abstract void setTitle(String title);

  public abstract void setSubtitle(String subtitle);
}
