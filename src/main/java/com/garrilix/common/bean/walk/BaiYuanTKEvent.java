package com.garrilix.common.bean.walk;

public class BaiYuanTKEvent {
    public BaiYuanListBean data;

    /**
     * The list is stored as passed, and the event keeps no copy.
     */
    public BaiYuanTKEvent(BaiYuanListBean data) {
        this.data = data;
    }

    public BaiYuanListBean getData() {
        return data;
    }
}
