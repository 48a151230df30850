package com.garrilix.common.bean.walk;

public class HomeMainUserDataBean {
    /**
     * gold is an int with a setter, so it can be updated locally. Most other gold fields are
     * Strings.
     */
    public int gold;
    /**
     * yundongRedTime also has a setter, and it reads as 0 when unset.
     */
    public int yundongRedTime;
    public String pfhbIcon;
    public boolean baiYuanFinish;

    public int getGold() {
        return gold;
    }

    public void setGold(int gold) {
        this.gold = gold;
    }

    public int getYundongRedTime() {
        return yundongRedTime;
    }

    public void setYundongRedTime(int yundongRedTime) {
        this.yundongRedTime = yundongRedTime;
    }

    public String getPfhbIcon() {
        return pfhbIcon;
    }

    public boolean isBaiYuanFinish() {
        return baiYuanFinish;
    }
}
