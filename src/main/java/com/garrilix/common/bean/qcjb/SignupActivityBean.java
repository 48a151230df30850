package com.garrilix.common.bean.qcjb;

/** The answer to signing up for the limited activity. */
public class SignupActivityBean {

    public static class Result {
        /**
         * bm_is_success is a String, not a boolean, so compare its text. msg carries the text to
         * show.
         */
        public String bm_is_success;
        public String msg;
    }
}
