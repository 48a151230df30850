package com.garrilix.common.bean.ccy;

/** A red packet won in the quiz. */
public class RedPackageBean {
    /**
     * All amounts here are Strings. Only red has a getter, so the rest are read as fields.
     */
    public String red;
    public String balance;
    public String red_msg;
    public String gold;

    public String getRed() {
        return red;
    }
}
