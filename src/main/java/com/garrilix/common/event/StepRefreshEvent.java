package com.garrilix.common.event;

public class StepRefreshEvent {
    public int type;
    public int steps;

    /**
     * The order is type, then steps; both are ints, so a swap compiles.
     */
    public StepRefreshEvent(int type, int steps) {
        this.type = type;
        this.steps = steps;
    }

    public int getType() {
        return type;
    }

    public int getSteps() {
        return steps;
    }
}
