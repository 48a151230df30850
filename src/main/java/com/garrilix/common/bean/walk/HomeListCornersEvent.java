package com.garrilix.common.bean.walk;

public class HomeListCornersEvent {
    /**
     * The value is fixed at construction, with no setter.
     */
    public boolean corners;

    public HomeListCornersEvent(boolean corners) {
        this.corners = corners;
    }

    public boolean isCorners() {
        return corners;
    }
}
