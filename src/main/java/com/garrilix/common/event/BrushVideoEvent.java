package com.garrilix.common.event;

public class BrushVideoEvent {
    public int position;
    public int type;
    public boolean success;

    /**
     * The order is position, type, success; both ints are interchangeable to the compiler.
     */
    public BrushVideoEvent(int position, int type, boolean success) {
        this.position = position;
        this.type = type;
        this.success = success;
    }

    public int getPosition() {
        return position;
    }

    public int getType() {
        return type;
    }

    public boolean isSuccess() {
        return success;
    }
}
