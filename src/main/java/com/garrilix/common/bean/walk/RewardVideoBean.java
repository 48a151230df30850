package com.garrilix.common.bean.walk;

/**
 * No setters, but the fields are public and can still be assigned directly.
 */
public class RewardVideoBean {
    public int videoNum;
    public String randStr;

    public int getVideoNum() {
        return videoNum;
    }

    public String getRandStr() {
        return randStr;
    }
}
