package com.garrilix.walk;

/**
 * Data-binding variable ids of this module; 0 (_all) stands for every variable.
 */
public class BR {
    /**
     * Ids must match InnerBrLookup in DataBinderMapperImpl, where 0 is "_all".
     */
    public static final int _all = 0;
    public static final int dialog = 1;
    public static final int enabled = 2;
    public static final int taskItem = 3;
    public static final int taskStatus = 4;
}
