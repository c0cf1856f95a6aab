/*
 * Binds views from the activity's layout into fields of AuthCodeCompareActivity and routes taps on
 * its request-code and complete buttons to the activity's handler methods. The constructor calls
 * the parent binding first, then looks up each view by id, requiring it to be present and of the
 * expected type. The two button views are also kept in this object so that unbind can detach their
 * listeners. unbind reverses the constructor: it nulls the activity's fields, removes the
 * listeners and then calls the parent's unbind. It may be called only once per binding.
 */
package com.renrarex.android.eldavo.auth;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrarex.android.eldavo.R;
import com.renrarex.android.eldavo.ansim.AnsimBaseActivity_ViewBinding;

public class AuthCodeCompareActivity_ViewBinding extends AnsimBaseActivity_ViewBinding {
  private AuthCodeCompareActivity target;

  private View requestCodeButtonView;

  private View completeButtonView;

  public AuthCodeCompareActivity_ViewBinding(AuthCodeCompareActivity target, View view) {
    super(target, view);
    this.target = target;

    target.main_toolbar = Utils.findRequiredViewAsType(view, R.id.main_toolbar, "field 'main_toolbar'", Toolbar.class);
    target.progressBar = Utils.findRequiredViewAsType(view, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.auth_code_compare_description = Utils.findRequiredViewAsType(view, R.id.auth_code_compare_description, "field 'auth_code_compare_description'", TextView.class);
    target.tv_authenticate_help_title = Utils.findRequiredViewAsType(view, R.id.tv_authenticate_help_title, "field 'tv_authenticate_help_title'", TextView.class);
    target.tv_authenticate_help = Utils.findRequiredViewAsType(view, R.id.tv_authenticate_help, "field 'tv_authenticate_help'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(view, R.id.text_phone, "field 'tvPhone'", TextView.class);
    target.etAuthCode = Utils.findRequiredViewAsType(view, R.id.et_authentication_code, "field 'etAuthCode'", EditText.class);
    // Found as a plain View first so the same reference can be cast into the activity field and
    // also kept in requestCodeButtonView for later listener removal.
    View view2 = Utils.findRequiredView(view, R.id.button_request_authcode, "field 'button_request_authcode' and method 'onClickRequestAuthenticateCode'");
    target.button_request_authcode = Utils.castView(view2, R.id.button_request_authcode, "field 'button_request_authcode'", Button.class);
    requestCodeButtonView = view2;
    // The debouncing listener filters repeated taps before forwarding the click to the activity.
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickRequestAuthenticateCode();
      }
    });
    View view3 = Utils.findRequiredView(view, R.id.button_authenticate_complete, "field 'button_authenticate_complete' and method 'onClickAuthenticateComplete'");
    target.button_authenticate_complete = Utils.castView(view3, R.id.button_authenticate_complete, "field 'button_authenticate_complete'", Button.class);
    completeButtonView = view3;
    view3.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickAuthenticateComplete();
      }
    });
  }

  @Override
  public void unbind() {
    AuthCodeCompareActivity target = this.target;
    // A second call fails here because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.main_toolbar = null;
    target.progressBar = null;
    target.auth_code_compare_description = null;
    target.tv_authenticate_help_title = null;
    target.tv_authenticate_help = null;
    target.tvPhone = null;
    target.etAuthCode = null;
    target.button_request_authcode = null;
    target.button_authenticate_complete = null;

    // The anonymous listeners capture target, so they are detached to keep the button views from
    // holding the activity after unbinding.
    requestCodeButtonView.setOnClickListener(null);
    requestCodeButtonView = null;
    completeButtonView.setOnClickListener(null);
    completeButtonView = null;

    // The parent's bindings are cleared last, mirroring the constructor, which sets them up first.
    super.unbind();
  }
}
