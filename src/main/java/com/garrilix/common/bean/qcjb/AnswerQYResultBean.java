package com.garrilix.common.bean.qcjb;

/** The answer to the quiz event sign-up. */
public class AnswerQYResultBean {

    public static class Result {
        /**
         * bm_cg_status is a primitive int, so an unset value reads as 0.
         */
        public int bm_cg_status;
    }
}
