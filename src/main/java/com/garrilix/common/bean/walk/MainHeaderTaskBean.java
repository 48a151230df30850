package com.garrilix.common.bean.walk;

/** A header task of the home page (type 2 entries); also filled by the server's TuiA ad rows. */
public class MainHeaderTaskBean {
    /**
     * type is a String here, unlike the int type of the list rows.
     */
    public String type;
    public int times;
    public String name;
    public int position;
    public int remain_num;
    public String task_id;
    public String captcha_id;
    public String verify_mode;
    public boolean is_verify_captcha;
    public boolean is_verify_phone;
    public boolean bind_zfb;
    /**
     * money is text, not a number; parse it before arithmetic, which can fail on non-numeric text.
     */
    public String money;
    public String withdraw_id;
    public int jlsp_num;
    public String qpgg;
    public String url;
    public String title;
    public String packageName;
    public String icon_url;
    /**
     * Both report URLs are plain strings and stay null unless assigned.
     */
    public String reportExposureUrl;
    public String reportClickUrl;

    public String getType() {
        return type;
    }

    public int getTimes() {
        return times;
    }

    /**
     * Only times and bind_zfb can change through setters after the object is built.
     */
    public void setTimes(int times) {
        this.times = times;
    }

    public String getName() {
        return name;
    }

    public int getPosition() {
        return position;
    }

    public int getRemain_num() {
        return remain_num;
    }

    public String getTask_id() {
        return task_id;
    }

    public String getCaptcha_id() {
        return captcha_id;
    }

    public String getVerify_mode() {
        return verify_mode;
    }

    public boolean isIs_verify_captcha() {
        return is_verify_captcha;
    }

    public boolean isIs_verify_phone() {
        return is_verify_phone;
    }

    public boolean isBind_zfb() {
        return bind_zfb;
    }

    public void setBind_zfb(boolean bind_zfb) {
        this.bind_zfb = bind_zfb;
    }

    public String getMoney() {
        return money;
    }

    public String getWithdraw_id() {
        return withdraw_id;
    }

    public int getJlsp_num() {
        return jlsp_num;
    }

    public String getQpgg() {
        return qpgg;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getIcon_url() {
        return icon_url;
    }

    public String getReportExposureUrl() {
        return reportExposureUrl;
    }

    public String getReportClickUrl() {
        return reportClickUrl;
    }
}
