/*
 * Reports one log file path from a directory to a LogCollector and deletes older files. Names are
 * sorted, a file named for today's date is skipped, and the newest remaining file is reported.
 * Every file before it is deleted, and the reported file too when collection succeeds.
 * startUploadThread hands this object to a LogUploadTask on a new thread, while triggerUpload runs
 * the same work on the calling thread; the work is synchronized on the instance.
 */
package unnamed;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class LogUploader {
    public File logDir = null;
    public LogCollector collector = null;

    public LogUploader(String strLogDir, final LogCollector collector) {
        logDir = new File(strLogDir);
        this.collector = collector;
    }

    /**
     * Produces {"type":"id","error":<msg>}, or an empty string if building the JSON throws.
     */
    public static String buildErrorJson(final String errorMsg) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("type", "id");
            obj.put("error", errorMsg);
            return obj.toString();
        } catch (Exception e) {
            return "";
        }
    }

    public static void triggerUpload(LogUploader upload) throws JSONException {
        upload.uploadOldLogs();
    }

    // reports the newest log except today's and deletes the older ones
    private synchronized void uploadOldLogs() throws JSONException {
        if (logDir == null) {
            return;
        }

        if ((!logDir.exists()) || (!logDir.isDirectory())
                || (logDir.list().length == 0)) {
            return;
        }

        // sort
        List<String> list = new ArrayList<String>();
        String[] listFileNames = null;
        listFileNames = logDir.list();
        for (String name : listFileNames) {
            list.add(name);
        }
        // Lexical order; for yyyyMMdd.log names this is date order, so the last entry is the
        // newest.
        Collections.sort(list);

        // skip today's log, it is neither reported nor deleted
        String todayLog = list.get(list.size() - 1);
        int last = list.size();
        Date now = Calendar.getInstance().getTime();
        String today = (new SimpleDateFormat("yyyyMMdd")).format(now) + ".log";
        // Example: with A.log < B.log < today's file, last becomes 2 and B.log is reported.
        // Success deletes A.log and B.log; failure deletes only A.log.
        if (todayLog.equals(today)) {

            // When only today's file exists there is nothing to report or delete.
            if (list.size() < 2) {
                return;
            }

            last = list.size() - 1;
            todayLog = list.get(last - 1);
        }

        String strErrorJson;
        String logPathFileName = LogPathUtils.buildLogPath(
                logDir.getAbsolutePath(), todayLog);
        // The collector receives the file's path wrapped in this JSON, not the file's contents.
        strErrorJson = buildErrorJson(logPathFileName);

        // if the upload fails, the reported file is kept for a later try
        boolean removeFiles = collector.logCollect(strErrorJson);
        if (!removeFiles) {
            last--;
        }

        // delete the older files, and the reported one if it was uploaded
        for (int i = 0; i < last; ++i) {
            todayLog = list.get(i);

            File file = new File(logDir, todayLog);
            // The delete result is ignored; a file that cannot be deleted stays and is considered
            // again on the next run.
            file.delete();
        }
    }

    public final void startUploadThread() {
        LogUploadTask task = new LogUploadTask(this);
        new Thread(task).start();
    }

}
