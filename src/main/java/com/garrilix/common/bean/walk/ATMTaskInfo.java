package com.garrilix.common.bean.walk;

/** ATM withdraw row (type 17). */
public class ATMTaskInfo {
    /**
     * This is the only field, and it stays 0 until the row is given its type.
     */
    public int type;
}
