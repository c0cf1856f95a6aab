/*
 * Lets the user pick a time and weekdays for a repeating weekly notification about one favourite
 * bus route, and sets or cancels one AlarmManager alarm per weekday. onCreate reads the favourite
 * route from the launching intent and looks up its full bus-route row. Both the Done button and
 * the push switch pass the picker's time and that row to WeekdayAlarmView.applySchedule. Each
 * weekday box decides whether its day is scheduled or cancelled, but the shared push switch
 * overrides this, so switching off cancels every day. The on/off state is also saved to default
 * shared preferences under a key for each route number.
 */
package com.renrarex.android.eldavo.push;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TimePicker;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.renrarex.android.eldavo.R;
import com.eldavo.android.mech.db.TBLBUSROUTERecord;
import com.eldavo.android.mech.db.TBLFAVORITEROUTERecord;
import com.eldavo.android.mech.db.BusDBContract;
import com.renrarex.android.eldavo.ansim.AnsimBaseActivity;
import com.renrarex.android.eldavo.favorites.FavoritesFragment;
import logging.Logger;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import alarm.AlarmHelper;
import alarm.PreferenceKeys;
import appui.AppUtils;

/**
 * 알람 설정
 */
public class AlarmSetActivity extends AnsimBaseActivity implements CompoundButton.OnCheckedChangeListener {

    /**
     * Log tag, read through getTag by the inner view.
     */
    private static final String TAG4 = AlarmSetActivity.class.getSimpleName();

    /**
     * Not placed in any layout: it is a holder that wraps the seven checkboxes found inside
     * R.id.ll_weekday and owns the alarm logic. Being an inner class, it reads the activity's
     * pushSwitch when scheduling.
     */
    public class WeekdayAlarmView extends LinearLayout {
        private CheckBox sunBox;
        Context context;

        private CheckBox monBox;
        private CheckBox tueBox;
        private CheckBox wedBox;
        private CheckBox thuBox;
        private CheckBox friBox;
        private CheckBox satBox;
        /**
         * Route whose alarms the day methods set or cancel. applySchedule and setTBLBUSROUTERecord
         * assign it, so it must be set before scheduleDay or cancelDay runs.
         */
        TBLBUSROUTERecord route;
        AlarmManager alarmManager;

        public WeekdayAlarmView(Context context) {
            super(context);
            this.context = context;
            this.alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        }

        /**
         * Cancelling matches on action, data, target and request code, not extras, so the
         * calendar's weekday selects the alarm.
         */
        private void cancelAlarm(TBLBUSROUTERecord route, Calendar t) {
            PendingIntent sender = createAlarmIntent(route, t);
            alarmManager.cancel(sender);
        }

        /**
         * Builds the next moment of the given weekday at hourOfDay:minute with zero seconds, then
         * either sets a weekly alarm from it or cancels that day's alarm, depending on the push
         * switch.
         */
        private void scheduleDay(int day, int hourOfDay, int minute) {
            Calendar calendar = Calendar.getInstance();

            // Setting DAY_OF_WEEK moves to that day inside the current calendar week, which may
            // lie in the past.
            calendar.set(Calendar.DAY_OF_WEEK, day);
            calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
            calendar.set(Calendar.MINUTE, minute);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);

            long timeInMillis = calendar.getTimeInMillis();
            long currentTimeMillis = System.currentTimeMillis();
            // A past time is pushed one week ahead, for example Monday 08:00 chosen on a
            // Wednesday, or today's weekday at an hour already gone. The lenient calendar rolls
            // the date over month ends.
            if (timeInMillis < currentTimeMillis) {
                calendar.set(Calendar.DATE, calendar.get(Calendar.DATE) + 7);
            }

            Logger.log(AlarmSetActivity.getTag(), "-setRepeating Alarm: " + calendar.getTime().toLocaleString());
            // With the switch off, even checked days are cancelled, which is how switching off
            // clears every day through applySchedule.
            if (pushSwitch.isChecked()) {
                setRepeatingAlarm(route, calendar);
            } else {
                cancelAlarm(route, calendar);
            }
        }

        /**
         * Each route's weekday has its own PendingIntent: the data names the route and the day
         * (built by alarm.AlarmHelper.alarmIntent, which also cancels them). FLAG_UPDATE_CURRENT swaps in the
         * latest extras.
         */
        private PendingIntent createAlarmIntent(TBLBUSROUTERecord route, Calendar t) {
            Intent i = AlarmHelper.alarmIntent(context, String.valueOf(route.getROUTENO()), t.get(Calendar.DAY_OF_WEEK));
            // The extras carry the push type and the route's user, route number, car number and
            // name for the receiver; timestamp is the alarm time as a locale-formatted string.
            i.putExtra("ub_push_type", 4);
            i.putExtra("USER_NO", route.getUSERNO());
            i.putExtra("ROUTE_NO", route.getROUTENO());
            i.putExtra("CAR_NO", route.getCARNO());
            i.putExtra("ROUTE_NAME", route.getROUTENAME());

            i.putExtra("timestamp", t.getTime().toLocaleString());

            PendingIntent sender;
            // From Android 12 a PendingIntent must state its mutability, so FLAG_IMMUTABLE is
            // added there. Request code 4 is shared by every day and route.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                sender = PendingIntent.getBroadcast(context, 4, i, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            } else {
                sender = PendingIntent.getBroadcast(context, 4, i, PendingIntent.FLAG_UPDATE_CURRENT);
            }
            return sender;
        }

        private void setRepeatingAlarm(TBLBUSROUTERecord route, Calendar t) {
            PendingIntent sender = createAlarmIntent(route, t);
            // Seven days, 604,800,000 ms.
            long interval = TimeUnit.MILLISECONDS.convert(7, TimeUnit.DAYS);
            // RTC_WAKEUP counts wall-clock time and wakes the device to deliver the broadcast.
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP,
                    t.getTimeInMillis(), interval, sender);
        }

        /**
         * Looks up the seven boxes inside view; a null listener leaves them without a change
         * callback. The activity passes itself, so Done's state is recomputed on each toggle.
         */
        public void bindCheckBoxes(View view, CompoundButton.OnCheckedChangeListener listener) {
            sunBox = (CheckBox) view.findViewById(R.id.sun_checkBox);
            monBox = (CheckBox) view.findViewById(R.id.mon_checkBox);
            tueBox = (CheckBox) view.findViewById(R.id.tue_checkBox);
            wedBox = (CheckBox) view.findViewById(R.id.wed_checkBox);
            thuBox = (CheckBox) view.findViewById(R.id.thu_checkBox);
            friBox = (CheckBox) view.findViewById(R.id.fri_checkBox);
            satBox = (CheckBox) view.findViewById(R.id.sat_checkBox);

            if (listener != null) {
                sunBox.setOnCheckedChangeListener(listener);
                monBox.setOnCheckedChangeListener(listener);
                tueBox.setOnCheckedChangeListener(listener);
                wedBox.setOnCheckedChangeListener(listener);
                thuBox.setOnCheckedChangeListener(listener);
                friBox.setOnCheckedChangeListener(listener);
                satBox.setOnCheckedChangeListener(listener);
            }
        }

        /**
         * Checked days are handled by scheduleDay, and unchecked ones are cancelled. The
         * route is stored for the calls that follow.
         */
        public void applySchedule(int hour, int min, TBLBUSROUTERecord route) {
            this.route = route;
            if (sunBox.isChecked()) {
                scheduleDay(Calendar.SUNDAY, hour, min);
            } else {
                cancelDay(Calendar.SUNDAY);
            }
            if (monBox.isChecked()) {
                scheduleDay(Calendar.MONDAY, hour, min);
            } else {
                cancelDay(Calendar.MONDAY);
            }
            if (tueBox.isChecked()) {
                scheduleDay(Calendar.TUESDAY, hour, min);
            } else {
                cancelDay(Calendar.TUESDAY);
            }
            if (wedBox.isChecked()) {
                scheduleDay(Calendar.WEDNESDAY, hour, min);
            } else {
                cancelDay(Calendar.WEDNESDAY);
            }
            if (thuBox.isChecked()) {
                scheduleDay(Calendar.THURSDAY, hour, min);
            } else {
                cancelDay(Calendar.THURSDAY);
            }
            if (friBox.isChecked()) {
                scheduleDay(Calendar.FRIDAY, hour, min);
            } else {
                cancelDay(Calendar.FRIDAY);
            }
            if (satBox.isChecked()) {
                scheduleDay(Calendar.SATURDAY, hour, min);
            } else {
                cancelDay(Calendar.SATURDAY);
            }
        }

        /**
         * Relies on the route stored by applySchedule just before; the time fields are left at the
         * current time.
         */
        private void cancelDay(int day) {
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.DAY_OF_WEEK, day);
            cancelAlarm(route, calendar);
        }

        /**
         * Returns 1 at the first checked box and 0 when none is checked; callers only compare the
         * result with zero.
         */
        public int getCheckCount() {

            if (sunBox.isChecked()) {
                return 1;
            }
            if (monBox.isChecked()) {
                return 1;
            }
            if (tueBox.isChecked()) {
                return 1;
            }
            if (wedBox.isChecked()) {
                return 1;
            }
            if (thuBox.isChecked()) {
                return 1;
            }
            if (friBox.isChecked()) {
                return 1;
            }
            if (satBox.isChecked()) {
                return 1;
            }
            return 0;
        }

        /**
         * Enables or disables the seven boxes only; setControlsEnabled calls it when the push
         * switch changes.
         */
        @Override
        public void setEnabled(boolean enabled) {
            sunBox.setEnabled(enabled);
            monBox.setEnabled(enabled);
            tueBox.setEnabled(enabled);
            wedBox.setEnabled(enabled);
            thuBox.setEnabled(enabled);
            friBox.setEnabled(enabled);
            satBox.setEnabled(enabled);
        }

        /**
         * Sets the route used by later schedule and cancel calls.
         */
        public void setTBLBUSROUTERecord(TBLBUSROUTERecord record) {
            route = record;
        }
    }

    private WeekdayAlarmView weekdayView;

    @BindView(R.id.button_done)
    Button button_done;

    @BindView(R.id.push_switch)
    Switch pushSwitch;

    @BindView(R.id.timePicker)
    TimePicker timePicker;

    /**
     * favoriteRoute comes from the launching intent; busRoute is the matching TBLBUSROUTE row used
     * for the alarms.
     */
    private TBLFAVORITEROUTERecord favoriteRoute;
    private TBLBUSROUTERecord busRoute;

    /**
     * Turning on enables Done only while at least one day is checked.
     */
    private void setControlsEnabled(boolean on) {
        timePicker.setEnabled(on);
        weekdayView.setEnabled(on);
        button_done.setEnabled(on && weekdayView.getCheckCount() > 0);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Called for every weekday box toggle, keeping Done enabled only while at least one day is
        // checked.
        boolean enable = weekdayView.getCheckCount() > 0;
        button_done.setEnabled(enable);
    }

    //도착알림 설정
    @OnClick(R.id.button_done)
    void onClickDoneButton(View v) {
        int hour, min;
        // getCurrentHour gives 0–23 whatever the display mode.
        hour = timePicker.getCurrentHour();
        min = timePicker.getCurrentMinute();

        //schedule
        weekdayView.applySchedule(hour, min, busRoute);
        // Saved after the alarms are set, so the favourites list shows the route as on.
        saveAlarmEnabled(true);

        showToast(AppUtils.getStringById(R.string.text_schedule_notification_set));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alarm_set);

        // Must run before the weekday view is set up, because the schedule code reads pushSwitch
        // and the other views bound here.
        ButterKnife.bind(this);

        weekdayView = new WeekdayAlarmView(this);
        View view = findViewById(R.id.ll_weekday);
        weekdayView.bindCheckBoxes(view, this);

        Intent intent = getIntent();

        // Precondition: the launching intent must carry a "record" extra.
        favoriteRoute = intent.getParcelableExtra("record");

        // First TBLBUSROUTE row whose ROUTE_NO equals the favourite's; its values feed the alarm
        // extras.
        busRoute = com.robotoworks.mechanoid.db.SQuery.newQuery().expr("ROUTE_NO", " = ", favoriteRoute.getROUTENO()
        ).selectFirst(BusDBContract.TBLBUSROUTE.CONTENT_URI);

        View root = findViewById(android.R.id.content);
        // Reuses the favourites list row holder to show the chosen route in this screen's layout.
        FavoritesFragment.FavoriteItemHolder favoriteHolder = new FavoritesFragment.FavoriteItemHolder(root);
        favoriteHolder.bind(favoriteRoute, false, null);
    }

    @OnCheckedChanged(R.id.push_switch)
    void onPushSwitchCheckedChanged(boolean on) {
        // Switching on only enables the controls; no alarm is set until Done is pressed.
        setControlsEnabled(on);

        if (!on) {
            // switching off cancels the alarms of every day
            int hour, min;
            hour = timePicker.getCurrentHour();
            min = timePicker.getCurrentMinute();
            weekdayView.applySchedule(hour, min, busRoute);
            // Stores the off state so the favourites list no longer shows the alarm.
            saveAlarmEnabled(false);
            showToast(AppUtils.getStringById(R.string.text_schedule_notification_turn_off));
        }
    }


    /** The favourites list shows the route's alarm state from this key. */
    private void saveAlarmEnabled(boolean on) {
        // apply() writes asynchronously; the key is built from the favourite's route number as a
        // string.
        PreferenceManager.getDefaultSharedPreferences(this).edit()
                .putBoolean(PreferenceKeys.alarmEnabledKey("" + favoriteRoute.getROUTENO()), on).apply();
    }

    /**
     * Static accessor so the inner view can log under this activity's tag.
     */
    static String getTag() {
        return TAG4;
    }
}
