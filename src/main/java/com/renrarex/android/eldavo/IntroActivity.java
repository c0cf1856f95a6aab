package com.renrarex.android.eldavo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.parse.ParseInstallation;
import com.parse.ParsePush;
import com.robotoworks.mechanoid.db.SQuery;
import com.robotoworks.mechanoid.ops.OperationExecutor;
import com.robotoworks.mechanoid.ops.OperationResult;
import com.robotoworks.mechanoid.ops.OperationExecutorCallbacks;
import com.renrarex.android.eldavo.auth.AuthMainActivity;
import com.eldavo.android.mech.db.BusDBContentProvider;
import com.eldavo.android.mech.db.BusDBContract;
import com.renrarex.android.eldavo.mech.net.ApiLoginResult;
import com.renrarex.android.eldavo.model.QrUser;
import com.renrarex.android.eldavo.push.PushBroadcastReceiver;

import app.bus.ops.RouteListOperation;
import app.bus.ops.LoginOperation2;
import app.bus.ops.RouteModifyInfoOperation2;

import logging.AppLog;
import session.UserSession;
import tasks.TaskRunner;
import logging.Logger;

import appui.InAppUpdater;

public class IntroActivity extends Activity implements OperationExecutorCallbacks {

    private static String TAG = "IntroActivity";
    /**
     * Delay in milliseconds before the login screen opens, used when no usable saved credentials
     * exist and after a failed login.
     */
    private static int SPLASH_DELAY_MS = 3000;
    private ProgressBar progressBar;
    /**
     * autoLogin, userId and certKey are read once in loadSavedState. Login requests and the
     * consent screen's extras are built from these fields.
     */
    protected boolean autoLogin;
    protected String userId;
    /**
     * Also refreshed after a good login, because startRouteOperation does nothing while it is
     * empty.
     */
    private String userNo;
    protected String certKey;
    private String sessionToken;
    /**
     * Last locally stored route modify value. It is compared with the server's value to decide
     * whether routes must be fetched again.
     */
    private long routeModifyInfo;
    private TaskRunner taskRunner = new TaskRunner();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 5000 returning anything but RESULT_OK starts auto-login. An OK result
        // triggers nothing here.
        if (requestCode == 5000 && resultCode != Activity.RESULT_OK) {
            attemptAutoLogin();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_intro);

        initProgressBar();

        // Must come before loadSavedState, so that credentials written from a link are the ones
        // copied into the fields.
        handleLoginUri(getIntent());

        loadSavedState();

        // Called last, because login only starts from the updater's callback once the fields are
        // loaded.
        subscribeStatus();
    }

    protected void subscribeStatus(){
        InAppUpdater.getInstance().checkForUpdate(this, (Boolean status) -> {
            onStatusChanged(status);
        });
    }

    private void loadSavedState() {
        UserSession userSession = UserSession.getInstance();
        autoLogin = userSession.isAutoLogin();
        userId = userSession.getUserId();
        certKey = userSession.getCertKey();
        userNo = userSession.getUserNo();
        sessionToken = userSession.getSessionToken();
        routeModifyInfo = userSession.getRouteModifyInfo();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after onCreate.
        InAppUpdater.getInstance().completeUpdate(this);
    }

    private void initProgressBar() {
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        // Starts hidden, and every operation completion hides it again.
        progressBar.setVisibility(View.GONE);
    }

    private void refreshRouteLists() {
        // Type 0 asks for the route list; its result arrives in the OP_GET_LISTS_ROUTE branch.
        startRouteOperation(0);
    }

    private void onStatusChanged(Boolean status) {
        // A true status starts no login from here, so the screen stays until something else moves
        // on.
        if (!status) {
            attemptAutoLogin();
        }
    }

    private void reloadRouteLists() {
        // Same request as refreshRouteLists. It is reached from the OP_GET_ROUTE_MODIFY_INFO
        // branch.
        startRouteOperation(0);
    }

    // eldavo://<userId>:<certKey>/.../serveone 링크로 실행되면 저장된 로그인 정보를 교체한다.
    private void handleLoginUri(Intent intent) {
        if (intent == null){
            return;
        }
        Uri data = intent.getData();
        if (data == null){
            return;
        }
        AppLog.info("doLogin2: uri= %s", data.toString());
        final String scheme = data.getScheme();
        if (!TextUtils.equals("eldavo", scheme)){
            return;
        }
        String host = data.getAuthority();
        if (TextUtils.isEmpty(host)){
            return;
        }
        // The authority must be exactly "id:key". For example "abc:XYZ" gives userId abc and key
        // XYZ, while "abc" or "a:b:c" returns with nothing changed.
        String[] tokens = host.split(":");
        if (tokens.length != 2){
            return;
        }
        String userId = tokens[0];
        String certkey = tokens[1];
        String path = data.toString();
        int j = path.indexOf('?');
        int i = path.lastIndexOf('/', j == -1 ? path.length() : j);
        String action = path.substring(i + 1, j == -1 ? path.length() : j);
        if (!TextUtils.equals("serveone", action)){
            return;
        }
        // 현재의 channel을 제거
        ParseInstallation parseInstallation = ParseInstallation.getCurrentInstallation();
        // Drops every push channel of the previous user; the removal is saved in the background
        // without waiting.
        parseInstallation.remove("channels");
        parseInstallation.saveInBackground();
        // 알림창의 push 제거한다.
        PushBroadcastReceiver.cancelAllNotifications(this);
        // 데이터를 삭제한다.
        BusDBContract.deleteAll();
        // 로그인 정보를 삭제한다.
        UserSession userSession = UserSession.getInstance();
        // After clear, only these three values are set here. Login then runs with the link's id
        // and key, and autoLogin is forced on.
        userSession.clear();
        userSession.setUserId(userId);
        userSession.setCertKey(certkey);
        userSession.setAutoLogin(true);
    }

    private void openLoginWithFreeze(){
        Intent intent = new Intent(this, LoginActivity.class);
        // The freeze extra is set only on the path taken after a failed login.
        intent.putExtra("EXTRA_FREEZE_ON_SCREEN", true);
        startActivity(intent);
        // finish removes this screen from the back stack, so Back does not return to the splash.
        // The other navigation methods do the same.
        finish();
    }

    private void openLoginScreen(){
        Intent intent =new Intent(this, LoginActivity.class);
        startActivity(intent);
        finish();
    }

    private void retryLogin(DialogInterface dialog, int which) {
        // Rereads credentials from UserSession instead of the fields. If they are incomplete it
        // returns silently, and the dismissed dialog leaves the screen with no further action.
        UserSession userSession = UserSession.getInstance();
        boolean autoLogin = userSession.isAutoLogin();
        String userId = userSession.getUserId();
        String certKey = userSession.getCertKey();
        String installationId = ParseInstallation.getCurrentInstallation().getInstallationId();
        String sessionToken = userSession.getSessionToken();
        if (!autoLogin || TextUtils.isEmpty(userId) || TextUtils.isEmpty(certKey)){
            return;
        }
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        boolean pushEnabled = preferences.getBoolean("key_push_enabled_preference", true);
        boolean notExactModeEnabled = preferences.getBoolean("key_push_filter_enabled_preference", false);
        // Unlike attemptAutoLogin, certKey is uppercased here. Push flags are sent as 1 when true
        // and 2 when false.
        Intent loginIntent = LoginOperation2.newLoginIntent(userId, certKey.toUpperCase(), installationId, sessionToken, pushEnabled? 1:2, notExactModeEnabled? 1:2);
        executeOperation("OP_LOGIN", 0, loginIntent);
    };

    private void exitOnCancel(DialogInterface dialog, int which){
        finish();
    }

    private void openAuthScreen(Bundle extras){
        Intent intent = new Intent(this, AuthMainActivity.class);
        intent.putExtras(extras);
        startActivity(intent);
        finish();
    }

    protected void attemptAutoLogin(){
        // Without auto-login, a user id or a certKey, the login screen opens after
        // SPLASH_DELAY_MS.
        if (!autoLogin || TextUtils.isEmpty(userId) || TextUtils.isEmpty(certKey)){
            new Handler().postDelayed(this::openLoginScreen, SPLASH_DELAY_MS);
            return;
        }
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        boolean pushEnabled = preferences.getBoolean("key_push_enabled_preference", true);
        boolean notExactModeEnabled = preferences.getBoolean("key_push_filter_enabled_preference", false);
        String installationId = ParseInstallation.getCurrentInstallation().getInstallationId();
        // certKey is sent as stored, not uppercased. The result comes back in the OP_LOGIN branch
        // of onOperationComplete.
        Intent loginIntent = LoginOperation2.newLoginIntent(userId, certKey, installationId, sessionToken, pushEnabled? 1:2, notExactModeEnabled? 1:2);
        executeOperation("OP_LOGIN", 0, loginIntent);
    }

    private void executeOperation(String operation, int requestCode, Intent payload) {
        // A new executor is made for each call, with this activity receiving its callbacks.
        OperationExecutor executor = new OperationExecutor(operation, null, this, false);
        executor.execute(requestCode, payload);

    }

    private void showTimeoutDialog(){
        // Building a dialog on an activity that is finishing would leak its window, so nothing is
        // shown then.
        if (this.isFinishing()){
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.op_timeout_error)
                .setPositiveButton(R.string.ok, this::retryLogin)
                .setNegativeButton(R.string.cancel, this::exitOnCancel);
        builder.show();
    }
    @Override
    public boolean onOperationComplete(String operation, final OperationResult result) {
        AppLog.debug("[onOperationComplete] {key: %s,   result: %s}", operation, result.isOk());
        // Hidden on every completion, whatever the operation or result.
        progressBar.setVisibility(View.GONE);
        final Context context = this;
        if ("OP_GET_ROUTE_MODIFY_INFO".equals(operation)){
            if (result.isOk()){
                // Reads the first modify_info value from the local route modify table and compares
                // it with the value loaded at start.
                long currentRouteModifyInfo = SQuery.newQuery().firstLong(BusDBContract.TBLROUTEMODIFYINFO.CONTENT_URI, "modify_info");
                AppLog.debug("[onOperationComplete][OP_GET_ROUTE_MODIFY_INFO] Before: route_modify_info= %s, Current: currentRouteModifyInfo= %s", routeModifyInfo, currentRouteModifyInfo);
                final UserSession userSession = UserSession.getInstance();
                boolean forceUpdate = userSession.isForceRouteModifyUpdate();
                // The force flag is used once: it is cleared, and routeModifyInfo is set to 0 so
                // the values differ. If the local value is also 0, MainActivity2 still opens
                // without a reload.
                if (forceUpdate){
                    AppLog.error("[onOperationComplete][OP_GET_ROUTE_MODIFY_INFO] force.route_modify_info: 노선정보 강제 업데이트");
                    userSession.setForceRouteModifyUpdate(false);
                    routeModifyInfo = 0;
                }
                if (routeModifyInfo != currentRouteModifyInfo){
                    AppLog.error("[onOperationComplete][OP_GET_ROUTE_MODIFY_INFO] Different modify info   Before: route_modify_info= %s, Current: currentRouteModifyInfo= %s", routeModifyInfo, currentRouteModifyInfo);
                    // A mismatch reloads the route list off the callback. Its completion then goes
                    // to the OP_GET_LISTS_ROUTE branch.
                    taskRunner.execute(this::reloadRouteLists);
                } else {
                    openMainActivity();
                }
                return true;
            }
            else {
                // The error path shows only a toast, with no dialog and no navigation.
                AppLog.error("[onOperationComplete][OP_GET_ROUTE_MODIFY_INFO] result=error, key= %s", operation);
                Toast.makeText(context, R.string.op_timeout_error, Toast.LENGTH_LONG ).show();
                Throwable error = result.getError();
                if (error != null){
                    error.printStackTrace();
                }
            }
            return true;
        }
        else if ("OP_GET_LISTS_ROUTE".equals(operation)){
            if (result.isOk()){
                // Saves the modify value read back from the local table, so the next launch
                // compares against it.
                UserSession.getInstance().setRouteModifyInfo(SQuery.newQuery().firstLong(BusDBContract.TBLROUTEMODIFYINFO.CONTENT_URI, "modify_info"));
                openMainActivity();
            }
            else {
                AppLog.error("[onOperationComplete][OP_GET_LISTS_ROUTE] result=error, key= %s", operation);
                Toast.makeText(context, R.string.op_timeout_error, Toast.LENGTH_LONG ).show();
                Throwable error = result.getError();
                if (error != null){
                    error.printStackTrace();
                }
                // The dialog lets the user retry the login or close the activity.
                showTimeoutDialog();
            }
            return true;
        }
        else if ("OP_LOGIN".equals(operation)){
            if (result.isOk()){
                ApiLoginResult loginResult = result.getData().getParcelable("login_result");
                // A refused login shows a toast and returns. The user stays on this screen.
                if (!loginResult.getResult()){
                    Toast.makeText(context, getString(R.string.error_invalid_password), Toast.LENGTH_LONG).show();
                    return true;
                }
                final UserSession userSession = UserSession.getInstance();

                // 위치정보사용 동의가 필요하면 동의 화면으로 이동한다.
                if (loginResult.getUseLocationInfo() == 1 && !userSession.isLocationInfoAgreed()){
                    Bundle extras = new Bundle();
                    extras.putString("AUTH_TYPE", "TYPE_USE_LOCATION_INFO");
                    extras.putParcelable("API_LOGIN_RESULT", loginResult);
                    extras.putString("userid", userId);
                    extras.putString("certkey", certKey.toUpperCase());
                    extras.putBoolean("autologin", autoLogin);
                    openAuthScreen(extras);
                } else {

                    // 로그인 결과를 저장한다.
                    userSession.setUserNo(loginResult.getUserNo());
                    userSession.setCompanyName(loginResult.getCompanyName());
                    // hasCount is true only for a count above 0.
                    userSession.setHasCount(loginResult.getCount() > 0);
                    userSession.setServiceType(loginResult.getServiceType());
                    userSession.setOption1(loginResult.getOption1());
                    userSession.setOption3(loginResult.getOption3());
                    userSession.setTextGeo(loginResult.getTextGeo());
                    userSession.setQrType(loginResult.getQrType());
                    userSession.setQrAuthorized(loginResult.isQrAuthorized());

                    QrUser.Companion.updateQrBusUserInfo(loginResult.getQrType(), loginResult.getUserNo());
                    QrUser.Companion.updateQrMapTimestamp(loginResult.getQrMapTimestamp());

                    // The item list is replaced only when the count is positive; otherwise the old
                    // contents stay.
                    if (loginResult.getCount() > 0){
                        MyApplication.getInstance().items.clear();
                        MyApplication.getInstance().items.addAll(loginResult.getUserInfo());
                    }

                    userSession.setUserId(userId);
                    userSession.setCertKey(certKey.toUpperCase());
                    userSession.setAutoLogin(autoLogin);
                    // Subscribes to push channels named after the user id and the certKey as
                    // stored, not uppercased.
                    ParsePush.subscribeInBackground(userId);
                    ParsePush.subscribeInBackground(certKey);
                    // Stores the server's modify time locally. The comparison below still uses the
                    // routeModifyInfo field loaded at start.
                    BusDBContentProvider.insertRouteModifyInfo(loginResult.getModifyTime());
                    userNo = userSession.getUserNo();
                    // Login type 2 needs ansim verification. Verified users go on to the route
                    // check without forcing; the rest go to the auth screen.
                    if (userSession.getLoginType() == 2){
                        if (userSession.isAnsimVerified()){
                            checkRouteModifyInfo(loginResult.getModifyTime(), false);
                        }
                        else {
                            Bundle extras = new Bundle();
                            extras.putString("AUTH_TYPE", "TYPE_ANSIM");
                            openAuthScreen(extras);
                        }
                    } else {
                        // A forced update happens only when the server's flag equals 1.
                        boolean forceUpdate = (loginResult.getForceRouteUpdate() == 1);
                        checkRouteModifyInfo(loginResult.getModifyTime(), forceUpdate);
                    }
                }
            }
            else {
                AppLog.error("[onOperationComplete][OP_LOGIN] result=false, key= %s", operation);
                Toast.makeText(context, R.string.op_timeout_error, Toast.LENGTH_LONG ).show();
                Throwable error = result.getError();
                if (error != null){
                    error.printStackTrace();
                }
                // After SPLASH_DELAY_MS the login screen opens with the freeze extra set.
                new Handler().postDelayed(this::openLoginWithFreeze, SPLASH_DELAY_MS);
            }
        }
        // Every operation, known or not, reports as handled.
        return true;
    }

    private void checkRouteModifyInfo(long serverRouteModifyInfo, boolean forceUpdate){
        // 서버의 ModifyInfo가 저장된 값과 다르거나 강제 업데이트이면 버스노선을 새로 가져옴...
        AppLog.info("[checkRouteModifyInfo] before: route_modify_info= %s,   current: currentModifyInfo= %s", routeModifyInfo, serverRouteModifyInfo);
        // For example, stored 100 and server 120 fetches routes again, while 120 and 120 without
        // forcing opens MainActivity2 at once.
        if (forceUpdate || (routeModifyInfo != serverRouteModifyInfo)) {
            AppLog.error("[checkRouteModifyInfo] compulsion= %s,   Before: route_modify_info= %s,   Current: currentModifyInfo= %s", forceUpdate, routeModifyInfo, serverRouteModifyInfo);
            taskRunner.execute(this::refreshRouteLists);
        }
        else {
            openMainActivity();
        }
    }
    @Override
    public void onOperationPending(String operation) {
        AppLog.debug("[onOperationPending] {key:"+ operation + "}");
    }

    private void openMainActivity(){
        Intent intent = new Intent(this, MainActivity2.class);
        // Passes the launch intent's extras on to the main screen.
        intent.putExtras(this.getIntent());
        this.startActivity(intent);
        finish();
    }


    // 0: 노선 목록, 1: 노선 변경 정보
    public void startRouteOperation(int type) {
        // With no user number no operation starts, so onOperationComplete is never called for this
        // request.
        if (TextUtils.isEmpty(userNo)) {
            Logger.debug(TAG, "mUserNo=" + userNo);
            return;
        }
        Intent i = null;
        // Both operations use request code 1; any type other than 0 or 1 does nothing.
        switch (type) {
            case 0:
                i = RouteListOperation.newRouteListIntent(userNo);
                executeOperation("OP_GET_LISTS_ROUTE", 1, i);
                break;
            case 1:
                i = RouteModifyInfoOperation2.newRouteModifyInfoIntent(userNo);
                executeOperation("OP_GET_ROUTE_MODIFY_INFO", 1, i);
                break;
        }

    }

}
