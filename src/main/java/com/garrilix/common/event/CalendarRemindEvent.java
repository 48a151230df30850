package com.garrilix.common.event;

public class CalendarRemindEvent {
    public boolean added;

    /**
     * added is also false when the reminder was not added.
     */
    public CalendarRemindEvent(boolean added) {
        this.added = added;
    }

    public boolean isAdded() {
        return added;
    }
}
