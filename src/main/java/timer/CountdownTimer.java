/*
 * Drives the countdown with one Handler runnable that posts itself again, working out the time
 * left from a fixed end time rather than by counting ticks, so late ticks do not add up into
 * drift. The running flag and removeCallbacks work together: if cancel() is called from inside
 * onUpdate, the tick posted right after that call still runs, but it returns at once because
 * running is false.
 */
package timer;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * Counts a time down on the main looper, telling its listener the time left at each tick and once
 * more (0) when it runs out, followed by onComplete. start() restarts it from the full time.
 */
public class CountdownTimer {
    public interface Listener {
        void onUpdate(long remaining);

        void onComplete();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = this::tick;
    private final long countTime;
    private final long tickTime;
    private final Listener listener;
    private long endTime = 0;
    private boolean running = false;

    private CountdownTimer(Builder builder) {
        countTime = builder.countTime;
        tickTime = builder.tickTime;
        listener = builder.listener;
    }

    public void start() {
        cancel();
        running = true;
        // uptimeMillis does not advance in deep sleep, so time the device spends asleep is not
        // counted.
        endTime = SystemClock.uptimeMillis() + countTime;
        // The first tick comes after one tick or the whole count, whichever is shorter: a count of
        // 300 with ticks of 1000 ticks once, at 300.
        handler.postDelayed(tick, Math.min(tickTime, countTime));
    }

    public void cancel() {
        running = false;
        handler.removeCallbacks(tick);
    }

    private void tick() {
        if (!running) {
            return;
        }
        long remaining = endTime - SystemClock.uptimeMillis();
        // With a count of 2500 and ticks of 1000: ticks at 1000 (1500 left) and 2000 (about 500
        // left), then one after 500 more that finds nothing left, reports 0 and completes.
        if (remaining <= 0) {
            running = false;
            listener.onUpdate(0);
            listener.onComplete();
            return;
        }
        listener.onUpdate(remaining);
        // Capping the delay at the time left makes the last tick land on the end time, not up to a
        // full tick after it.
        handler.postDelayed(tick, Math.min(tickTime, remaining));
    }

    public static class Builder {
        /**
         * With the default count of 0, start() runs the first tick at once; it reports 0 and
         * completes.
         */
        private long countTime = 0;
        private long tickTime = 1000;
        private Listener listener = null;

        public Builder setCountTime(long countTime) {
            this.countTime = countTime;
            return this;
        }

        public Builder setTickTime(long tickTime) {
            this.tickTime = tickTime;
            return this;
        }

        public Builder setListener(Listener listener) {
            this.listener = listener;
            return this;
        }

        public CountdownTimer build() {
            return new CountdownTimer(this);
        }
    }
}
