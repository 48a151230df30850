package com.garrilix.common.bean.walk;

/** Image row of the home list (type 3). */
public class HomeImageTask {
    /**
     * type stays 0 until the row is given its type.
     */
    public int type;
}
