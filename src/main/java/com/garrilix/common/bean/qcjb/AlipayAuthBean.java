package com.garrilix.common.bean.qcjb;

/** The Alipay auth string the server signs for the app. */
public class AlipayAuthBean {

    /**
     * Only Result carries data. auth_str is a public field with no getter.
     */
    public static class Result {
        public String auth_str;
    }
}
