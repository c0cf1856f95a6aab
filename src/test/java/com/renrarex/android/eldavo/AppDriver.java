/*
 * Plays the Android system's part around Robolectric activities so tests and the start command can
 * run whole flows. A stack of ActivityControllers stands for the back stack: started activities
 * are pushed, finishing ones are popped and the one beneath is restarted, and intents with no
 * resolvable class are collected as leaving the app. settle loops in rounds, each draining started
 * services and activities, popping finished screens, and advancing the main looper by 100 ms. tap,
 * type, back, view and texts then act on whatever activity is on top.
 */
package com.renrarex.android.eldavo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renrarex.android.eldavo.mech.ops.BusService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

/**
 * Does the host's part for a test or the start command: runs each service the app starts, lets the main
 * looper's time pass, and follows each activity the app starts, as the system would.
 */
public class AppDriver {
    /**
     * Top of the stack is the activity on screen; the controllers are kept so each lifecycle step
     * can be driven later.
     */
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private final List<Intent> external = new ArrayList<>();

    /**
     * setup takes the activity through create, start and resume before the first settle.
     */
    public Activity start(Class<? extends Activity> launcher, Intent intent) {
        stack.push(Robolectric.buildActivity(launcher, intent).setup());
        return settle(Duration.ofSeconds(5));
    }

    public Activity current() {
        // Null once every activity has finished.
        return stack.isEmpty() ? null : stack.peek().get();
    }

    /** Intents that left the app (a browser, another app). */
    public List<Intent> external() {
        return external;
    }

    /** Runs the app for up to {@code time} of its clock, until nothing is left to do. */
    public Activity settle(Duration time) {
        // Counts rounds in a row with nothing to do; 50 quiet rounds end the loop early, otherwise
        // it runs until waited reaches time, e.g. up to 100 rounds for 10 seconds.
        int quiet = 0;
        for (long waited = 0; waited < time.toMillis() && quiet < 50; ) {
            boolean busy = false;
            Intent service;
            // Only BusService is built and given a start command; any other started service is
            // consumed and not run.
            while ((service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
                if (BusService.class.getName().equals(service.getComponent().getClassName())) {
                    Robolectric.buildService(BusService.class, service).create().startCommand(0, 1);
                }
                busy = true;
            }
            Intent next;
            while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                follow(next);
                busy = true;
            }
            // Pops each finishing activity and brings back the one beneath with restart and
            // resume, as the back stack would.
            while (!stack.isEmpty() && stack.peek().get().isFinishing()) {
                stack.pop().pause().stop().destroy();
                if (!stack.isEmpty()) stack.peek().restart().resume();
                busy = true;
            }
            if (busy) {
                quiet = 0;
            } else {
                quiet++;
                // Pauses 10 ms of real time on a quiet round so work on other threads can progress
                // before the looper runs again.
                sleep();
            }
            // waited counts the looper's clock, not real time: each round advances it by 100 ms
            // and runs whatever falls due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            waited += 100;
        }
        return current();
    }

    @SuppressWarnings("unchecked")
    private void follow(Intent intent) {
        try {
            // An implicit intent, with no component, is recorded as leaving the app rather than
            // started.
            if (intent.getComponent() == null) {
                external.add(intent);
                return;
            }
            Class<? extends Activity> target = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            // CLEAR_TOP here destroys the whole stack, not only the activities above a matching
            // one.
            if (!stack.isEmpty() && (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
                while (!stack.isEmpty()) stack.pop().pause().stop().destroy();
            } else if (!stack.isEmpty()) {
                // The previous top is only paused and stopped, so back can return to it.
                stack.peek().pause().stop();
            }
            stack.push(Robolectric.buildActivity(target, intent).setup());
        } catch (ClassNotFoundException e) {
            // A component naming a class outside the app is also treated as leaving the app.
            external.add(intent);
        }
    }

    /** Taps the view, or the menu item where the screen has no view of that id. */
    public void tap(String idName) {
        // The id is looked up by name; when the screen has no view with it, the same id is clicked
        // as a menu item.
        Activity activity = current();
        int id = id(activity, idName);
        View view = activity.findViewById(id);
        if (view == null) shadowOf(activity).clickMenuItem(id);
        else view.performClick();
    }

    public void type(String idName, String text) {
        ((TextView) view(idName)).setText(text);
    }

    public void back() {
        current().onBackPressed();
    }

    public View view(String idName) {
        Activity activity = current();
        View view = activity.findViewById(id(activity, idName));
        // Fails with the view and screen names so a step file's wrong id is reported plainly.
        if (view == null) throw new IllegalArgumentException("no view " + idName + " in " + activity.getClass().getSimpleName());
        return view;
    }

    private static int id(Activity activity, String idName) {
        // getIdentifier returns 0 when the app has no such id, and the lookup then tries the
        // framework's own ids.
        int id = activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
        return id != 0 ? id : activity.getResources().getIdentifier(idName, "id", "android");
    }

    /** The texts the current screen shows, top to bottom. */
    public List<String> texts() {
        List<String> texts = new ArrayList<>();
        collect(current().getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // A hidden view and all its children are skipped.
        if (!view.isShown()) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Empty texts are left out; views are visited depth-first in child order.
            if (text != null && text.length() > 0) texts.add(text.toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }

    private static void sleep() {
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            // Restores the interrupt flag so the caller can still see it.
            Thread.currentThread().interrupt();
        }
    }
}
