package com.garrilix.common.bean.walk;

public class LmkHongBaoDoubleEvent {
    /**
     * did is stored as given; null is accepted.
     */
    public String did;

    public LmkHongBaoDoubleEvent(String did) {
        this.did = did;
    }

    public String getDid() {
        return did;
    }
}
