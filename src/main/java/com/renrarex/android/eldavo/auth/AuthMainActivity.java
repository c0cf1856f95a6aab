/*
 * Shows an intro screen for an authentication flow whose title, description and button text depend
 * on the AUTH_TYPE extra. onPostCreate reads the launch extras and logs the login details when the
 * type is TYPE_USE_LOCATION_INFO. It then applies the texts for the two known types to the
 * toolbar, the description view and the register button. Pressing register forwards AUTH_TYPE to
 * AuthInputUserInfoActivity, plus the login result, user id, upper-cased cert key and auto-login
 * flag for the location type, and finishes this screen. The options menu opens the two boarding
 * screens.
 */
package com.renrarex.android.eldavo.auth;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.renrarex.android.eldavo.R;
import com.renrarex.android.eldavo.ansim.AnsimBaseActivity;
import com.renrarex.android.eldavo.ansim.BoardingPagerActivity;
import com.renrarex.android.eldavo.ansim.BoardingTabActivity;
import com.renrarex.android.eldavo.mech.net.ApiLoginResult;

import logging.AppLog;
import logging.Logger;

public class AuthMainActivity extends AnsimBaseActivity {

	private static final String logTag = AuthMainActivity.class.getSimpleName();

	@BindView(R.id.bg_intro_logo)
	ImageView logoImageView;

	@BindView(R.id.main_toolbar)
	Toolbar main_toolbar;

	@BindView(R.id.auth_main_text_description)
	TextView auth_main_text_description;

	@BindView(R.id.auth_main_button_register)
	Button auth_main_button_register;

	/**
	 * Set in onPostCreate; chooses the texts shown and which extras onClickRegister forwards.
	 */
	private String authType;
	private String title;
	private String description;
	private String buttonText;

	/**
	 * Filled from the launch extras; forwarded only for TYPE_USE_LOCATION_INFO.
	 */
	private ApiLoginResult apiLoginResult;
	private String userId;
	private String certKey;
	private boolean autoLogin;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Only the layout is set here; the texts depend on extras that onPostCreate reads.
		setContentView(R.layout.activity_auth_main);

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_auth_main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		// action_scrolling is consumed with no action, the other two ids open boarding screens,
		// and any other id falls through to the base class.
		switch (id) {
			case R.id.action_scrolling:
				return true;
			case R.id.action_tab_pager:
				startActivity(new Intent(this, BoardingPagerActivity.class));
				return true;
			case R.id.action_tab_actionbarr:
				startActivity(new Intent(this, BoardingTabActivity.class));
				return true;
		}

		return super.onOptionsItemSelected(item);
	}

	@OnClick(R.id.auth_main_button_register)
	void onClickRegister() {

		// Uses the same keys onPostCreate read, so the data passes on under unchanged names.
		Bundle bundle = new Bundle();
		bundle.putString("AUTH_TYPE", authType);

		if (authType.equals("TYPE_USE_LOCATION_INFO")) {
			bundle.putParcelable("API_LOGIN_RESULT", apiLoginResult);
			bundle.putString("userid", userId);
			// The cert key is forwarded upper-cased, for example "ab12" becomes "AB12".
			bundle.putString("certkey", certKey.toUpperCase());
			bundle.putBoolean("autologin", autoLogin);
		}

		Intent intent = new Intent(this, AuthInputUserInfoActivity.class);
		intent.putExtras(bundle);
		startActivity(intent);
		// Finishing removes this screen, so Back from the input screen does not return here.
		finish();
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);

		Bundle bundle = this.getIntent().getExtras();

		this.authType = bundle.getString("AUTH_TYPE");
		this.apiLoginResult = bundle.getParcelable("API_LOGIN_RESULT");
		this.userId = bundle.getString("userid");
		this.certKey = bundle.getString("certkey");
		// getBoolean yields false when the key is absent.
		this.autoLogin = bundle.getBoolean("autologin");

		// The constant goes first, so a null authType skips the block instead of throwing.
		if ("TYPE_USE_LOCATION_INFO".equals(this.authType)) {

			// A missing login result makes the first getter throw; the catch logs it and setup of
			// the screen goes on.
			try {

				// the cert key is masked so that it does not end up in the log
				AppLog.d("[onPostCreate] EXTRA_TYPE_USE_LOCATION_INFO: getServicetype= %s,   getOption1= %s,   getOption3= %s,   getOption7= %s,   getUserno= %s,   getCompanyname= %s,   getLogo= %s,   getCount= %s,   getText_geo= %s,   getUserinfo= %s,   getModifyInfo= %s,   mUserId= %s,   mCertKey= %s,   mAutoLogin= %s",
								this.apiLoginResult.getServiceType(),
								this.apiLoginResult.getOption1(),
								this.apiLoginResult.getOption3(),
								this.apiLoginResult.getOption7(),
								this.apiLoginResult.getUserNo(),
								this.apiLoginResult.getCompanyName(),
								this.apiLoginResult.getLogo(),
								this.apiLoginResult.getCount(),
								this.apiLoginResult.getTextGeo(),
								this.apiLoginResult.getUserInfo(),
								this.apiLoginResult.getModifyTime(),
								this.userId,
								"****",
								this.autoLogin
				);

			} catch (NullPointerException nullpointerException) {
				Logger.error(logTag, "[onPostCreate] EXTRA_TYPE_USE_LOCATION_INFO NullPointerException: " + nullpointerException.getMessage());
			}

		}

		// A null or unknown type leaves title, description and buttonText null, and the views
		// below then receive null text.
		if (this.authType != null) {
			switch (this.authType) {

				case "TYPE_ANSIM":
					this.title = getString(R.string.title_activity_ansim);
					this.description = getString(R.string.ansim_help);
					this.buttonText = getString(R.string.authenticate_parant);
					break;

				case "TYPE_USE_LOCATION_INFO":
					this.title = getString(R.string.agree_use_location_info);
					this.description = getString(R.string.agree_use_location_info_description);
					this.buttonText = getString(R.string.agree_use_location_info);
					break;
			}
		}

		// The title goes on the toolbar before it is installed as the action bar.
		this.main_toolbar.setTitle(this.title);
		setSupportActionBar(this.main_toolbar);

		this.auth_main_text_description.setText(this.description);
		this.auth_main_button_register.setText(this.buttonText);
	}
}
