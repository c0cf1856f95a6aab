package alarm;

import android.content.Intent;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceScreen;
import android.preference.SwitchPreference;

import com.eldavo.android.mech.db.BusDBContract;
import com.eldavo.android.mech.db.TBLFAVORITEROUTERecord;
import com.renrarex.android.eldavo.R;
import com.renrarex.android.eldavo.push.AlarmSetActivity;
import com.robotoworks.mechanoid.db.SQuery;

/**
 * The arrival alarm of one favourite route (arguments route_no, user_no): a switch stored under
 * PreferenceKeys.alarmEnabledKey(routeNo). Turning it on opens AlarmSetActivity, where the
 * weekdays and time are chosen and Done stores it on; turning it off cancels the route's alarms.
 */
public class FavoritesAlarmFragment extends PreferenceFragment implements Preference.OnPreferenceChangeListener {

    private SwitchPreference alarmSwitch;
    private String routeNo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        routeNo = getArguments().getString("route_no");

        PreferenceScreen screen = getPreferenceManager().createPreferenceScreen(getActivity());
        alarmSwitch = new SwitchPreference(getActivity());
        alarmSwitch.setKey(PreferenceKeys.alarmEnabledKey(routeNo));
        alarmSwitch.setTitle(R.string.text_arrival_alarm);
        alarmSwitch.setSummary(R.string.text_arrival_alarm_summary);
        alarmSwitch.setOnPreferenceChangeListener(this);
        screen.addPreference(alarmSwitch);
        setPreferenceScreen(screen);
    }

    @Override
    public void onResume() {
        super.onResume();
        // AlarmSetActivity stores the state when it sets or cancels the alarms
        alarmSwitch.setChecked(getPreferenceManager().getSharedPreferences()
                .getBoolean(alarmSwitch.getKey(), false));
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        if (!(Boolean) newValue) {
            AlarmHelper.cancelRouteAlarm(getActivity(), routeNo);
            return true;
        }
        TBLFAVORITEROUTERecord favorite = SQuery.newQuery()
                .expr("ROUTE_NO", " = ", routeNo)
                .expr("USER_NO", " = ", getArguments().getString("user_no"))
                .selectFirst(BusDBContract.TBLFAVORITEROUTE.CONTENT_URI);
        if (favorite != null) {
            startActivity(new Intent(getActivity(), AlarmSetActivity.class).putExtra("record", favorite));
        }
        // stays off until AlarmSetActivity sets the alarm
        return false;
    }
}
