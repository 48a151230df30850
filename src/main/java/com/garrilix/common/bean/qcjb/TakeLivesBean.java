package com.garrilix.common.bean.qcjb;

/** The quiz lives after taking one. */
public class TakeLivesBean {

    public static class Result {
        /**
         * An absent lives value reads as 0, which is indistinguishable from no lives left.
         */
        public int lives;
    }
}
