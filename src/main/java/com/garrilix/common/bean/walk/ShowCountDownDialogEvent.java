package com.garrilix.common.bean.walk;

public class ShowCountDownDialogEvent {
    public boolean show;
    /**
     * residueTime is a long; int remaining times widen to it without loss.
     */
    public long residueTime;
    public String type;

    public ShowCountDownDialogEvent(boolean show, long residueTime, String type) {
        this.show = show;
        this.residueTime = residueTime;
        this.type = type;
    }

    public boolean isShow() {
        return show;
    }

    public long getResidueTime() {
        return residueTime;
    }

    public String getType() {
        return type;
    }
}
