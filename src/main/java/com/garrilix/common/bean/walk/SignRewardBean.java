package com.garrilix.common.bean.walk;

public class SignRewardBean {
    /**
     * gold is text here, unlike the int gold of HomeMeUserInfo.
     */
    public String gold;

    public String getGold() {
        return gold;
    }
}
