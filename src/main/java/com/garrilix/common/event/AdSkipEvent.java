package com.garrilix.common.event;

/**
 * Holds only a status code; the field is public and non-final.
 */
public class AdSkipEvent {
    public int status;

    public AdSkipEvent(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
