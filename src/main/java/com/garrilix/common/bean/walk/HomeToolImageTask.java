package com.garrilix.common.bean.walk;

/** Tool image row (type 19). */
public class HomeToolImageTask {
    /**
     * Public and unset by this class, so it holds whatever a caller or parser assigns.
     */
    public int type;
}
