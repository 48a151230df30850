package com.garrilix.common.bean.qcjb;

/** Whether the captcha failed too often, and the text to show then. */
public class YiDunVerifyErrorBean {

    public static class Result {
        /**
         * The field names match the JSON keys, so unlike the common bean no SerializedName is
         * needed.
         */
        public Boolean captcha_verify_out;
        public String captcha_verify_out_text;
    }
}
