package com.garrilix.common.bean.qcjb;

/** The answer to a withdraw application. */
public class ApplyWithdrawBean {

    /**
     * This class holds no fields, so nothing from the answer's body is kept here.
     */
    public static class Result {
    }
}
