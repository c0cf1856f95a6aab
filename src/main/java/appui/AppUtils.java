/*
 * Static helpers for UI code. They check and open the app's notification settings, turn objects or
 * JSON text into compact or pretty-printed JSON with Gson, and ask the user to enable GPS. They
 * also flag rapid repeat clicks, read string resources and normalise blank strings. The methods
 * are independent except isDoubleClick, which keeps one static timestamp shared by every caller in
 * the process.
 */
package appui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.os.SystemClock;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

import com.renrarex.android.eldavo.MyApplication;
import com.renrarex.android.eldavo.R;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

public class AppUtils {
    /**
     * Uptime in milliseconds of the previous isDoubleClick call, shared by all callers, so taps on
     * two different views within 600 ms also count as a double click.
     */
    private static long lastClickTime;

    public static boolean isNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    public static String toEncodedString(String data) {

        Gson gson = new GsonBuilder().setPrettyPrinting().create();

        // Parses the text into a JSON tree and writes it back with indentation. There is no catch
        // here, so malformed text makes the Gson parser throw instead of yielding an empty string.
        return gson.toJson(JsonParser.parseString(data));
    }

    /**
     * 객체를 JSON 문자열로 변환한다. 실패하면 빈 문자열을 반환한다.
     */
    public static String toJson(Object object) {
        try {
            Gson gson = new Gson();
            return gson.toJson(object);
        } catch(Exception error) {
            return "";
        }
    }

    /**
     * 객체를 JSON 문자열로 변환한 뒤 인코딩한 값을 반환한다. 실패하면 빈 문자열을 반환한다.
     */
    public static String toEncodedJson(Object object) {
        try {
            Gson serializationGson = new Gson();
            String userJson = serializationGson.toJson(object);

            Gson gson = new GsonBuilder().setPrettyPrinting().create();

            // Compact output from the first Gson is parsed back into a tree so the pretty-printing
            // Gson can emit it on several indented lines. For example, an object with field a = 1
            // becomes a multi-line {"a": 1}.
            JsonElement encoded = JsonParser.parseString(userJson);

            return gson.toJson(encoded);
        } catch(Exception error) {
            return "";
        }
    }

    /**
     * gps를 사용하지 않으면 gps설정 주소로 이동
     */
    public static boolean checkGpsAndPrompt(Activity activity) {
        LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        boolean hasGpsModule = false;
        try {
            // The flag actually records whether the GPS provider is enabled; if the query throws,
            // it stays false and the prompt is shown.
            hasGpsModule = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch (Exception e) {
            e.getMessage();
        }
        if(!hasGpsModule) {
            final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setMessage(R.string.location_enable_setting_message)
                    .setPositiveButton(R.string.ok,
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                                    int id) {
                                    Intent gpsIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                    activity.startActivity(gpsIntent);
                                    dialog.dismiss();
                                }
                            }
                    )
                    .setNegativeButton(R.string.cancel,
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                                    int id) {
                                    dialog.cancel();
                                }
                            }
                    );
            final AlertDialog alert = builder.create();
            // The dialog does not block, so the return value is the GPS state at call time, not
            // after the user visits settings.
            alert.show();
        }
        return hasGpsModule;
    }

    public static boolean isDoubleClick() {
        long currentClickTime = SystemClock.uptimeMillis();
        long elapsedTime = currentClickTime - lastClickTime;
        lastClickTime = currentClickTime;

        // The limit is inclusive: after a click at 1000, a click at 1600 returns true and one at
        // 1601 returns false. The timestamp updates either way, so taps every 500 ms keep
        // returning true.
        if (elapsedTime <= 600L) {
            return true;
        }

        return false;
    }

    /**
     * 스트링 리소스의 id로 스트링 값을 얻어온다
     */
    public static String getStringById(int resId) {
        Context context = MyApplication.getInstance();
        return context.getString(resId);
    }

    public static String emptyIfBlank(String origin)  {
        // Whitespace-only input becomes "", but non-blank input is returned untrimmed, e.g. " a "
        // stays " a ".
        if(null == origin || origin.trim().equals("")) {
            return "";
        } else {
            return origin;
        }
    }

    /**
     * 앱 알림 설정 화면으로 진입
     */
    public static void openNotificationSettings(Context context) {
        Intent intent = new Intent();

        intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        // Android requires this flag when the given context is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());

        context.startActivity(intent);
    }
}
