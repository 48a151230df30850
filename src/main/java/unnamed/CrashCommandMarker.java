/*
 * Writes an empty marker file under the app's files directory, in apminsight/crashCommand, only
 * when CrashEnabledChecker reports the feature enabled. Through tryCreateOnce only the first
 * caller in the process gets to create it.
 */
package unnamed;

import java.io.File;
import java.util.concurrent.atomic.AtomicBoolean;

public class CrashCommandMarker {
    private static AtomicBoolean running = new AtomicBoolean(false);

    public static boolean tryCreateOnce() {
        // 在同一进程内执行一次即可
        synchronized (running) {
            if (running.get()) {
                return false;
            }
            // The flag is set before the file is written and never cleared, so a failed attempt is
            // not retried through this method.
            running.set(true);
        }
        return createMarkerFile();
    }

    public static boolean createMarkerFile() {
        if (!CrashEnabledChecker.isEnabled()) {
            return false;
        }
        try {
            File markerDir = new File(com.apm.insight.u1220.ສ().getFilesDir(),"apminsight/crashCommand");
            markerDir.mkdirs();
            // 注意标记不要文件夹 而是本地文件
            String markerName = "0_"+System.currentTimeMillis();
            File markerFile = new File(markerDir,markerName);
            // The return value is ignored, so true is returned even if a file with this name
            // already existed.
            markerFile.createNewFile();
            return true;
        } catch (Throwable e) {
        }
        return  false;
    }
}
