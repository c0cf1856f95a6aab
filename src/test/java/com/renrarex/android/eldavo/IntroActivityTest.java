/*
 * Runs the app's start through AppDriver against the local bus server: splash, login form, main
 * screen and logout. UserSession is cleared before each test, so saved credentials are present
 * only where a test saves them, and the update manager replaced by one test is reset after each.
 * Tests cover the typed login, form errors, automatic login with and without a server, deep links
 * that replace credentials, an update that holds the splash, and logout that empties the database.
 */
package com.renrarex.android.eldavo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.EditText;

import com.eldavo.android.mech.db.BusDBContract;
import com.renrarex.android.eldavo.auth.AuthMainActivity;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;
import com.robotoworks.mechanoid.db.SQuery;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import appui.InAppUpdaterTest;
import server.WithBusServer;
import session.UserSession;

/** The start as the launcher runs it: splash, login, main screen, and logout from More. */
@RunWith(RobolectricTestRunner.class)
public class IntroActivityTest extends WithBusServer {
    /**
     * JUnit makes a new test instance per test, so each test starts with an empty activity stack.
     */
    private final AppDriver app = new AppDriver();

    /** The app reads the server's address when it is created, before each test. */
    @Before
    public void freshPhone() {
        // Without this, credentials saved by an earlier test would log in automatically.
        UserSession.getInstance().clear();
    }

    @After
    public void noUpdateManager() throws Exception {
        InAppUpdaterTest.setManager(null);
    }

    private static void saveLogin(String userId, String certKey) {
        UserSession session = UserSession.getInstance();
        session.setUserId(userId);
        session.setCertKey(certKey);
        // Auto-login set, so the splash logs in with these credentials instead of showing the
        // form.
        session.setAutoLogin(true);
    }

    @Test
    public void aFirstStartShowsTheFormAndGoodCredentialsFetchTheRoutesAndOpenTheMainScreen() {
        Activity shown = app.start(IntroActivity.class, new Intent(Intent.ACTION_MAIN));
        // With nothing saved the splash hands over to the login form.
        assertEquals(LoginActivity.class, shown.getClass());

        app.type("et_user_id", "parent01");
        app.type("et_cert_key", "abc123");
        app.tap("btn_login");
        // Ten seconds of looper time for the login and route requests to the server to finish.
        assertEquals(MainActivity2.class, app.settle(Duration.ofSeconds(10)).getClass());
        // The login fetched the user's two routes into the database.
        assertEquals(2, SQuery.newQuery().count(BusDBContract.TBLBUSROUTE.CONTENT_URI));
        // The cert key typed as "abc123" is stored upper-cased.
        assertEquals("ABC123", UserSession.getInstance().getCertKey());
    }

    @Test
    public void theFormRefusesAnEmptyFieldAndAWrongCertKey() {
        app.start(LoginActivity.class, new Intent());
        app.type("et_user_id", "parent01");
        app.tap("btn_login");
        // An empty cert key is flagged on the field itself.
        assertEquals(app.current().getString(R.string.error_field_required), ((EditText) app.view("et_cert_key")).getError().toString());

        app.type("et_cert_key", "WRONG");
        app.tap("btn_login");
        // A wrong key keeps the form on screen and reports the failure as a toast.
        assertEquals(LoginActivity.class, app.settle(Duration.ofSeconds(10)).getClass());
        assertEquals(app.current().getString(R.string.error_invalid_password), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void savedCredentialsLogInByThemselves() {
        saveLogin("parent01", "ABC123");
        assertEquals(MainActivity2.class, app.start(IntroActivity.class, new Intent(Intent.ACTION_MAIN)).getClass());
    }

    @Test
    public void anAutomaticLoginThatFailsFreezesOnTheForm() throws Exception {
        saveLogin("parent01", "ABC123");
        // With the server down the saved credentials cannot log in; the finally block starts it
        // again for later tests.
        server.stop();
        try {
            Activity shown = app.start(IntroActivity.class, new Intent(Intent.ACTION_MAIN));
            assertEquals(LoginActivity.class, shown.getClass());
            // The form is opened with the freeze extra and the saved user id already filled in.
            assertTrue(shown.getIntent().getBooleanExtra("EXTRA_FREEZE_ON_SCREEN", false));
            assertEquals("parent01", ((EditText) app.view("et_user_id")).getText().toString());
        } finally {
            startServer();
        }
    }

    @Test
    public void theDeepLinkReplacesTheSavedCredentialsAndALoginThatNeedsConsentAsksForIt() {
        saveLogin("parent01", "ABC123");
        // The link's authority carries the user id and cert key that replace the saved ones.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("eldavo://parent02:XYZ789/app/serveone"));
        Activity shown = app.start(IntroActivity.class, link);
        assertEquals(AuthMainActivity.class, shown.getClass());
        // This login needs the user's consent to location use, so the consent screen opens with
        // that type and the new user id.
        assertEquals("TYPE_USE_LOCATION_INFO", shown.getIntent().getStringExtra("AUTH_TYPE"));
        assertEquals("parent02", shown.getIntent().getStringExtra("userid"));
        assertEquals("parent02", UserSession.getInstance().getUserId());
    }

    @Test
    public void aDeepLinkWhoseQueryHoldsASlashStillReplacesTheCredentials() {
        // A slash in the query must not stop the credentials from being read from the authority.
        app.start(IntroActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("eldavo://parent02:XYZ789/app/serveone?from=/sms")));
        assertEquals("parent02", UserSession.getInstance().getUserId());
    }

    @Test
    public void anAvailableUpdateHoldsTheSplashUntilItsFlowIsCancelled() throws Exception {
        FakeAppUpdateManager fake = new FakeAppUpdateManager(org.robolectric.RuntimeEnvironment.getApplication());
        fake.setUpdateAvailable(2, 1);
        InAppUpdaterTest.setManager(fake);
        // With an update available the splash stays on screen instead of moving on.
        IntroActivity splash = (IntroActivity) app.start(IntroActivity.class, new Intent(Intent.ACTION_MAIN));
        assertEquals(IntroActivity.class, splash.getClass());

        // A cancelled result for the update flow lets the splash continue to the login form.
        splash.onActivityResult(5000, Activity.RESULT_CANCELED, null);
        assertEquals(LoginActivity.class, app.settle(Duration.ofSeconds(5)).getClass());
    }

    @Test
    public void logoutFromMoreEmptiesTheDatabaseAndReturnsToTheForm() {
        saveLogin("parent01", "ABC123");
        app.start(IntroActivity.class, new Intent(Intent.ACTION_MAIN));
        // The automatic login filled the route table, so its emptying on logout can be seen.
        assertTrue(SQuery.newQuery().count(BusDBContract.TBLBUSROUTE.CONTENT_URI) > 0);

        app.tap("tv_logout");
        // Logout asks for confirmation; the positive button accepts it.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(LoginActivity.class, app.settle(Duration.ofSeconds(5)).getClass());
        assertEquals(0, SQuery.newQuery().count(BusDBContract.TBLBUSROUTE.CONTENT_URI));
        // Logout also cleared the saved user id, so the next start shows the form.
        assertTrue(TextUtils.isEmpty(UserSession.getInstance().getUserId()));
    }
}
