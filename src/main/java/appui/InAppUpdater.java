/*
 * Wraps the Play Core in-app update API behind a lazily created singleton. checkForUpdate requests
 * AppUpdateInfo asynchronously. On success, handleUpdateInfo logs it, starts an immediate flow if
 * allowed or else a flexible one when an update is available, and reports availability to the
 * callback; on failure the callback gets false. completeUpdate queries again and restarts an
 * immediate flow already in progress. All methods share one static AppUpdateManager built from the
 * first Activity passed in.
 */
package appui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.IntentSender;
import android.util.Log;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import io.reactivex.functions.Consumer;

/**
 * Android In App Update 라이브러리를 래핑한 클래스
 *
 */
public class InAppUpdater {

    private static InAppUpdater instance;

    public static synchronized InAppUpdater getInstance() {
        if (instance == null) {
            instance = new InAppUpdater();
        }
        return instance;
    }

    private static AppUpdateManager appUpdateManager = null;

    private static void onUpdateInfoFailure(Consumer<Boolean> appUpdateCb, Exception e) {

        Log.e("InAppUpdates", "[checkUpdateAvailability] appUpdateInfoTask.addOnFailureListener");

        if (null != appUpdateCb) {
            try {
                // Exceptions from the callback are logged and swallowed so they do not escape the
                // Task listener.
                appUpdateCb.accept(false);
            } catch (Exception ex) {
                Log.e("InAppUpdates", "[checkUpdateAvailability] appUpdateInfoTask.addOnFailureListener Exception: " + ex.getMessage());
                ex.printStackTrace();
            }
        }
    }

    /**
     * 업데이트 체크
     */
    @SuppressLint("LogNotTimber")
    public void checkForUpdate(Activity activity, Consumer<Boolean> appUpdateCb) {
        Task<AppUpdateInfo> appUpdateInfoTask =
                getAppUpdateManager(activity).getAppUpdateInfo();

        appUpdateInfoTask.addOnSuccessListener((OnSuccessListener<AppUpdateInfo>) appUpdateInfo -> handleUpdateInfo(activity, appUpdateCb, appUpdateInfo));

        appUpdateInfoTask.addOnFailureListener(e -> onUpdateInfoFailure(appUpdateCb, e));
    }

    private void handleUpdateInfo(Activity activity, Consumer<Boolean> appUpdateCb, AppUpdateInfo appUpdateInfo) {

        Log.e("InAppUpdates", "checkUpdateAvailability.appUpdateInfo=" + describeUpdateInfo(appUpdateInfo));

        boolean success = false;
        // 2: UPDATE_AVAILABLE
        if (appUpdateInfo.updateAvailability() == 2) {
            // success reflects availability alone: it is true even when neither update type is
            // allowed and no flow starts.
            success = true;
            // 1: 즉시 업데이트, 0: 유연한 업데이트
            if (appUpdateInfo.isUpdateTypeAllowed(1)) {
                startImmediateUpdate(activity, appUpdateInfo);
            } else if (appUpdateInfo.isUpdateTypeAllowed(0)) {
                startFlexibleUpdate(activity, appUpdateInfo);
            }
        }
        if (null != appUpdateCb) {
            try {
                appUpdateCb.accept(success);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void completeUpdate(Activity activity) {
        // Only a success listener is attached, so a failed query does nothing here.
        getAppUpdateManager(activity)
                .getAppUpdateInfo()
                .addOnSuccessListener(appUpdateInfo -> resumeImmediateUpdate(activity, appUpdateInfo));
    }

    private void resumeImmediateUpdate(Activity activity, AppUpdateInfo appUpdateInfo) {
        // 3: DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS
        if (appUpdateInfo.updateAvailability() == 3) {
            try {
                // Arguments are the update type 1 (immediate), the Activity that receives the
                // result, and request code 5000, which all three flow starts share.
                getAppUpdateManager(activity)
                        .startUpdateFlowForResult(appUpdateInfo, 1, activity, 5000);
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        }
    }

    private void startImmediateUpdate(Activity activity, AppUpdateInfo appUpdateInfo) {
        try {
            getAppUpdateManager(activity)
                    .startUpdateFlowForResult(appUpdateInfo, 1, activity, 5000);
        } catch (IntentSender.SendIntentException e) {
            e.printStackTrace();
        }
    }

    private void startFlexibleUpdate(Activity activity, AppUpdateInfo appUpdateInfo) {
        try {
            getAppUpdateManager(activity)
                    .startUpdateFlowForResult(appUpdateInfo, 0, activity, 5000);
        } catch (IntentSender.SendIntentException e) {
            e.printStackTrace();
        }
    }

    private AppUpdateManager getAppUpdateManager(Activity activity) {
        // Created once, from whichever Activity reaches here first, and reused for later
        // Activities.
        if (appUpdateManager == null) {
            appUpdateManager = AppUpdateManagerFactory.create(activity);
        }
        return appUpdateManager;
    }

    private InAppUpdater() {
    }

    /**
     * Readable names used only for logging; an unlisted code such as 7 prints as UNKNOWN(7).
     */
    private String updateAvailabilityName(int updateAvailability) {
        switch (updateAvailability) {
            case 3:
                return "UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS";

            case 0:
                return "UpdateAvailability.UNKNOWN";

            case 2:
                return "UpdateAvailability.UPDATE_AVAILABLE";

            case 1:
                return "UpdateAvailability.UPDATE_NOT_AVAILABLE";
            default:
                return "UpdateAvailability.UNKNOWN(" + updateAvailability + ")";
        }
    }

    /**
     * Builds the multi-line text that handleUpdateInfo logs; installStatus appears as its raw int.
     */
    private String describeUpdateInfo(AppUpdateInfo info) {
        return "AppUpdateInfo {\n" +
                "packageName: " + info.packageName() + ",\n" +
                "availableVersionCode: " + info.availableVersionCode() + ",\n" +
                "updateAvailability: " + updateAvailabilityName(info.updateAvailability()) + ",\n" +
                "installStatus: " + info.installStatus() + ",\n" +
                "}";
    }
}
