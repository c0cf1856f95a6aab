/*
 * Binds the views of the user-info input screen into fields of the target activity and routes two
 * clicks, on the terms area and on the auth-code request button, to its handler methods. The
 * constructor looks up each view by id and fails with an exception when one is missing or has the
 * wrong type, so the layout must contain every id used here. unbind undoes the work in order: it
 * clears the activity's fields, detaches both click listeners and then lets the base binding clear
 * its own part. It may run once per binding, since a second call throws.
 */
package com.renrarex.android.eldavo.auth;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.renrarex.android.eldavo.R;
import com.renrarex.android.eldavo.ansim.AnsimBaseActivity_ViewBinding;

public class AuthInputUserInfoActivity_ViewBinding extends AnsimBaseActivity_ViewBinding {
  /**
   * Held until unbind; a null value marks the bindings as already cleared.
   */
  private AuthInputUserInfoActivity target;

  /**
   * Kept beside the typed field so unbind can remove the listener from this exact view.
   */
  private View layoutTextTermsView;

  private View buttonRequestAuthcodeView;

  public AuthInputUserInfoActivity_ViewBinding(final AuthInputUserInfoActivity target,
                                               View source) {
    // The base binding fills the fields the activity inherits before the subclass fields are
    // bound.
    super(target, source);

    this.target = target;

    target.main_toolbar = Utils.findRequiredViewAsType(source, R.id.main_toolbar, "field 'main_toolbar'", Toolbar.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkbox_piracy, "field 'checkBox'", CheckBox.class);
    target.text_user_auth_title = Utils.findRequiredViewAsType(source, R.id.auth_input_user_info_text_user_auth_title, "field 'text_user_auth_title'", TextView.class);
    target.textInputLayout1 = Utils.findRequiredViewAsType(source, R.id.text_input_layout1, "field 'textInputLayout1'", TextInputLayout.class);
    target.textInputLayout2 = Utils.findRequiredViewAsType(source, R.id.text_input_layout2, "field 'textInputLayout2'", TextInputLayout.class);
    target.textInputLayout3 = Utils.findRequiredViewAsType(source, R.id.text_input_layout3, "field 'textInputLayout3'", TextInputLayout.class);
    target.edit_text_tag_user_name = Utils.findRequiredViewAsType(source, R.id.edit_text1, "field 'edit_text_tag_user_name'", EditText.class);
    target.edit_text_parent_name = Utils.findRequiredViewAsType(source, R.id.edit_text2, "field 'edit_text_parent_name'", EditText.class);
    target.edit_text_user_phone = Utils.findRequiredViewAsType(source, R.id.edit_text3, "field 'edit_text_user_phone'", EditText.class);
    target.text_piracy = Utils.findRequiredViewAsType(source, R.id.auth_input_user_info_text_piracy, "field 'text_piracy'", TextView.class);
    // Looked up as a plain View first because this one view feeds both a field and a click
    // handler; the message names both, so a missing id reports each use.
    View view = Utils.findRequiredView(source, R.id.auth_input_user_info_layout_text_terms, "field 'layout_text_terms' and method 'onClickTermsOfUse'");
    target.layout_text_terms = Utils.castView(view, R.id.auth_input_user_info_layout_text_terms, "field 'layout_text_terms'", FrameLayout.class);
    layoutTextTermsView = view;
    // ButterKnife's debouncing listener drops clicks that arrive in quick succession, so a double
    // tap calls onClickTermsOfUse once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickTermsOfUse();
      }
    });
    // The same local is reused; the terms view is already saved in layoutTextTermsView.
    view = Utils.findRequiredView(source, R.id.auth_input_user_info_button_request_authcode, "field 'button_request_authcode' and method 'onClickAuthenticate'");
    target.button_request_authcode = Utils.castView(view, R.id.auth_input_user_info_button_request_authcode, "field 'button_request_authcode'", Button.class);
    buttonRequestAuthcodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickAuthenticate();
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local because the field is nulled before the activity's fields are cleared.
    AuthInputUserInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.main_toolbar = null;
    target.checkBox = null;
    target.text_user_auth_title = null;
    target.textInputLayout1 = null;
    target.textInputLayout2 = null;
    target.textInputLayout3 = null;
    target.edit_text_tag_user_name = null;
    target.edit_text_parent_name = null;
    target.edit_text_user_phone = null;
    target.text_piracy = null;
    target.layout_text_terms = null;
    target.button_request_authcode = null;

    // The anonymous listeners capture target, so removing them stops the views from keeping the
    // activity reachable.
    layoutTextTermsView.setOnClickListener(null);
    layoutTextTermsView = null;
    buttonRequestAuthcodeView.setOnClickListener(null);
    buttonRequestAuthcodeView = null;

    // Runs last so the base class clears its own bindings after this subclass.
    super.unbind();
  }
}
