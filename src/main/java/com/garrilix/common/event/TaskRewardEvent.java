package com.garrilix.common.event;

public class TaskRewardEvent {
    public int position;

    /**
     * position is stored as given and also read by getPosition().
     */
    public TaskRewardEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
