/*
 * Shows the general preference screen and keeps a few related settings consistent while it is
 * visible. A listener registered in onResume and removed in onPause watches preference changes:
 * the push-enabled checkbox turns the push-filter checkbox on or off, and when push is enabled
 * while system notifications are blocked, a dialog guides the user to the system settings. The
 * interval and route-header preferences show their current value as their summary, through one
 * shared change listener.
 */
package app.settings;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.widget.Toast;

import com.renrarex.android.eldavo.R;

import appui.AppUtils;
import logging.AppLog;

public class SettingsFragment extends PreferenceFragment implements SharedPreferences.OnSharedPreferenceChangeListener {

	private CheckBoxPreference pushFilterPref;
	private CheckBoxPreference pushEnabledPref;

	/**
	 * Registered only between onResume and onPause, so changes made while the screen is hidden are
	 * not handled here.
	 */
	private SharedPreferences.OnSharedPreferenceChangeListener prefsListener = new SharedPreferences.OnSharedPreferenceChangeListener() {
		@Override
		public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
			AppLog.debugWithArgs("[mPreferenceChangeListener][onSharedPreferenceChanged] key= %s", key);
			if (key.equals("key_all_routes_enabled")) {
				Toast.makeText(getActivity(), R.string.text_effect_next_time, Toast.LENGTH_SHORT).show();
			} else if (key.equals("key_push_enabled_preference")) {
				// Reads the saved value instead of taking the key alone, because the same key
				// fires on both check and uncheck; a missing key counts as enabled.
				boolean pushEnabled = sharedPreferences.getBoolean("key_push_enabled_preference", true);
				if (!pushEnabled) {
					// Turning push off also clears the filter option, so it cannot stay checked
					// while it is disabled.
					pushFilterPref.setChecked(false);
				}
				pushFilterPref.setEnabled(pushEnabled);
				if (pushEnabled) {
					showPermissionDialog();
				}
			}
		}
	};

	/**
	 * Shared by every bound preference. For a ListPreference the summary becomes the entry label
	 * for the stored value (for example the value "30" shows whichever entry maps to "30"), or no
	 * summary if the value is not in the list. Other preferences show the raw value. Returning
	 * true lets the new value be saved.
	 */
	private static Preference.OnPreferenceChangeListener summaryUpdater = new Preference.OnPreferenceChangeListener() {
		@Override
		public boolean onPreferenceChange(Preference preference, Object value) {
			String valueText = value.toString();
			if (preference instanceof ListPreference) {
				ListPreference listPreference = (ListPreference) preference;
				int index = listPreference.findIndexOfValue(valueText);
				preference.setSummary((index >= 0) ? listPreference.getEntries()[index] : null);
			} else {
				preference.setSummary(valueText);
			}
			return true;
		}
	};

	private static void bindSummary(Preference preference) {
		preference.setOnPreferenceChangeListener(summaryUpdater);

		Context context = preference.getContext();
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		// Runs the updater once by hand so the summary is correct on first display; without this
		// it would only appear after the first change. A missing key is passed as an empty string.
		summaryUpdater.onPreferenceChange(preference, prefs.getString(preference.getKey(), ""));
	}

	private void goToAppSettings(DialogInterface dialog, int which) {
		AppUtils.openNotificationSettings(getContext());
		dialog.dismiss();
	}

	private void recheckPermission(DialogInterface dialog, int which) {
		// Syncs the checkbox with the real system state. If this unchecks it while prefsListener
		// is registered, the saved change runs that listener again, which then disables the filter
		// option.
		pushEnabledPref.setChecked(AppUtils.isNotificationEnabled(getContext()));
		dialog.dismiss();
	}

	private void showPermissionDialog() {
		// Only reached when push is being enabled; if system notifications are already allowed, no
		// dialog appears.
		if (!AppUtils.isNotificationEnabled(getContext())) {
			StringBuilder message = new StringBuilder();
			message.append(String.format(getString(R.string.permission_message_request), getString(R.string.notification_function), getString(R.string.notification)))
				   .append("\n\n")
				   .append(getString(R.string.permission_allow_guide));
			new AlertDialog.Builder(getContext())
				.setTitle(R.string.permission_settings)
				.setMessage(message)
				.setPositiveButton(android.R.string.ok, (dialog, which) -> goToAppSettings(dialog, which))
				.setNegativeButton(R.string.dialog_cancel, (dialog, which) -> recheckPermission(dialog, which))
				.setCancelable(false)
				.show();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppLog.debug("[onCreate]");
		// The preferences must be inflated before findPreference below can return them.
		addPreferencesFromResource(R.xml.pref_general);

		pushFilterPref = (CheckBoxPreference) findPreference("key_push_filter_enabled_preference");
		pushEnabledPref = (CheckBoxPreference) findPreference("key_push_enabled_preference");

		bindSummary(findPreference("key_auto_fetch_interval2"));
		bindSummary(findPreference("key_route_header_type"));
	}

	@Override
	public void onPause() {
		super.onPause();
		// Paired with the registration in onResume.
		getPreferenceManager().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(prefsListener);
	}

	@Override
	public void onResume() {
		super.onResume();
		AppLog.debug("[onResume]");
		SharedPreferences prefs = getPreferenceManager().getSharedPreferences();
		// Forces the checkbox off when the system blocks notifications. This runs before the
		// listener is registered, so it neither triggers the permission dialog nor changes the
		// filter option through prefsListener.
		if (!AppUtils.isNotificationEnabled(getContext())) {
			pushEnabledPref.setChecked(false);
		}
		boolean pushEnabled = prefs.getBoolean("key_push_enabled_preference", true);
		pushFilterPref.setEnabled(pushEnabled);

		// Registered last, after the adjustments above, so it reacts only to changes the user
		// makes.
		prefs.registerOnSharedPreferenceChangeListener(prefsListener);
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String s) {
	}
}
