package com.garrilix.common.bean.walk;

/** Lottery wheel row of the home list (types 9 and 16). */
public class HomeLotteryTask {
    /**
     * Two type values, 9 and 16, share this row class, so type is what tells them apart.
     */
    public int type;
}
