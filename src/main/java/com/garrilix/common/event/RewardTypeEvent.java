package com.garrilix.common.event;

public class RewardTypeEvent {
    public static final int TYPE_GUESS_IDIOM = 1;
    public int type;
    public int position;

    /**
     * Both are ints, type first, so swapping the arguments still compiles.
     */
    public RewardTypeEvent(int type, int position) {
        this.type = type;
        this.position = position;
    }

    public int getType() {
        return type;
    }

    public int getPosition() {
        return position;
    }
}
