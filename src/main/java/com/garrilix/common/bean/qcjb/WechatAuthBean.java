package com.garrilix.common.bean.qcjb;

/** The answer to the WeChat auth. */
public class WechatAuthBean {

    /**
     * This class holds no fields, so nothing from the answer's body is kept here.
     */
    public static class Result {
    }
}
