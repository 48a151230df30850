package com.garrilix.common.event;

public class GuideEndEvent {
    public boolean end;

    /**
     * end is stored as given and also read by isEnd().
     */
    public GuideEndEvent(boolean end) {
        this.end = end;
    }

    public boolean isEnd() {
        return end;
    }
}
