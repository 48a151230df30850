package com.garrilix.common.bean.ccy;

/** The quiz lives and the free energy offer. */
public class LiveBean {
    public int lives;
    /**
     * lives and next_live_time have no getters. Both read as 0 when unset.
     */
    public int next_live_time;
    public int free_power_num;
    public String free_power_num_admin;

    public int getFree_power_num() {
        return free_power_num;
    }

    public String getFree_power_num_admin() {
        return free_power_num_admin;
    }
}
