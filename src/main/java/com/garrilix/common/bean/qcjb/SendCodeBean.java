package com.garrilix.common.bean.qcjb;

/** The answer to sending an SMS code. */
public class SendCodeBean {

    /**
     * This class holds no fields, so nothing from the answer's body is kept here.
     */
    public static class Result {
    }
}
