package com.garrilix.common.event;

public class RewardCallbackEvent {
    public int position;

    /**
     * position is stored as given and also read by getPosition().
     */
    public RewardCallbackEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
