package com.garrilix.common.bean.walk;

/**
 * Carries one flag: whether the list title should be shown.
 */
public class HomeShowListTitleEvent {
    public boolean show;

    public HomeShowListTitleEvent(boolean show) {
        this.show = show;
    }

    public boolean isShow() {
        return show;
    }
}
