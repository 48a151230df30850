package com.garrilix.common.bean.walk;

public class FlowRewardBean {
    /**
     * gold is a String here, unlike HomeMainUserDataBean's int gold.
     */
    public String gold;

    public String getGold() {
        return gold;
    }
}
