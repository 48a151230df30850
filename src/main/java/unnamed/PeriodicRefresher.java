/*
 * The constructor queues a first tick after 5000 ms. Each tick, unless stopped, refreshes the
 * host, records the uptime, calls StateTracker.update, requeues itself after 500 ms and reports
 * the recorded time. schedule queues one more tick after 5000 ms.
 */
package unnamed;

import android.os.SystemClock;

public class PeriodicRefresher {
    private final Runnable tickTask;
    private final RefreshTarget host;
    private boolean stopped;

    PeriodicRefresher(RefreshTarget target) {
        this.tickTask = new Runnable() {
            @Override
            public void run() {
                if (stopped) return;
                host.refresh();
                lastTickTime = SystemClock.uptimeMillis();
                StateTracker.update();
                MainScheduler.getInstance().postDelayed(PeriodicRefresher.this.tickTask, 500L);
                UptimeReporter.report(lastTickTime);
            }
        };
        this.stopped = false;
        this.host = target;
        MainScheduler.getInstance().postDelayed(tickTask, 5000L);
    }

    public void schedule() {
        if (stopped) return;
        MainScheduler.getInstance().postDelayed(tickTask, 5000L);
    }

    /**
     * Static, so all instances share one value and the latest tick of any instance wins.
     */
    private static long lastTickTime = 0L;
}
