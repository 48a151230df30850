/*
 * Fetches remote settings with throttling and pushes newer versions to registered listeners.
 * ConfigManager, which the constructor initializes, holds the saved data and the local version;
 * requestSetting saves only data with a higher version and then notifies every listener.
 * addListener replays the saved setting at once, so a late subscriber is not left waiting. The
 * field behind getSetting and setSetting is separate and is not updated by requests.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.bytedance.sdk.dp.utils.LG;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 请求 setting
 */
public class SettingManager {

    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed
     * instance.
     */
    private static volatile SettingManager instance;
    private List<SettingListener> listeners = new ArrayList<>();

    private SettingManager() {
        ConfigManager.getInstance().init();
    }

    public static SettingManager getInstance() {
        if (instance == null) {
            synchronized (SettingManager.class) {
                if (instance == null) {
                    instance = new SettingManager();
                }
            }
        }
        return instance;
    }

    private Setting setting;

    private boolean requesting = false;
    /**
     * A value of -1 means no request has been made yet, so the first call is never throttled.
     */
    private long lastRequestTime = -1L;
    private boolean fetched = false;

    public Setting getSetting() {
        return setting;
    }

    /**
     * 添加监听
     */
    public void addListener(SettingListener settingListener) {
        if (!listeners.contains(settingListener)) {
            listeners.add(settingListener);
        }
        if (ConfigManager.getInstance().getSettingData() != null) {
            settingListener.onSettingChanged(ConfigManager.getInstance().getSettingData().getSetting());
        }
    }

    /**
     * 设置 setting
     */
    public void setSetting(Setting setting) {
        this.setting = setting;
    }

    /**
     * 请求 setting
     */
    public void requestSetting() {
        if (requesting) {
            return;
        }
        // Sets the minimum spacing from the previous request's start: 1 s until a response has
        // arrived, then 20 min. For example, if a response has arrived and the last request was 5
        // min ago, 300000 < 1200000, so the call returns.
        int interval = 1000;
        if (fetched) {
            // 20 分钟间隔
            interval = 1000 * 60 * 20;
        }
        if (lastRequestTime > 0 && System.currentTimeMillis() - lastRequestTime < interval) {
            return;
        }
        requesting = true;
        lastRequestTime = System.currentTimeMillis();
        HttpHelper.request(new ResultCallback3<SettingResponse>() {
            @Override
            public void onSuccess(SettingResponse response) {
                requesting = false;
                if (response == null) {
                    LG.d("SettingPresenter", "setting req error1");
                    return;
                }
                // Set on any non-null response, even one with missing data, which switches to the
                // long interval; a failure leaves it false, so a retry is possible after 1 s.
                fetched = true;
                SettingData settingData = response.getData();
                if (settingData == null) {
                    LG.d("SettingPresenter", "setting req error2");
                    return;
                }
                // Equal or older versions are ignored, so listeners only hear about strictly newer
                // settings.
                if (settingData.getVersion() <= ConfigManager.getInstance().getLocalVersion()) {
                    LG.d("SettingPresenter", "setting unchanged no need to update");
                    return;
                }
                LG.d("SettingPresenter", "setting change then update");
                ConfigManager.getInstance().save(true, settingData.getSetting(), settingData);
                for (Iterator<SettingListener> iterator = listeners.iterator(); iterator.hasNext(); ) {
                    SettingListener listener = iterator.next();
                    listener.onSettingChanged(settingData.getSetting());
                }
            }

            @Override
            public void onFailed(int code, String msg, @Nullable SettingResponse response) {
                LG.d("SettingPresenter", "setting error: " + code + ", " + msg);
                requesting = false;
            }
        });
    }

}
