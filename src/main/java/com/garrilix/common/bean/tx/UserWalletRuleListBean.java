package com.garrilix.common.bean.tx;

/** One withdraw amount of the wallet page, with its level and verification needs. */
public class UserWalletRuleListBean {
    /**
     * money is a double for computing on, and money_text is the String to show.
     */
    public double money;
    public String money_text;
    /**
     * level and user_level are both plain ints that read as 0 when unset.
     */
    public int level;
    public int user_level;
    public String describe;
    public int withdraw_status;
    public String withdraw_error_msg;
    public int jlsp_num;
    public String withdraw_id;
    /**
     * The captcha flag is a boolean and the phone flag is an int. Both have setters, so they can
     * be cleared on the client after verifying.
     */
    public boolean is_verify_captcha;
    public boolean is_big;
    public int is_verify_phone;
    public String captcha_id;
    public String verify_mode;
    /**
     * isShowGuide and isSelect start false and change through their setters. Nothing here keeps
     * more than one row selected.
     */
    public boolean isShowGuide;
    public boolean isSelect;

    public double getMoney() {
        return money;
    }

    public String getMoney_text() {
        return money_text;
    }

    public int getLevel() {
        return level;
    }

    public int getUser_level() {
        return user_level;
    }

    public String getDescribe() {
        return describe;
    }

    public int getWithdraw_status() {
        return withdraw_status;
    }

    public void setWithdraw_status(int withdraw_status) {
        this.withdraw_status = withdraw_status;
    }

    public String getWithdraw_error_msg() {
        return withdraw_error_msg;
    }

    public int getJlsp_num() {
        return jlsp_num;
    }

    public String getWithdraw_id() {
        return withdraw_id;
    }

    public boolean isIs_verify_captcha() {
        return is_verify_captcha;
    }

    public void setIs_verify_captcha(boolean is_verify_captcha) {
        this.is_verify_captcha = is_verify_captcha;
    }

    public boolean isIs_big() {
        return is_big;
    }

    public int getIs_verify_phone() {
        return is_verify_phone;
    }

    public void setIs_verify_phone(int is_verify_phone) {
        this.is_verify_phone = is_verify_phone;
    }

    public String getCaptcha_id() {
        return captcha_id;
    }

    public String getVerify_mode() {
        return verify_mode;
    }

    public boolean isShowGuide() {
        return isShowGuide;
    }

    public void setShowGuide(boolean isShowGuide) {
        this.isShowGuide = isShowGuide;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }
}
