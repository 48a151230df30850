package com.garrilix.common.bean.walk;

/**
 * All fields start at Java defaults (0, false, null) until set.
 */
public class HomeWithdrawMoneyInfo {
    public int txType;
    public boolean bind_wx;
    public boolean bind_ali;
    /**
     * Both verification flags have setters, so callers can change them after the object is built.
     */
    public boolean is_verify_captcha;
    public boolean is_verify_phone;
    /**
     * money is a double; sums can carry binary rounding error.
     */
    public double money;
    public String captcha_id;
    public String verify_mode;
    public String hongbao;
    public String tips;

    public int getTxType() {
        return txType;
    }

    /**
     * txType and both bind flags are writable; the text fields are read-only through methods.
     */
    public void setTxType(int txType) {
        this.txType = txType;
    }

    public boolean isBind_wx() {
        return bind_wx;
    }

    public void setBind_wx(boolean bind_wx) {
        this.bind_wx = bind_wx;
    }

    public boolean isBind_ali() {
        return bind_ali;
    }

    public void setBind_ali(boolean bind_ali) {
        this.bind_ali = bind_ali;
    }

    public boolean isIs_verify_captcha() {
        return is_verify_captcha;
    }

    public void setIs_verify_captcha(boolean is_verify_captcha) {
        this.is_verify_captcha = is_verify_captcha;
    }

    public boolean isIs_verify_phone() {
        return is_verify_phone;
    }

    public void setIs_verify_phone(boolean is_verify_phone) {
        this.is_verify_phone = is_verify_phone;
    }

    public double getMoney() {
        return money;
    }

    public String getCaptcha_id() {
        return captcha_id;
    }

    public String getVerify_mode() {
        return verify_mode;
    }

    public String getHongbao() {
        return hongbao;
    }

    public String getTips() {
        return tips;
    }
}
