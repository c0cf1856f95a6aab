/*
 * Binds the three TextViews of a question row into its view holder by view id. It fails with an
 * error naming the field if a view is missing or of another type. unbind clears those fields and
 * may run only once; a second call throws IllegalStateException.
 */
package com.renrarex.android.eldavo.qna;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrarex.android.eldavo.R;

public class QuestionAdapter$QuestionViewHolder_ViewBinding implements Unbinder {
  private QuestionAdapter.QuestionViewHolder target;

  public QuestionAdapter$QuestionViewHolder_ViewBinding(QuestionAdapter.QuestionViewHolder target,
      View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  public void unbind() {
    QuestionAdapter.QuestionViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes any later unbind call hit the check above.
    this.target = null;

    target.tvTitle = null;
    target.tvDate = null;
    target.tvContent = null;
  }
}
