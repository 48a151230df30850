package com.garrilix.common.bean.walk;

/** Divider row (type 6). */
public class HomeMeDivider {
    /**
     * Public and unset by this class, so it holds whatever a caller or parser assigns.
     */
    public int type;
}
