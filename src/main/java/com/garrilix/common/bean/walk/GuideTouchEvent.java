package com.garrilix.common.bean.walk;

public class GuideTouchEvent {
    /**
     * position is an int here but a String in HomeGuideEvent.
     */
    public int position;

    public GuideTouchEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
