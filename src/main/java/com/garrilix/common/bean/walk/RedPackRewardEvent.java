package com.garrilix.common.bean.walk;

public class RedPackRewardEvent {
    public int position;
    /**
     * type is a String, unlike the int type fields of other events.
     */
    public String type;

    public RedPackRewardEvent(int position, String type) {
        this.position = position;
        this.type = type;
    }

    public int getPosition() {
        return position;
    }

    public String getType() {
        return type;
    }
}
