package com.garrilix.common.bean.walk;

public class HomeMeUserInfo {
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        public int gold;

        public int getGold() {
            return gold;
        }

        /**
         * The only setter here, so gold can change after the object is built.
         */
        public void setGold(int gold) {
            this.gold = gold;
        }
    }
}
