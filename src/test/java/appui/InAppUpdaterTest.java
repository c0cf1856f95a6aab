/*
 * Tests InAppUpdater's update check by writing its static appUpdateManager field through
 * reflection, with either null or Play Core's FakeAppUpdateManager, and collecting what the check
 * reports. The @After step sets the field back to null so one test's manager never reaches the
 * next.
 */
package appui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InAppUpdaterTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<Boolean> reported = new ArrayList<>();

    @After
    public void forgetManager() throws Exception {
        setManager(null);
    }

    @Test
    public void withoutPlayStoreTheCheckReportsNoUpdate() throws Exception {
        setManager(null);
        InAppUpdater.getInstance().checkForUpdate(activity, reported::add);
        // The report can come later than a single idle, so the loop idles the main looper 100 ms
        // and sleeps 20 ms of real time, for up to 50 rounds, and stops once something is
        // reported.
        for (int i = 0; i < 50 && reported.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertEquals(List.of(false), reported);
    }

    @Test
    public void anAvailableUpdateIsReportedAndStartsTheImmediateFlow() throws Exception {
        FakeAppUpdateManager fake = new FakeAppUpdateManager(activity);
        // Version 2 is offered with update type 1, and one idle of the main looper is enough for
        // the fake to answer.
        fake.setUpdateAvailable(2, 1);
        setManager(fake);
        InAppUpdater.getInstance().checkForUpdate(activity, reported::add);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(true), reported);
        assertTrue(fake.isImmediateFlowVisible());
    }

    /** Puts a Play update manager (or null: none made yet) in InAppUpdater; IntroActivityTest uses it too. */
    public static void setManager(Object manager) throws Exception {
        // The field is static, so set takes null as its target, and setAccessible lets the write
        // pass Java's access checks.
        Field field = InAppUpdater.class.getDeclaredField("appUpdateManager");
        field.setAccessible(true);
        field.set(null, manager);
    }
}
