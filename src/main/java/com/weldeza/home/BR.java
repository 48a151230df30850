package com.weldeza.home;

/**
 * Data-binding variable ids of this module; 0 (_all) stands for every variable.
 */
public class BR {
    /**
     * These ids must match InnerBrLookup in DataBinderMapperImpl.
     */
    public static final int _all = 0;
    public static final int proxy = 1;
    public static final int viewModel = 2;
}
