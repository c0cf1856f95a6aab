/*
 * Builds SettingsActivity and AboutActivity with a KEY_TITLE extra and checks their titles, the
 * push preferences stored in the default SharedPreferences and the version text. The push tests
 * pin two links: turning push off also turns the filter preference off and disables it, and when
 * the system blocks notifications the settings open with push off, both on screen and in storage.
 */
package com.renrarex.android.eldavo.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Settings and About as MoreFragment opens them (KEY_TITLE). */
@RunWith(RobolectricTestRunner.class)
public class MoreScreensTest {

    /**
     * Builds the settings screen as MoreFragment would, then idles the main looper so the
     * preference fragment is attached before callers look it up.
     */
    private static SettingsActivity openSettings() {
        Intent intent = new Intent().putExtra("KEY_TITLE", "Settings");
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static PreferenceFragment settings(SettingsActivity activity) {
        // The preferences sit in a platform PreferenceFragment placed in android.R.id.content, not
        // in a support fragment.
        return (PreferenceFragment) activity.getFragmentManager().findFragmentById(android.R.id.content);
    }

    @Test
    public void turningPushOffIsStoredWhereTheAppReadsItAndTurnsTheFilterOff() {
        SettingsActivity activity = openSettings();
        assertEquals("Settings", activity.getTitle().toString());
        PreferenceFragment fragment = settings(activity);
        CheckBoxPreference filter = (CheckBoxPreference) fragment.findPreference("key_push_filter_enabled_preference");
        // The filter is turned on first so the test can see the push tap turn it off.
        filter.setChecked(true);

        // the user taps the push row
        ListView list = fragment.getView().findViewById(android.R.id.list);
        // The push preference's order is used as its row position in the adapter and as the
        // clicked item's id.
        int row = fragment.findPreference("key_push_enabled_preference").getOrder();
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        // Defaults of true make these asserts fail when a key is simply absent, so only a stored
        // false passes.
        assertFalse(prefs.getBoolean("key_push_enabled_preference", true));
        assertFalse(prefs.getBoolean("key_push_filter_enabled_preference", true));
        assertFalse(filter.isEnabled());
    }

    @Test
    public void withNotificationsBlockedTheSettingsShowPushOff() {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Blocked before the activity is built, since the settings are expected to open already
        // showing push off.
        shadowOf(manager).setNotificationsEnabled(false);
        SettingsActivity activity = openSettings();
        assertFalse(((CheckBoxPreference) settings(activity).findPreference("key_push_enabled_preference")).isChecked());
        assertFalse(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("key_push_enabled_preference", true));
    }

    @Test
    public void aboutShowsTheTitleAndTheAppsVersion() {
        Intent intent = new Intent().putExtra("KEY_TITLE", "정보");
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class, intent).setup().get();
        assertEquals("정보", activity.getTitle().toString());
        // The first child of the content view must be a TextView whose text ends with the version
        // " 1.0".
        assertTrue(((TextView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0)).getText().toString().endsWith(" 1.0"));
    }
}
