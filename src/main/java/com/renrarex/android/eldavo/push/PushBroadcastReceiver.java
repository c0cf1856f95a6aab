/*
 * Receives Parse push broadcasts and a scheduled alarm broadcast, turns them into notifications
 * whose tap target depends on the payload's ub_push_type, and reports each received push to the
 * app's server. onReceive sends the alarm action to onAlarmReceive, which checks the route in the
 * local route table, fetches the bus's latest run event, rewrites the intent's com.parse.Data into
 * a type 4 payload and hands it to the base receiver. Parse push actions reach onPushReceive,
 * which logs receipt and then lets the base class call getNotification. getNotification applies
 * the user's push and route-filter preferences and calls buildNotification, which asks getActivity
 * for the target screen. Type 4 notifications are grouped under a summary posted with id 1000.
 */
package com.renrarex.android.eldavo.push;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;
import android.text.format.DateUtils;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.parse.ParseAnalytics;
import com.parse.ParsePushBroadcastReceiver;
import com.renrarex.android.eldavo.R;
import com.renrarex.android.eldavo.ansim.AnsimBaseActivity;
import com.renrarex.android.eldavo.ansim.BoardingPagerActivity;
import com.renrarex.android.eldavo.busline.BuslineDetailActivity;
import com.eldavo.android.mech.db.BusDBContract;
import com.eldavo.android.mech.db.TBLBUSROUTERecord;
import com.renrarex.android.eldavo.notice.NoticeListActivity;
import com.renrarex.android.eldavo.qna.QuestionListActivity;

import cz.msebera.android.httpclient.Header;

import logging.AppLog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

import appui.AppUtils;
import session.UserSession;

public class PushBroadcastReceiver extends ParsePushBroadcastReceiver {

	private static List<CharSequence> pendingTexts = new LinkedList<CharSequence>();
    private static boolean groupSummary = true;

    /**
     * Target screen for type 1 (boarding tag) pushes, kept in one method that getActivity calls.
     */
    private Class<? extends Activity> getBoardingActivity() {
		return BoardingPagerActivity.class;
	}

	/**
	 * Asks the server for the latest run event of one bus and posts a notification on success or
	 * failure. Both callbacks write a type 4 payload into the intent and call the base
	 * onPushReceive directly, so this class's onPushReceive override and its receipt report are
	 * skipped for alarm notifications.
	 */
	private void loadRunStatusDetail(Context context, Intent intent, final String routeName, long usernum, long routeNo, long carNo) {
		RequestParams params = new RequestParams();
		params.put("userno", usernum);
		params.put("route_no", routeNo);
		params.put("car_no", carNo);

		requestApi("run_status_detail", params, new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				AppLog.d("[load_run_status_detail][run_status_detail] onSuccess: {statusCode:" + statusCode + ", response:" + response.toString() + "}");

				// Fallback text saying the route has no real-time run information. It is kept when
				// the response has no event type or its time cannot be parsed.
				String msg = routeName + " 실시간 운행 정보가 없습니다.";

				String eventTime = response.optString("event_time");
				String eventTypeName = response.optString("event_type_name");
				String eventBusStopName = response.optString("event_bus_stop_name");

				try {
					// optString gives "" for a missing key, so a response without event_type_name
					// keeps the fallback. An empty or badly formatted event_time throws
					// ParseException below and also keeps it.
					if (!TextUtils.isEmpty(eventTypeName)) {
						// Turns the server's time into a span relative to now in the device
						// language, e.g. an event five minutes ago becomes "5 minutes ago".
						String tick = DateUtils.getRelativeTimeSpanString(new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.KOREA).parse(eventTime).getTime()).toString();

						// E.g. route "101", stop "Central" and type "arrived" give "[101] Central
						// arrived, 5 minutes ago".
						msg = String.format("[%s] %s %s, %s", routeName, eventBusStopName, eventTypeName, tick);
					}
				} catch (ParseException e) {
					e.printStackTrace();
				}

				// Type 4 makes getNotification group this notification and makes getActivity open
				// the route detail screen.
				intent.putExtra("com.parse.Data", PushBroadcastReceiver.this.buildPushPayload(msg, 4));
				PushBroadcastReceiver.super.onPushReceive(context, intent);
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
				// Forwards to the string overload so a JSON error body ends in the same fallback
				// notification.
				onFailure(statusCode, headers, String.valueOf(errorResponse), throwable);
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				AppLog.e("[load_run_status_detail][run_status_detail] onFailure: {statusCode:" + statusCode + ", responseString:" + responseString + "}");

				String msg = routeName + " 실시간 운행 정보가 없습니다.";
				intent.putExtra("com.parse.Data", PushBroadcastReceiver.this.buildPushPayload(msg, 4));
				PushBroadcastReceiver.super.onPushReceive(context, intent);
			}
		});
	}

	/**
	 * Removes every notification this app has posted, the group summary with id 1000 included.
	 */
	public static void cancelAllNotifications(Context context) {
        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Cancel all notifications
        notificationManager.cancelAll();
    }

    // region Implements

    private void requestApi(String resource, RequestParams params, AsyncHttpResponseHandler responseHandler) {
        // Every server call of this receiver goes through this one helper, and responses arrive on
        // the passed handler.
        AnsimBaseActivity.postToApi(resource, params, responseHandler);
    }

    /**
     * Reports receipt of one push to the server, copying identifiers from the payload and the
     * current preference switches. The result is only logged, so a failed report does not stop the
     * notification.
     */
    private void logPushReceipt(Context context, JSONObject jsonData) {
        AppLog.trace("[receive_check]");

        final String pushType = jsonData.optString("ub_push_type");
        final String pushReceive = jsonData.optString("ub_push_send_id");
        final String routeNo = jsonData.optString("routeno");
        final String busStopCode = jsonData.optString("bus_stop_no");
        final String tagId = jsonData.optString("tag_id");
        final String inquiryNo = jsonData.optString("inquiry_no");

        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        boolean push_onoff = sharedPrefs.getBoolean("key_push_enabled_preference", true);
        boolean route_filter_onoff = sharedPrefs.getBoolean("key_push_filter_enabled_preference", false);

        RequestParams params = new RequestParams();
        params.put("push_type", pushType);
        params.put("push_receive_id", pushReceive);
        params.put("tagid", tagId);
        // Seconds since the epoch, milliseconds divided by 1000, e.g. 1,234,567 ms is sent as
        // 1234.
        params.put("receive_time", Calendar.getInstance().getTime().getTime() / 1000);
        params.put("installationid", UserSession.getInstance().getInstallationId());
        // The server gets 1 for on and 2 for off, and route_filter_onoff is encoded the same way.
        params.put("push_onoff", push_onoff ? 1 : 2);
        params.put("route_filter_onoff", route_filter_onoff ? 1 : 2);
        params.put("routeno", routeNo);
        params.put("bus_stop_no", busStopCode);
        params.put("inquiry_no", inquiryNo);

        requestApi("push_log_of_receive1", params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, JSONObject jsonObject) {
                AppLog.info("[receive_check][push_log_of_receive1] onSuccess: statusCode: %s,   response: %s", i, AppUtils.toEncodedJson(jsonObject));
            }

            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                AppLog.e("[receive_check][push_log_of_receive1] onFailure: {statusCode:" + i + ", responseString:" + s + "}");
            }
        });
    }

    /**
     * Called to build the {@code Notification}. At a minimum, the {@code Notification} must have:
     * 1. A title.
     * 2. A body text.
     * 3. A smallIcon resource.
     * 4. A {@code PendingIntent}.
     *
     * @param context The {@code Context} to create the notification with.
     * @param intent  The {@code Intent} that was passed into the {@link #onReceive} method.
     * @return A {@code NotificationCompat.Builder}.
     */
    protected NotificationCompat.Builder buildNotification(Context context, int actualPushType, final Intent intent) {
        AppLog.trace("[getNotificationImpl] groupSummary= %s", groupSummary);

        JSONObject jsonData = getPushData(intent);

        // Returns null when the payload has neither alert nor title. getPushData in this class
        // never returns null, so only the missing keys lead here.
        if (jsonData == null ||
                !(jsonData.has("alert") || jsonData.has("title"))) {

            AppLog.e("[getNotificationImpl] invalid pushData= %s", jsonData);
            return null;
        }

        ApplicationInfo ai = context.getApplicationInfo();
        // A missing title falls back to the app's label, and a missing alert falls back to a fixed
        // English text.
        String title = jsonData.optString("title", context.getPackageManager().getApplicationLabel(ai)
                .toString());
        String alert = jsonData.optString("alert", "Notification received.");
        String ticker = String.format(Locale.getDefault(), "%s: %s", title, alert);

        // getActivity runs before the extras are read because it adds the extras the target screen
        // needs to this same intent.
        Class<? extends Activity> cls = getActivity(context, intent);
        Bundle extras = intent.getExtras();
        Random random = new Random();
        // Random request codes give each notification its own PendingIntents. With
        // FLAG_UPDATE_CURRENT, a shared code would let a new notification overwrite the extras of
        // an earlier one's intent.
        int contentIntentRequestCode = random.nextInt();
        int deleteIntentRequestCode = random.nextInt();
        String packageName = context.getPackageName();

        Intent contentIntent = new Intent(context, cls);
        // NEW_TASK is needed to start an activity from a receiver context. CLEAR_TASK replaces
        // whatever task the app already had, so the tapped screen starts fresh.
        contentIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // Carries the whole push intent, including tag_no, ROUTE_NO, inquiry_no and ub_push_type
        // extras added earlier, into the opened screen.
        contentIntent.putExtras(extras);
        contentIntent.setPackage(packageName);

        Intent deleteIntent = getDeleteIntent(extras, packageName);

        int pendingFlags;
        // From API 30 on, both PendingIntents are also made immutable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            pendingFlags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
        } else {
            pendingFlags = PendingIntent.FLAG_UPDATE_CURRENT;
        }

        PendingIntent pContentIntent = PendingIntent.getActivity(context, contentIntentRequestCode,
                contentIntent, pendingFlags);

        PendingIntent pDeleteIntent = PendingIntent.getBroadcast(context, deleteIntentRequestCode,
                deleteIntent, pendingFlags);

        // The channel is created before the builder because the builder takes only its id.
        NotificationChannel notificationChannel = getNotificationChannel(context, intent);
        createNotificationChannel(context, notificationChannel);
        String channelID = notificationChannel.getId();

        NotificationCompat.Builder notification =
                new NotificationCompat.Builder(context, channelID)
                        .setContentTitle(title)
                        .setContentText(alert)
                        .setTicker(ticker)
                        .setSmallIcon(getSmallIconId(context, intent))
                        .setContentIntent(pContentIntent)
                        .setDeleteIntent(pDeleteIntent)
                        .setAutoCancel(true)
                        .setDefaults(Notification.DEFAULT_ALL);

        // Type 4 (bus run) notifications get expandable text with the title, the app's primary
        // color and the shared group key, so they stack under the summary from
        // updateBundledNotificationSummary.
        if (actualPushType == 4) {
            notification
                    .setStyle(new NotificationCompat.BigTextStyle().setBigContentTitle(title).bigText(alert))
                    .setColor(ContextCompat.getColor(context, R.color.primary))
                    .setGroupSummary(false)
                    .setGroup("com.renrarex.android.eldavo.groupKey");

        } else {
            notification.setLargeIcon(getLargeIcon(context, intent));

            // Alerts longer than 38 characters get an expandable big-text style, and shorter ones
            // show as plain content text.
            if (alert.length() > 38) {
                notification.setStyle(new NotificationCompat.BigTextStyle().bigText(alert));
            }
        }


        return notification;
    }

    /**
     * Builds the com.parse.Data JSON string for a locally made push, holding a fixed title, the
     * message as alert and the given type; e.g. ("hi", 4) gives an object with alert "hi" and
     * ub_push_type 4.
     */
    public String buildPushPayload(String message, int pushType) {
        JSONObject jsonPayload = new JSONObject();
        try {
            jsonPayload.put("title", "컴온버스");
            jsonPayload.put("alert", message);
            jsonPayload.put("ub_push_type", pushType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonPayload.toString();
    }

    // endregion Implements

    // region Override

	@Override
	protected Class<? extends Activity> getActivity(Context context, Intent intent) {

		Class<? extends Activity> cls = null;

		JSONObject jsonData = getPushData(intent);

		// A missing or non-numeric type gives -1, which matches no case and leaves cls null.
		int type = jsonData.optInt("ub_push_type", -1);

		switch (type) {
            case 1:
                String tagNo = jsonData.optString("tag_no");
                String tagId = jsonData.optString("tag_id");
                String tagUserName = jsonData.optString("tag_user_name");

                // Extras go onto the push intent itself, which buildNotification then copies into
                // the content intent.
                intent.putExtra("tag_no", tagNo);
                intent.putExtra("tag_id", tagId);
                intent.putExtra("tag_user_name", tagUserName);
                cls = getBoardingActivity();
                break;

            case 2:
            case 3:
                cls = NoticeListActivity.class;
                break;

            case 4:
                // A payload without a route number (an alarm's) keeps the intent's own, else 0.
                long routeNo = jsonData.optLong("routeno", intent.getLongExtra("ROUTE_NO", 0));
                intent.putExtra("ROUTE_NO", routeNo);
                cls = BuslineDetailActivity.class;
                break;

            case 5:
                intent.putExtra("inquiry_no", jsonData.optString("inquiry_no"));
                cls = QuestionListActivity.class;
                break;
        }

		AppLog.d("[getActivity] %s", cls);
		return cls;
	}

	@Override
	protected int getSmallIconId(Context context, Intent intent) {
		return R.drawable.ic_launcher;
	}

	@Override
	protected Bitmap getLargeIcon(Context context, Intent intent) {
		// Decodes the launcher bitmap on each call. buildNotification uses it as the large icon
		// for non-type-4 notifications.
		return BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher);
	}

	@Override
	protected NotificationCompat.Builder getNotification(final Context context, Intent intent) {

		// Push defaults to on and the route filter to off when the user never changed them.
		SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
		boolean push_onoff = sharedPrefs.getBoolean("key_push_enabled_preference", true);
		boolean route_filter_onoff = sharedPrefs.getBoolean("key_push_filter_enabled_preference", false);

		// Concatenating with "" turns a missing channel into the text "null" for the log.
		String pushPayloadChannel = "" + intent.getStringExtra("com.parse.Channel");
		JSONObject jsonData = getPushData(intent);

		int pushType = jsonData.optInt("ub_push_type", -1);

		AppLog.d("[getNotification] {channel: " + pushPayloadChannel + ", push_type: " + pushType + ", push_enabled: " + push_onoff + ", push_filter_enabled: " + route_filter_onoff + "}");

		// Returning null means the base receiver shows nothing, so a disabled switch hides every
		// push type.
		if (!push_onoff) return null;

		switch (pushType) {

            case 1:
            case 2:
            case 5:
                return buildNotification(context, pushType, intent);

			case 3:
				// With the filter on, type 3 notifies only when the payload's routeno string
				// equals an entry of the user's filter list exactly. An absent routeno is "" and
				// matches only an empty entry.
				if (route_filter_onoff) {

					// Only notify for routes in the user's route filter
					final UserSession me = UserSession.getInstance();
					String routeNo = jsonData.optString("routeno");

					String[] routes = me.getFilterRouteNos();

					for (String r : routes) {
						if (r.equals(routeNo)) {
							return buildNotification(context, pushType, intent);
						}
					}

					return null;
				} else {
					return buildNotification(context, pushType, intent);
				}

            case 4:
                // The summary is updated before the new notification is posted, so its count
                // covers only notifications already showing.
                updateBundledNotificationSummary(context, intent);
                return buildNotification(context, pushType, intent);
		}

		// Unknown types, including -1, produce no notification.
		return null;
	}

    @Override
    protected JSONObject getPushData(final Intent intent) {
        JSONObject pushData = null;
        String pushDataRaw = intent.getStringExtra("com.parse.Data");
        // A missing, empty or malformed payload becomes an empty object, so callers never get null
        // and their optInt calls fall back to defaults.
        if (TextUtils.isEmpty(pushDataRaw)) pushData = new JSONObject();
        else {
            try {
                pushData = new JSONObject(pushDataRaw);

            } catch (JSONException e) {
                e.printStackTrace();
                pushData = new JSONObject();
            }
        }
        return pushData;
    }

	protected void onAlarmReceive(final Context context, final Intent intent) {
        AppLog.trace("[onAlarmReceive]");
		String timestamp = "" + intent.getStringExtra("timestamp");
		// Defaults to -1 when the alarm intent lacks ROUTE_NO, and -1 then matches no route
		// record.
		long routeNo = intent.getLongExtra("ROUTE_NO", -1);

		// The route is looked up under the ROUTE_NO that AlarmSetActivity puts, which the API
		// request below sends too.
		TBLBUSROUTERecord route = com.robotoworks.mechanoid.db.SQuery.newQuery()
				.expr("ROUTE_NO", " = ", routeNo)
				.selectFirst(BusDBContract.TBLBUSROUTE.CONTENT_URI);

		// The alarm leads to a request only when the route exists in the local route table.
		// Otherwise it is logged and dropped with no notification.
		if (route != null) {
			AppLog.d("[onAlarmReceive] {routeno: " + routeNo + ", timestamp:" + timestamp + "}");

			long usernum = intent.getLongExtra("USER_NO", 0);
			// Read again with default 0. When the extra is present this equals routeNo.
			long routeNo_ = intent.getLongExtra("ROUTE_NO", 0);
			long carno = intent.getLongExtra("CAR_NO", 0);
			String routeName = intent.getStringExtra("ROUTE_NAME");

			loadRunStatusDetail(context, intent, routeName, usernum, routeNo_, carno);
		} else {
			AppLog.d("[onAlarmReceive] {routeno: " + routeNo + ", timestamp:" + timestamp + " == null}");
		}


	}

    /**
     * getActiveNotifications needs API 23, hence the target annotation.
     */
    @TargetApi(Build.VERSION_CODES.M)
    protected void updateBundledNotificationSummary(Context context, Intent intent) {
        AppLog.trace("[updateBundledNotificationSummary] intent= %s", intent.getAction());

        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        final StatusBarNotification[] activeNotifications = notificationManager.getActiveNotifications();
        int numberOfNotifications = activeNotifications.length;

        // The summary notification itself is not counted
        for (StatusBarNotification n: activeNotifications) {
            if (n.getId() == 1000) {
                numberOfNotifications--;

                break;
            }
        }

        AppLog.d("[updateBundledNotificationSummary] numberOfNotifications= %s", numberOfNotifications);

        // E.g. three active notifications with the summary among them count as two, so the summary
        // is posted again. With nothing showing but the summary the count is 0 and the summary is
        // cancelled.
        if (numberOfNotifications >= 1) {
            // Posting under the fixed id 1000 replaces the earlier summary instead of adding a
            // second one.
            notificationManager.notify(1000,
                    new NotificationCompat.Builder(context, "parse_push")
                    .setSmallIcon(getSmallIconId(context, intent))
                    .setStyle(new NotificationCompat.BigTextStyle().setSummaryText("컴온버스 알림"))
                    .setGroup("com.renrarex.android.eldavo.groupKey")
                    .setAutoCancel(true)
                    .setGroupSummary(true)
                    .build());
        } else {
            notificationManager.cancel(1000);
        }
    }

    // endregion Override

    // region Overrides for Life-cycles

    @Override
    protected void onPushDismiss(Context context, Intent intent) {
        super.onPushDismiss(context, intent);
        AppLog.trace("[onPushDismiss]");

    }

    @Override
    protected void onPushOpen(Context context, Intent intent) {
        AppLog.trace("[onPushOpen]");
        // Reports the open to Parse Analytics without calling super, so the base class's open
        // handling does not run here.
        ParseAnalytics.trackAppOpenedInBackground(intent);
    }

    @Override
    protected void onPushReceive(Context context, Intent intent) {
        String pushPayloadChannel = intent.getStringExtra("com.parse.Channel");
        if (TextUtils.isEmpty(pushPayloadChannel)) pushPayloadChannel = "<null>";

        JSONObject jsonData = getPushData(intent);
        int pushType = jsonData.optInt("ub_push_type", -1);
        // Copies the parsed type onto the intent as an int extra, -1 when absent. It travels with
        // the extras into the content intent.
        intent.putExtra("ub_push_type", pushType);

        String uri = jsonData.optString("uri");
        AppLog.info("[onPushReceive] channel: %s,   data: %s", pushPayloadChannel, AppUtils.toEncodedJson(jsonData));

        // The receipt report is sent before the notification is built and does not wait for the
        // server.
        logPushReceipt(context, jsonData);
        super.onPushReceive(context, intent);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String intentAction = intent.getAction();
        final String action = intentAction;
        AppLog.trace("[onReceive] {intentAction: " + intentAction + "}");

        switch (action) {
            // The alarm action is handled only here and returns without calling super. The base
            // receiver's notification step runs later, from loadRunStatusDetail's callback.
            case "com.renrarex.android.eldavo.intent.SCHEDULE_RECEIVE":
                onAlarmReceive(context, intent);
                return;

            case "com.parse.push.intent.OPEN":
                // Open and delete set groupSummary to true and then fall through to the base
                // receiver's dispatch.
                groupSummary = true;
                break;

            case "com.parse.push.intent.DELETE":
                groupSummary = true;
                break;
        }

        super.onReceive(context, intent);
    }

    // endregion Overrides for Life-cycles
}
