package com.garrilix.common.bean.qcjb;

/** The answer to the NetEase phone auth. */
public class YIDunAuthBean {

    /**
     * This class holds no fields, so nothing from the answer's body is kept here.
     */
    public static class Result {
    }
}
