package alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.renrarex.android.eldavo.push.PushBroadcastReceiver;

import java.util.Calendar;

/**
 * Arrival alarms of favourite routes. push.AlarmSetActivity sets them: a repeating alarm a
 * weekday, each through its own PendingIntent (PushBroadcastReceiver, action SCHEDULE_RECEIVE,
 * request code 4, data eldavo-alarm://route/ROUTE_NO/DAY_OF_WEEK), which carries the route in its
 * extras.
 */
public class AlarmHelper {

    static final String ACTION_SCHEDULE_RECEIVE = "com.renrarex.android.eldavo.intent.SCHEDULE_RECEIVE";
    static final int REQUEST_CODE = 4;

    /**
     * Cancels the arrival alarms of a route, one a weekday. AlarmManager matches the PendingIntent
     * by action, data, receiver and request code, not by extras.
     */
    public static void cancelRouteAlarm(Context context, String routeNo) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        for (int day = Calendar.SUNDAY; day <= Calendar.SATURDAY; day++) {
            Intent intent = alarmIntent(context, routeNo, day);
            int flags = PendingIntent.FLAG_NO_CREATE;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                flags |= PendingIntent.FLAG_IMMUTABLE;
            }
            PendingIntent sender = PendingIntent.getBroadcast(context, REQUEST_CODE, intent, flags);
            if (sender != null) {
                alarmManager.cancel(sender);
                sender.cancel();
            }
        }
    }

    /** A route's alarm on a weekday, as AlarmManager matches it: action, data and receiver. */
    public static Intent alarmIntent(Context context, String routeNo, int day) {
        return new Intent(ACTION_SCHEDULE_RECEIVE, Uri.parse("eldavo-alarm://route/" + routeNo + "/" + day),
                context, PushBroadcastReceiver.class);
    }

    public static void onFavoriteRemoved(Context context, String routeNo) {
        cancelRouteAlarm(context, routeNo);
    }
}
