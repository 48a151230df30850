package com.garrilix.answer;

/**
 * Data-binding variable ids of this module; 0 (_all) stands for every variable.
 */
public class BR {
    /**
     * These ids must match the names in DataBinderMapperImpl.InnerBrLookup, which turns each id
     * back into its name.
     */
    public static final int _all = 0;
    public static final int errorMessage = 1;
    public static final int listener = 2;
    public static final int loadState = 3;
    public static final int pageState = 4;
    public static final int type = 5;
    public static final int viewModel = 6;
    public static final int fragment = 7;
    public static final int model = 8;
    public static final int userInfo = 9;
    public static final int commonInfo = 10;
    public static final int rankItem = 11;
}
