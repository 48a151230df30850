package com.garrilix.common.bean.walk;

public class JumpAppDataBean {
    public String down_link;
    public String desc;
    public String pkg_name;
    /**
     * yd_app_id is an Integer, so it is null when unset; unboxing null throws
     * NullPointerException.
     */
    public Integer yd_app_id;
    public boolean online_xiaomi;
    public boolean online_huawei;
    public boolean online_oppo;
    public boolean online_vivo;
    public String logo;
    public String btn_text;
}
