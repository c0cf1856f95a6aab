/*
 * Checks that BounceImageButton shrinks evenly while pressed and returns to full size once
 * released, by dispatching raw touch events and letting any animation run on the main looper.
 */
package com.renrarex.android.eldavo.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BounceImageButtonTest {

    @Test
    public void shrinksWhilePressedAndComesBackOnRelease() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Uses the constructor that layout inflation calls, with no attributes.
        BounceImageButton button = new BounceImageButton(activity, null);
        activity.setContentView(button);

        touch(button, MotionEvent.ACTION_DOWN);
        assertTrue(button.getScaleX() < 0.9f);
        // Equal X and Y scale means the shrink is uniform.
        assertEquals(button.getScaleX(), button.getScaleY(), 0f);

        touch(button, MotionEvent.ACTION_UP);
        // A tolerance of 0.05 allows a release animation that settles near, but not exactly at,
        // full size.
        assertEquals(1f, button.getScaleX(), 0.05f);
    }

    private static void touch(BounceImageButton button, int action) {
        long now = SystemClock.uptimeMillis();
        button.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 10, 10, 0));
        // Three seconds of looper time lets any press or release animation finish before the scale
        // is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }
}
