package com.garrilix.common.bean.walk;

/** Two tools in one row (type 22). */
public class NewHomeDoubleTask {
    /**
     * Public and unset by this class, so it holds whatever a caller or parser assigns.
     */
    public int type;
}
