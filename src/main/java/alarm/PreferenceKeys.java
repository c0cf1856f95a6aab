package alarm;

/**
 * Keys in the default SharedPreferences for the arrival alarms of favourite routes.
 */
public class PreferenceKeys {

    /** Whether the weekly arrival alarm of the route is on (boolean, default false). */
    public static String alarmEnabledKey(String routeNo) {
        return "key_alarm_enabled_" + routeNo;
    }
}
