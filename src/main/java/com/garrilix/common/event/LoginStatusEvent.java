package com.garrilix.common.event;

public class LoginStatusEvent {
    public boolean login;
    public String message;

    /**
     * The message is not set here; it stays null unless setMessage is called.
     */
    public LoginStatusEvent(boolean login) {
        this.login = login;
    }

    public boolean isLogin() {
        return login;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
