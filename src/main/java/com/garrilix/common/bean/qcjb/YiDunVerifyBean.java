package com.garrilix.common.bean.qcjb;

/** Whether the NetEase captcha passed. */
public class YiDunVerifyBean {

    public static class Result {
        /**
         * Boxed Boolean, so it is null when unset, and unboxing a null throws
         * NullPointerException.
         */
        public Boolean result;
    }
}
