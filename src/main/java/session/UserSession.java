/*
 * Keeps the signed-in user's login details, QR boarding state, badge counts and flags in a private
 * preferences file, and hands them out through one shared instance. Each setter writes through
 * apply, so a getter called right after it sees the new value before it reaches disk. Several
 * getters only read an existing key under another name: the user id for the re-login number, the
 * session token for the login tag, the QR type for the user type, and the verification flag for
 * the login state. Two values live outside the file: the push switch in the default preferences
 * and the QR rider number in QrUser's preferences, so clear() leaves both alone. The
 * favourite-route filter is read from the bus database, not from preferences.
 */
package session;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.eldavo.android.mech.db.BusDBContract;
import com.renrarex.android.eldavo.model.QrUser;
import com.renrarex.android.eldavo.model.QrUserKey;

import core.AppContext;

/**
 * The signed-in user's session, kept in SharedPreferences so that it outlives the process.
 * Names that callers use for the same value read and write one stored key.
 */
public final class UserSession {
    /**
     * The file that clear() empties; only keys written through prefs live here.
     */
    private static final String PREFS_NAME = "user_session";
    private static final String KEY_USER_ID = "user_id";
    private static final String KEY_CERT_KEY = "cert_key";
    private static final String KEY_USER_NO = "user_no";
    private static final String KEY_AUTO_LOGIN = "auto_login";
    private static final String KEY_SESSION_TOKEN = "session_token";
    private static final String KEY_ROUTE_MODIFY_INFO = "route_modify_info";
    private static final String KEY_FORCE_ROUTE_MODIFY_UPDATE = "force_route_modify_update";
    private static final String KEY_LOCATION_INFO_AGREED = "location_info_agreed";
    private static final String KEY_COMPANY_NAME = "company_name";
    private static final String KEY_HAS_CARDS = "has_cards";
    private static final String KEY_SERVICE_TYPE = "service_type";
    private static final String KEY_OPTION1 = "option1";
    private static final String KEY_OPTION3 = "option3";
    private static final String KEY_TEXT_GEO = "text_geo";
    private static final String KEY_QR_TYPE = "qr_type";
    private static final String KEY_QR_AUTHORIZED = "qr_authorized";
    private static final String KEY_LOGIN_TYPE = "login_type";
    private static final String KEY_ANSIM_VERIFIED = "ansim_verified";
    /** Kept in the default SharedPreferences, where the settings screen, the login and the push receiver read it. */
    private static final String KEY_PUSH_ENABLED = "key_push_enabled_preference";
    private static final String KEY_INSTALLATION_ID = "installation_id";
    private static final String KEY_PHONE = "phone";
    private static final String KEY_SETTINGS = "settings";
    private static final String KEY_QNA_ENABLED = "qna_enabled";
    private static final String KEY_AUTH_ENABLED = "auth_enabled";
    private static final String KEY_LAST_SEEN_BADGE = "last_seen_badge";
    private static final String KEY_CURRENT_BADGE = "current_badge";

    /**
     * Built lazily by getInstance, and replaced whenever the application context changes.
     */
    private static UserSession instance;

    private final Context context;
    /**
     * Opened once per instance from the context given; every private put and string helper goes
     * through it.
     */
    private final SharedPreferences prefs;

    private UserSession(Context context) {
        this.context = context;
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /** One session per application, on its own preferences. */
    public static synchronized UserSession getInstance() {
        // The reference check means that when AppContext starts handing out a different context,
        // as a new test application does, the old instance is dropped and a new one opens that
        // context's preferences instead of writing through the old one.
        if (instance == null || instance.context != AppContext.getContext()) {
            instance = new UserSession(AppContext.getContext());
        }
        return instance;
    }

    public void clear() {
        // Removes every key in user_session, including the auto-login flag and the installation
        // id; apply empties the in-memory values at once and writes the file later.
        prefs.edit().clear().apply();
    }

    private String string(String key) {
        // A missing key reads as the empty string, so string getters never return null for an
        // unset value, and an unset value cannot be told apart from one set to empty.
        return prefs.getString(key, "");
    }

    private void put(String key, String value) {
        // apply writes asynchronously and reports no failure; the caller is not blocked until the
        // disk write ends.
        prefs.edit().putString(key, value).apply();
    }

    private void put(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    private void put(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public String getUserId() {
        return string(KEY_USER_ID);
    }

    public void setUserId(String userId) {
        put(KEY_USER_ID, userId);
    }

    /** The id that a re-login sends: the signed-in user's id. */
    public String getLoginUserNo() {
        // Reads user_id, not user_no; the two keys are set separately, by setUserId and setUserNo.
        return getUserId();
    }

    public String getCertKey() {
        return string(KEY_CERT_KEY);
    }

    public void setCertKey(String certKey) {
        put(KEY_CERT_KEY, certKey);
    }

    public String getUserNo() {
        return string(KEY_USER_NO);
    }

    public void setUserNo(String userNo) {
        put(KEY_USER_NO, userNo);
    }

    /** The QR service knows the user by the bus user number. */
    public String getUserKey() {
        // Same stored value as getUserNo, so setUserNo changes what the QR service is sent.
        return getUserNo();
    }

    /** Signed in to the guardian service: verified as a child's guardian. */
    public boolean isLoggedIn() {
        // There is no separate login key: clear() or setAnsimAuthenticated(false) is what makes
        // this false.
        return isAnsimVerified();
    }

    public boolean isAutoLogin() {
        return prefs.getBoolean(KEY_AUTO_LOGIN, false);
    }

    public void setAutoLogin(boolean autoLogin) {
        put(KEY_AUTO_LOGIN, autoLogin);
    }

    public String getSessionToken() {
        return string(KEY_SESSION_TOKEN);
    }

    /** The tag that a re-login sends in the session token's place. */
    public String getLoginTag() {
        // Empty string when no session token is stored.
        return getSessionToken();
    }

    public long getRouteModifyInfo() {
        // Defaults to 0 when nothing is stored; the key holds a long, so it must be read with
        // getLong, as here.
        return prefs.getLong(KEY_ROUTE_MODIFY_INFO, 0L);
    }

    public void setRouteModifyInfo(long routeModifyInfo) {
        prefs.edit().putLong(KEY_ROUTE_MODIFY_INFO, routeModifyInfo).apply();
    }

    public boolean isForceRouteModifyUpdate() {
        return prefs.getBoolean(KEY_FORCE_ROUTE_MODIFY_UPDATE, false);
    }

    public void setForceRouteModifyUpdate(boolean force) {
        put(KEY_FORCE_ROUTE_MODIFY_UPDATE, force);
    }

    public boolean isLocationInfoAgreed() {
        return prefs.getBoolean(KEY_LOCATION_INFO_AGREED, false);
    }

    public void setAgreeGeoPosition(boolean agreed) {
        put(KEY_LOCATION_INFO_AGREED, agreed);
    }

    public String getCompanyName() {
        return string(KEY_COMPANY_NAME);
    }

    public void setCompanyName(String companyName) {
        put(KEY_COMPANY_NAME, companyName);
    }

    /**
     * Writes the same has_cards key as setHasCards, so either setter changes what isUsingTag
     * returns.
     */
    public void setHasCount(boolean hasCards) {
        put(KEY_HAS_CARDS, hasCards);
    }

    public void setHasCards(boolean hasCards) {
        put(KEY_HAS_CARDS, hasCards);
    }

    /** The user boards with tag cards. */
    public boolean isUsingTag() {
        return prefs.getBoolean(KEY_HAS_CARDS, false);
    }

    public int getServiceType() {
        return prefs.getInt(KEY_SERVICE_TYPE, 0);
    }

    public void setServiceType(int serviceType) {
        put(KEY_SERVICE_TYPE, serviceType);
    }

    public void setOption1(int option1) {
        put(KEY_OPTION1, option1);
    }

    public void setOption3(int option3) {
        put(KEY_OPTION3, option3);
    }

    public void setTextGeo(String textGeo) {
        put(KEY_TEXT_GEO, textGeo);
    }

    public void setQrType(int qrType) {
        put(KEY_QR_TYPE, qrType);
    }

    public int getQrCodeType() {
        // Defaults to 0 when no QR type is stored; getUserType returns this same value.
        return prefs.getInt(KEY_QR_TYPE, 0);
    }

    /** The rider verified for QR boarding, kept in QrUser's preferences under QrUserKey.kQR_USER_NO. */
    public int getQrUserNo() {
        // Reads QrUser's preferences file, not user_session, so clear() does not reset it; 0 when
        // no rider is stored.
        return qrUser().getInt(QrUserKey.Companion.getKQR_USER_NO(), 0);
    }

    public void setQrUserNo(int qrUserNo) {
        qrUser().edit().putInt(QrUserKey.Companion.getKQR_USER_NO(), qrUserNo).apply();
    }

    private SharedPreferences qrUser() {
        // Opened on each call from the instance's context, under the file name that QrUser
        // defines.
        return context.getSharedPreferences(QrUser.SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public int getUserType() {
        return getQrCodeType();
    }

    public void setQrAuthorized(boolean authorized) {
        put(KEY_QR_AUTHORIZED, authorized);
    }

    public boolean isQrAuthorized() {
        return prefs.getBoolean(KEY_QR_AUTHORIZED, false);
    }

    public int getLoginType() {
        return prefs.getInt(KEY_LOGIN_TYPE, 0);
    }

    public boolean isAnsimVerified() {
        return prefs.getBoolean(KEY_ANSIM_VERIFIED, false);
    }

    public void setAnsimAuthenticated(boolean verified) {
        put(KEY_ANSIM_VERIFIED, verified);
    }

    public boolean isPushEnabled() {
        // Reads through AppContext's context rather than the instance's; defaults to true, so push
        // counts as on until it is turned off.
        return PreferenceManager.getDefaultSharedPreferences(AppContext.getContext()).getBoolean(KEY_PUSH_ENABLED, true);
    }

    public void setPushEnabled(boolean enabled) {
        PreferenceManager.getDefaultSharedPreferences(AppContext.getContext()).edit().putBoolean(KEY_PUSH_ENABLED, enabled).apply();
    }

    public String getInstallationId() {
        return string(KEY_INSTALLATION_ID);
    }

    public void setInstallationId(String installationId) {
        put(KEY_INSTALLATION_ID, installationId);
    }

    public void setPhone(String phone) {
        put(KEY_PHONE, phone);
    }

    /** Route numbers whose pushes pass the push filter: the user's favourite routes. */
    public String[] getFilterRouteNos() {
        // Selects the route_no column of the favourite routes whose user_no equals the stored user
        // number; with no user number stored, the argument is the empty string.
        Cursor cursor = AppContext.getContentResolver().query(BusDBContract.TBLFAVORITEROUTE.CONTENT_URI,
                new String[]{BusDBContract.TBLFAVORITEROUTE.ROUTE_NO}, BusDBContract.TBLFAVORITEROUTE.USER_NO + " = ?",
                new String[]{getUserNo()}, null);
        // The array is sized from the row count before any row is read, so the loop below fills
        // every slot.
        String[] routes = new String[cursor.getCount()];
        // The cursor starts before the first row and moveToNext returns false after the last, so i
        // runs from 0 to count-1 and the routes keep the cursor's order.
        for (int i = 0; cursor.moveToNext(); i++) routes[i] = cursor.getString(0);
        // Closed before returning, since the route numbers have already been copied into the
        // array.
        cursor.close();
        return routes;
    }

    public String getSettings() {
        return string(KEY_SETTINGS);
    }

    public boolean isQnaEnabled() {
        // Defaults to true when no value is stored; isAuthEnabled below does the same.
        return prefs.getBoolean(KEY_QNA_ENABLED, true);
    }

    public boolean isAuthEnabled() {
        return prefs.getBoolean(KEY_AUTH_ENABLED, true);
    }

    /** -1 when no badge has been seen. */
    public int getLastSeenBadge() {
        // Both badge getters default to -1, so with neither badge stored they read as equal.
        return prefs.getInt(KEY_LAST_SEEN_BADGE, -1);
    }

    /** -1 when the server gave no badge. */
    public int getCurrentBadge() {
        return prefs.getInt(KEY_CURRENT_BADGE, -1);
    }

    public void setLastSeenBadge(int badge) {
        put(KEY_LAST_SEEN_BADGE, badge);
    }

    public void setCurrentBadge(int badge) {
        put(KEY_CURRENT_BADGE, badge);
    }
}
