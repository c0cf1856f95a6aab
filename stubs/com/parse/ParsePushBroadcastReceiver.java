// Stand-in for the Parse Android SDK's push receiver (the SDK is not served by Maven Central). No push server is
// rebuilt: a push is the intent the system delivers (action com.parse.push.intent.RECEIVE with the payload JSON
// under com.parse.Data); onReceive hands it to onPushReceive, which posts the notification getNotification
// builds (the app's receiver builds them). The notification's delete intent comes back as
// com.parse.push.intent.DELETE, its open as OPEN.
package com.parse;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;

import org.json.JSONObject;

import java.util.Random;

public class ParsePushBroadcastReceiver extends BroadcastReceiver {
    public static final String ACTION_PUSH_RECEIVE = "com.parse.push.intent.RECEIVE";
    public static final String ACTION_PUSH_OPEN = "com.parse.push.intent.OPEN";
    public static final String ACTION_PUSH_DELETE = "com.parse.push.intent.DELETE";
    public static final String KEY_PUSH_DATA = "com.parse.Data";
    private static final String CHANNEL_ID = "parse_push";
    private static final Random random = new Random();

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (ACTION_PUSH_RECEIVE.equals(action)) {
            onPushReceive(context, intent);
        } else if (ACTION_PUSH_OPEN.equals(action)) {
            onPushOpen(context, intent);
        } else if (ACTION_PUSH_DELETE.equals(action)) {
            onPushDismiss(context, intent);
        }
    }

    /** Posts the notification that getNotification builds, if it builds one. */
    protected void onPushReceive(Context context, Intent intent) {
        NotificationCompat.Builder builder = getNotification(context, intent);
        if (builder != null) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.notify(random.nextInt(Integer.MAX_VALUE), builder.build());
        }
    }

    protected void onPushOpen(Context context, Intent intent) {
    }

    protected void onPushDismiss(Context context, Intent intent) {
    }

    protected Class<? extends Activity> getActivity(Context context, Intent intent) {
        return null;
    }

    protected int getSmallIconId(Context context, Intent intent) {
        return 0;
    }

    protected Bitmap getLargeIcon(Context context, Intent intent) {
        return null;
    }

    /** The app's receiver builds its own notifications from its own reading of the payload. */
    protected NotificationCompat.Builder getNotification(Context context, Intent intent) {
        return null;
    }

    protected JSONObject getPushData(Intent intent) {
        return null;
    }

    protected Intent getDeleteIntent(Bundle extras, String packageName) {
        return new Intent(ACTION_PUSH_DELETE).putExtras(extras).setPackage(packageName);
    }

    protected NotificationChannel getNotificationChannel(Context context, Intent intent) {
        return new NotificationChannel(CHANNEL_ID, "Push notifications", NotificationManager.IMPORTANCE_DEFAULT);
    }

    protected void createNotificationChannel(Context context, NotificationChannel channel) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.createNotificationChannel(channel);
    }
}
