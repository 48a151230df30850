package com.garrilix.common.bean.walk;

public class RefreshHomeEvent {
    public static final int POSITION_HOME_MAIN = 1;
    public static final int POSITION_HOME_SIGN = 2;
    public static final int POSITION_RED_FALL = 3;
    public static final int POSITION_NINE_LOTTERY = 4;
    public boolean refresh;
    /**
     * Meant to be one of the POSITION_* values 1 to 4; the constructor accepts any int, and 0
     * matches none.
     */
    public int position;

    public RefreshHomeEvent(boolean refresh, int position) {
        this.refresh = refresh;
        this.position = position;
    }

    public boolean isRefresh() {
        return refresh;
    }

    public int getPosition() {
        return position;
    }
}
