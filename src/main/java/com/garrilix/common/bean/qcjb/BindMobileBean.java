package com.garrilix.common.bean.qcjb;

/** The answer to binding a phone number. */
public class BindMobileBean {

    /**
     * This class holds no fields, so nothing from the answer's body is kept here.
     */
    public static class Result {
    }
}
