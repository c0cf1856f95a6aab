package alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

/**
 * Arrival alarms of favourite routes. push.AlarmSetActivity sets them: a repeating alarm a
 * weekday, each through the same PendingIntent (PushBroadcastReceiver, action SCHEDULE_RECEIVE,
 * request code 4), which carries the route in its extras.
 */
public class AlarmHelper {

    static final String ACTION_SCHEDULE_RECEIVE = "com.renrarex.android.eldavo.intent.SCHEDULE_RECEIVE";
    static final String RECEIVER = "com.renrarex.android.eldavo.push.PushBroadcastReceiver";
    static final int REQUEST_CODE = 4;

    /**
     * Cancels the arrival alarms of a route that is no longer a favourite. AlarmManager matches
     * the PendingIntent by action, receiver and request code, not by extras, so this cancels the
     * alarm that AlarmSetActivity set, whichever route it was set for.
     */
    public static void cancelRouteAlarm(Context context, String routeNo) {
        Intent intent = new Intent(ACTION_SCHEDULE_RECEIVE);
        intent.setClassName(context, RECEIVER);
        int flags = PendingIntent.FLAG_NO_CREATE;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        PendingIntent sender = PendingIntent.getBroadcast(context, REQUEST_CODE, intent, flags);
        if (sender == null) {
            return;
        }
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(sender);
        sender.cancel();
    }

    public static void onFavoriteRemoved(Context context, String routeNo) {
        cancelRouteAlarm(context, routeNo);
    }
}
