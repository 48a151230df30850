package com.garrilix.common.bean.walk;

public class DpRewardData {
    public String gold;
    /**
     * The amounts are Strings, while redNeedNewsNum is an int count.
     */
    public String redAmount;
    public int redNeedNewsNum;
    public boolean finish;

    public String getGold() {
        return gold;
    }

    public String getRedAmount() {
        return redAmount;
    }

    public int getRedNeedNewsNum() {
        return redNeedNewsNum;
    }

    public boolean isFinish() {
        return finish;
    }
}
