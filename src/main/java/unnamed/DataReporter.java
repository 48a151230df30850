/*
 * Wraps two remote services obtained from the RPC factory. logCollect sends a log string and reads
 * a boolean "success" from the JSON reply. report starts a ReportRequestTask thread and polls the
 * static lastResult until a value appears or about 300 seconds pass. REPORT_LOCK is static, so
 * report calls are serialised across all instances, matching the static lastResult they share.
 * getInstance keeps one instance per process, built from the first context and appId it receives.
 */
package unnamed;

import android.content.Context;

import com.alipay.android.phone.mrpc.core.aa;
import com.alipay.android.phone.mrpc.core.h;
import com.alipay.android.phone.mrpc.core.w;
import com.alipay.tscenter.biz.rpc.deviceFp.BugTrackMessageService;
import com.alipay.tscenter.biz.rpc.report.general.DataReportService;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 调用日志采集与数据上报入口
 * @see LogCollectorApi
 */
public class DataReporter implements LogCollectorApi {

    /** RPC框架构造工厂 */
    public w rpcFactory = null;

    /** 日志采集服务 */
    public BugTrackMessageService bugTrackService = null;

    /** 数据上报服务 */
    public DataReportService dataReportService = null;
    
    /** 唯一实例 */
    public static DataReporter instance = null;

    /**
     * 构造函数，准备调用的RPC服务（日志采集、数据上报）信息
     * @param context Application context
     * @param appId 写入RPC服务配置的参数
     */
    public DataReporter(Context context, String appId) {
        // The same config, carrying appId, is passed for both service lookups below.
        rpcFactory = new h(context);

        //RPC服务元数据
        aa config = new aa();
        config.a(appId);

       //对应BugTrackMessageService接口，日志采集服务
        bugTrackService = rpcFactory.a(
                BugTrackMessageService.class, 
                config);

        //对应DataReportService接口，数据上报服务
        dataReportService = rpcFactory.a(
                DataReportService.class, 
                config);
    }

    /** 数据上报结果，由上报线程设置 */
    public static volatile DataReportResult lastResult;

    /** 串行化数据上报，保证每次上报只等待自己的结果 */
    private static final Object REPORT_LOCK = new Object();

    /**
     * 获取最近一次数据上报的结果
     * @return 当前数据上报的结果
     */
    public static DataReportResult getLastResult() {
        return lastResult;
    }

    /**
     * 用于上报回调设置上报操作结果
     * @param lastResult 上报结果信息
     * @return 返回传入的上报结果对象
     */
    public static DataReportResult setLastResult(DataReportResult lastResult) {
        DataReporter.lastResult = lastResult;
        return lastResult;
    }

    /**
     * 用于上报线程体内，拿到dataReportService变量
     * @param asker 上报询问者
     * @return 返回所持有的上报服务变量，用于执行上报
     */
    public static DataReportService getDataReportService(DataReporter asker) {
        return asker.dataReportService;
    }

    /**
     * 采用单例模式，确保只有一个上报实例
     * @param context Application context
     * @param appId 写入RPC服务配置的参数
     * @return 单例的上报实例
     */
    public synchronized static DataReporter getInstance(Context context, String appId) {
        // Later calls return the first instance and ignore their context and appId arguments.
        if (instance == null) {
            //创建singleton实例
            instance = new DataReporter(context, appId);
        }
        return instance;
    }

    /**
     * 日志采集
     * @param jsonLog 已经采集到的日志内容
     * @return 采集服务正确返回true，否则false
     * @throws JSONException 返回内容不是合法JSON时抛出
     */
    @Override
    public boolean logCollect(String jsonLog) throws JSONException {
        // Empty input returns false without contacting the service.
        if (LogJsonUtils.isEmpty(jsonLog)) {
            return false;
        }

        boolean result = false;
        if (bugTrackService != null) {
            String tmpData = null;
            // Any Throwable from the remote call leaves tmpData null, so the method returns false.
            try {
                //调用远程的日志采集服务
                tmpData = bugTrackService.logCollect(LogJsonUtils.buildRequestParams(jsonLog));
            } catch (Throwable e) {
                //远程日志收集服务异常，忽略
            }

            // A reply that is not valid JSON, or lacks "success", makes this throw JSONException
            // to the caller.
            if (!(LogJsonUtils.isEmpty(tmpData))) {
                //返回内容不为空，解析返回数据，并获取采集结果
                result = (Boolean) new JSONObject(tmpData).get("success");
            }
        }

        return result;
    }

    /**
     * 数据上报
     * @param dataReportRequest 数据上报请求
     * @return 上报结果返回信息
     * @throws InterruptedException 等待上报结果时线程被中断
     */
    @Override
    public DataReportResult report(DataReportRequest dataReportRequest) throws InterruptedException {
        // A null request returns null without touching lastResult.
        if (dataReportRequest == null) {
            return null;
        }

        synchronized (REPORT_LOCK) {
            if (dataReportService != null) {
                // Cleared first so the loop below waits for this request's result and not an
                // earlier one.
                lastResult = null;

                // 异步调用, 结果由ReportRequestTask设置到lastResult
                new Thread(new ReportRequestTask(this, dataReportRequest)).start();

                //the wait is at the most 300s.
                int waitTime = 300000;
                // Polls every 50 ms. Starting at 300000 and stopping once waitTime drops below
                // zero allows up to 6001 sleeps, about 300 seconds; when no result arrives in
                // time, null is returned.
                while ((lastResult == null) && (waitTime >= 0)) {
                    // milliseconds
                    Thread.sleep(50);
                    waitTime -= 50;
                }
            }

            // When dataReportService is null, nothing is sent and this returns whatever lastResult
            // already holds.
            return lastResult;
        }
    }

}
