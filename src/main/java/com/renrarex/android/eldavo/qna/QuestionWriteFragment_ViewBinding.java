/*
 * Binds the write form's three EditTexts and its post button into the fragment by id, throwing if
 * any is missing or of another type. Button clicks go through DebouncingOnClickListener to
 * onViewClicked. unbind clears the fields and the click listener, and can run only once.
 */
package com.renrarex.android.eldavo.qna;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrarex.android.eldavo.R;

public class QuestionWriteFragment_ViewBinding implements Unbinder {
  private QuestionWriteFragment target;

  /**
   * Kept so unbind can detach the click listener from the same button.
   */
  private View viewBtnPostQuestion;

  public QuestionWriteFragment_ViewBinding(final QuestionWriteFragment target, View source) {
    this.target = target;

    View view;
    target.etUsername = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'etUsername'", EditText.class);
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    // The button is looked up once as a plain View, so one lookup serves both the field cast and
    // the click listener.
    view = Utils.findRequiredView(source, R.id.btn_post_question, "field 'btnPostQuestion' and method 'onViewClicked'");
    target.btnPostQuestion = Utils.castView(view, R.id.btn_post_question, "field 'btnPostQuestion'", Button.class);
    viewBtnPostQuestion = view;
    // DebouncingOnClickListener suppresses clicks that arrive in quick succession, so a fast
    // double tap sends one post.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    QuestionWriteFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etUsername = null;
    target.etTitle = null;
    target.etContent = null;
    target.btnPostQuestion = null;

    // Removing the listener stops the button from calling onViewClicked on a fragment whose views
    // were cleared.
    viewBtnPostQuestion.setOnClickListener(null);
    viewBtnPostQuestion = null;
  }
}
