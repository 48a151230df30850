package com.garrilix.common.bean.tx;

/** The wallet page: balance, bindings, the captcha state and the two withdraw lists. */
public class UserWalletBean {
    /**
     * money is a double, unlike the String amounts elsewhere. A double cannot hold 0.1 exactly, so
     * format it before showing.
     */
    public double money;
    public boolean bind_zfb;
    public boolean bind_wx;
    /**
     * The captcha state has setters, and it matches YiDunVerifyErrorBean's fields by type, so the
     * page can copy a failed-captcha answer into it.
     */
    public boolean captcha_verify_out;
    public String captcha_verify_out_text;
    public int status;
    public String zysm;
    public String withdraw_rule_url;
    /**
     * Either list is null when unset. Each getter returns its list without a default.
     */
    public UserWalletItemBean level_withdraw;
    public UserWalletItemBean normal_withdraw;
    public BottomRuleBean withdraw_rule;

    public double getMoney() {
        return money;
    }

    public boolean isBind_zfb() {
        return bind_zfb;
    }

    public void setBind_zfb(boolean bind_zfb) {
        this.bind_zfb = bind_zfb;
    }

    public boolean isBind_wx() {
        return bind_wx;
    }

    public void setBind_wx(boolean bind_wx) {
        this.bind_wx = bind_wx;
    }

    public boolean isCaptcha_verify_out() {
        return captcha_verify_out;
    }

    public void setCaptcha_verify_out(boolean captcha_verify_out) {
        this.captcha_verify_out = captcha_verify_out;
    }

    public String getCaptcha_verify_out_text() {
        return captcha_verify_out_text;
    }

    public void setCaptcha_verify_out_text(String captcha_verify_out_text) {
        this.captcha_verify_out_text = captcha_verify_out_text;
    }

    public int getStatus() {
        return status;
    }

    public String getZysm() {
        return zysm;
    }

    public String getWithdraw_rule_url() {
        return withdraw_rule_url;
    }

    public UserWalletItemBean getLevel_withdraw() {
        return level_withdraw;
    }

    public UserWalletItemBean getNormal_withdraw() {
        return normal_withdraw;
    }

    public BottomRuleBean getWithdraw_rule() {
        return withdraw_rule;
    }

    public static class BottomRuleBean {
        public String msg;
        /**
         * cashMoney is an int here but a String in QuestionIdiomBean.CgInfo.
         */
        public int cashMoney;
        public int distanceGk;

        public String getMsg() {
            return msg;
        }

        public int getCashMoney() {
            return cashMoney;
        }

        public int getDistanceGk() {
            return distanceGk;
        }
    }
}
