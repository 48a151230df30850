package com.garrilix.common.bean.tx;

/** The wallet withdraw's result: prepay id, risk state and tips. */
public class UserWithdrawResultBean {
    public String prepay;
    /**
     * risk and contact_tips are ints that read as 0 when unset. The amounts and tips are Strings
     * shown as sent.
     */
    public int risk;
    public String risk_tips;
    public int contact_tips;
    public String money;
    public String withdraw_tips;

    public String getPrepay() {
        return prepay;
    }

    public int getRisk() {
        return risk;
    }

    public String getRisk_tips() {
        return risk_tips;
    }

    public int getContact_tips() {
        return contact_tips;
    }

    public String getMoney() {
        return money;
    }

    public String getWithdraw_tips() {
        return withdraw_tips;
    }
}
