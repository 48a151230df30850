package com.garrilix.common.bean.walk;

/** Result of the SMS verification, for the page (position) that started it. */
public class UserVerityEvent {
    /**
     * position is a String; isSuccess has no getter and is read as a field.
     */
    public String position;
    public boolean isSuccess;

    public UserVerityEvent(String position, boolean isSuccess) {
        this.position = position;
        this.isSuccess = isSuccess;
    }

    public String getPosition() {
        return position;
    }
}
