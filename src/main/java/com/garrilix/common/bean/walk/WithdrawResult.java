package com.garrilix.common.bean.walk;

public class WithdrawResult {
    /**
     * money and type are text; parse money before arithmetic.
     */
    public String money;
    public String type;
    /**
     * payType and showCalendarRemind are the only fields with setters.
     */
    public int payType;
    public boolean showCalendarRemind;
    /**
     * risk comes with riskTips; both stay at defaults (0, null) unless assigned.
     */
    public int risk;
    public String riskTips;
    public int contact_tips;
    public String wechat_account;

    public String getMoney() {
        return money;
    }

    public String getType() {
        return type;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public boolean isShowCalendarRemind() {
        return showCalendarRemind;
    }

    public void setShowCalendarRemind(boolean showCalendarRemind) {
        this.showCalendarRemind = showCalendarRemind;
    }

    public int getRisk() {
        return risk;
    }

    public String getRiskTips() {
        return riskTips;
    }

    public int getContact_tips() {
        return contact_tips;
    }

    public String getWechat_account() {
        return wechat_account;
    }
}
