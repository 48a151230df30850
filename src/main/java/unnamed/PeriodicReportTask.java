/*
 * Sets up a recurring report. schedule() posts a one-shot runnable after a short delay, and that
 * runnable starts a PeriodicReportTask on the main scheduler. Each run of that task gathers a map
 * from u1220 and hands it to ReportUploader.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;

import com.apm.insight.u1220;
import com.apm.insight.entity.u1576;

import java.util.Map;

/**
 * This class is responsible for scheduling all report tasks
 */

public class PeriodicReportTask extends PeriodicTask {

    public PeriodicReportTask(Handler handler, long delay, long interval, Context context) {
        super(handler, delay, interval);
    }

    private static Runnable reportTask = new Runnable() {
        @Override
        public void run() {
            // Drops any other pending posts of this runnable from the scheduler's handler before
            // the task is started.
            MainScheduler.getInstance().getHandler().removeCallbacks(this);
            // Report every 30 seconds
            PeriodicReportTask reportTask = new PeriodicReportTask(MainScheduler.getInstance().getHandler(), 0, 30000, u1220.ᐡ());
            MainScheduler.getInstance().start(reportTask);
        }
    };

    public static void schedule() {
        // Delay 100ms
        MainScheduler.getInstance().postDelayed(reportTask, 100);
    }

    @Override
    public void run() {

        // The map stays null if collecting it fails, and the upload below is still attempted with
        // null.
        Map<String, Object> result = null;
        try {
            result = u1220.ދ().ဩ();
        } catch (Throwable ignore) {

        }

        try {
            ReportUploader.getInstance().upload(result, u1576.ສ());
        } catch (Throwable ignore) {

        }
    }
}
