package com.garrilix.common.bean.walk;

/**
 * Both type and name are stored unchecked; name may be null.
 */
public class MainGuideEvent {
    public int type;
    public String name;

    public MainGuideEvent(int type, String name) {
        this.type = type;
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }
}
