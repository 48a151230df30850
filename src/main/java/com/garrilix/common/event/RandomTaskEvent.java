package com.garrilix.common.event;

public class RandomTaskEvent {
    public com.garrilix.common.bean.walk.MainHeaderTaskBean data;

    /**
     * data is stored as given and may be null.
     */
    public RandomTaskEvent(com.garrilix.common.bean.walk.MainHeaderTaskBean data) {
        this.data = data;
    }

    public com.garrilix.common.bean.walk.MainHeaderTaskBean getData() {
        return data;
    }
}
