/*
 * Holds typed references to a loading layout's progress bar and message text. The constructor sets
 * them once from views a subclass has already found.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class LoadingBinding extends ViewDataBinding {
  public final ProgressBar progressBar;

  public final TextView loadingText;

  protected LoadingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar progressBar, TextView loadingText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
    this.loadingText = loadingText;
  }
}
