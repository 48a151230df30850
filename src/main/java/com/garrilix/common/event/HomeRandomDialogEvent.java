package com.garrilix.common.event;

public class HomeRandomDialogEvent {
    public com.garrilix.common.bean.walk.MainHeaderTaskBean data;

    /**
     * data is stored as given and may be null; there is no getter.
     */
    public HomeRandomDialogEvent(com.garrilix.common.bean.walk.MainHeaderTaskBean data) {
        this.data = data;
    }
}
