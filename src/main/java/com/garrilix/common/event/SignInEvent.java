package com.garrilix.common.event;

public class SignInEvent {
    public boolean isSignIn;
    public boolean isAuto;

    public SignInEvent(boolean isSignIn, boolean isAuto) {
        this.isSignIn = isSignIn;
        this.isAuto = isAuto;
    }

    /**
     * Reports isSignIn; isAuto has no getter.
     */
    public boolean isSuccess() {
        return isSignIn;
    }
}
