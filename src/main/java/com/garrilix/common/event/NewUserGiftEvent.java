package com.garrilix.common.event;

public class NewUserGiftEvent {
    public boolean success;

    /**
     * success is stored as given and also read by isSuccess().
     */
    public NewUserGiftEvent(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
