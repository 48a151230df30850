package com.garrilix.common.bean.qcjb;

import java.util.List;

/** The scrolling notices of the quiz home. */
public class AnswerRollingBean {

    public static class Result {
        /**
         * The elements are untyped Objects, so each must be cast or converted before use.
         */
        public List<Object> broadcastList;
    }
}
