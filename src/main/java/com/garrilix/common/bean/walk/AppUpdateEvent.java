package com.garrilix.common.bean.walk;

/** Posted to start (or skip) the app update check. */
public class AppUpdateEvent {
    public boolean show;
    public String url;

    /**
     * Both values are stored as passed, with no check on url.
     */
    public AppUpdateEvent(boolean show, String url) {
        this.show = show;
        this.url = url;
    }
}
