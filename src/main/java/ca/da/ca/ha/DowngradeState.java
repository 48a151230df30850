/*
 * Restores a connection downgrade step index for a preferences key prefix, keeping it only while
 * the stored downgrade time is under three hours old and otherwise deleting both stored values. It
 * also reports whether congestion control is enabled in the app config.
 */
package ca.da.ca.ha;

import unnamed.AppConfig;
import unnamed.PrefKeys;

/**
 * State of connection downgrade, persisted in shared preferences under a key prefix.
 */
public class DowngradeState {
    /**
     * The first column doubles per step, from 2 minutes (120000 ms) to 16 minutes (960000 ms).
     */
    public static final long[][] DOWNGRADE_STEPS = {
            {2 * 60 * 1000, 0, 12},
            {2 * 60 * 1000, 5, 1},
            {4 * 60 * 1000, 5, 1},
            {8 * 60 * 1000, 4, 1},
            {16 * 60 * 1000, 2, 1},
    };
    /** Prefix for shared preferences keys. */
    public String keyPrefix;
    public long downgradeStartTime;
    public int downgradeIndex;
    public long downgradeWindowMs;

    public AppConfig config;
    public int maxIndex;
    public int prefs;

    public DowngradeState(String keyPrefix, AppConfig config) {
        this.config = config;
        this.keyPrefix = keyPrefix;
        this.downgradeIndex = 0;

        // A missing time reads as 0, so the elapsed time is huge and the stored values are
        // cleared.
        final long downgradeTime = config.prefs.getLong(PrefKeys.build(new StringBuilder(), this.keyPrefix, "downgrade_time"), 0);
        /* stored downgrade index is kept for 3 hours */
        if (System.currentTimeMillis() - downgradeTime < (180 * 60 * 1000)) {
            downgradeIndex = this.config.prefs.getInt(this.keyPrefix + "downgrade_index", 0);
        } else {
            this.config.prefs.edit()
                    .remove(this.keyPrefix + "downgrade_time")
                    .remove(this.keyPrefix + "downgrade_index")
                    .apply();
        }
    }


    /**
     * Delegates straight to the config's congestion control setting.
     */
    public final boolean isCongestionControlEnabled() {
        return config.congestionControl.isCongestionControlEnable();
    }
}
