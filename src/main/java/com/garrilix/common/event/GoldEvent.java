package com.garrilix.common.event;

/** Gold was granted (or not) for a task at a position. */
public class GoldEvent {
    /**
     * The positions run from 1 to 8 and match nothing in the other position sets.
     */
    public static final int POSITION_HOME = 1;
    public static final int POSITION_HOME_TASK = 2;
    public static final int POSITION_TASK_WITHDRAW = 3;
    public static final int POSITION_CHARGE_GOLD = 4;
    public static final int POSITION_SIGN_IN = 5;
    public static final int POSITION_RED_PACK_ANSWER = 6;
    public static final int POSITION_REFRESH_HOME = 7;
    public static final int POSITION_LMK_HONG_BAO = 8;
    /**
     * With no constructor, every field starts at its default: position 0 matches no constant
     * above, and the strings are null until set.
     */
    public int position;
    public String did;
    public boolean isSuccess;
    public String type;
    public String gold;
    public String taskId;
    public String pkgName;
}
