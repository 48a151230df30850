package com.garrilix.common.bean.walk;

/** A step of the home guide changed status. */
public class HomeGuideEvent {
    public Status status;
    /**
     * next and position travel with the status, and all three are fixed at construction.
     */
    public boolean next;
    public String position;

    public HomeGuideEvent(Status status, boolean next, String position) {
        this.status = status;
        this.next = next;
        this.position = position;
    }

    public Status getStatus() {
        return status;
    }

    public boolean isNext() {
        return next;
    }

    public String getPosition() {
        return position;
    }

    /**
     * There are only two states, so a step is either starting or ending.
     */
    public enum Status {
        START, END
    }
}
