/*
 * Binds the intro screen's logo, toolbar, description text and register button into fields of the
 * target activity, and routes taps on the register button to onClickRegister through a debounced
 * listener. unbind clears those fields, detaches the listener and then calls the base unbind; it
 * throws if called a second time.
 */
package com.renrarex.android.eldavo.auth;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrarex.android.eldavo.R;
import com.renrarex.android.eldavo.ansim.AnsimBaseActivity_ViewBinding;

public class AuthMainActivity_ViewBinding extends AnsimBaseActivity_ViewBinding {
  /**
   * Null after unbind; the null check there relies on it.
   */
  private AuthMainActivity target;

  private View buttonRegisterView;

  public AuthMainActivity_ViewBinding(final AuthMainActivity target, View source) {
    super(target, source);

    this.target = target;

    target.logoImageView = Utils.findRequiredViewAsType(source, R.id.bg_intro_logo, "field 'logoImageView'", ImageView.class);
    target.main_toolbar = Utils.findRequiredViewAsType(source, R.id.main_toolbar, "field 'main_toolbar'", Toolbar.class);
    target.auth_main_text_description = Utils.findRequiredViewAsType(source, R.id.auth_main_text_description, "field 'auth_main_text_description'", TextView.class);
    // Fetched as a plain View because it serves both the button field and the click handler.
    View view = Utils.findRequiredView(source, R.id.auth_main_button_register, "field 'auth_main_button_register' and method 'onClickRegister'");
    target.auth_main_button_register = Utils.castView(view, R.id.auth_main_button_register, "field 'auth_main_button_register'", Button.class);
    buttonRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickRegister();
      }
    });
  }

  @Override
  public void unbind() {
    AuthMainActivity target = this.target;
    // A second unbind fails here rather than on a null view below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.logoImageView = null;
    target.main_toolbar = null;
    target.auth_main_text_description = null;
    target.auth_main_button_register = null;

    // Removing the listener drops its captured reference to the activity.
    buttonRegisterView.setOnClickListener(null);
    buttonRegisterView = null;

    super.unbind();
  }
}
