package com.cd.zscdw;

/**
 * Data binding variable ids.
 */
public class BrIds {
    /**
     * Binding variable ids matching InnerBrLookup, where 0 is "_all", 2 is "click" and 15 is "vm".
     */
    public static final int _all = 0;
    public static final int vm = 15;
    public static final int click = 2;
}
