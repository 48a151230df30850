package com.garrilix.common.bean.qcjb;

/** The red packet paid for a game task. */
public class GameTaskResultBean {

    public static class Result {
        /**
         * red is a String, so it is shown as sent rather than summed.
         */
        public String red;
    }
}
