package com.garrilix.common.event;

public class ContinueEvent {
    public int type;
    public int code;
    public int adPosition;

    /**
     * The order is type, code, adPosition; all three are ints, so a swap compiles unnoticed.
     */
    public ContinueEvent(int type, int code, int adPosition) {
        this.type = type;
        this.code = code;
        this.adPosition = adPosition;
    }

    public int getType() {
        return type;
    }

    public int getCode() {
        return code;
    }

    public int getAdPosition() {
        return adPosition;
    }
}
