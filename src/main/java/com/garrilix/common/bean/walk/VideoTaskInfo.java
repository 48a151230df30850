package com.garrilix.common.bean.walk;

/** Video task row (type 15); data.remain_time counts down on screen. */
public class VideoTaskInfo {
    public Data data;
    public int type;

    public Data getData() {
        return data;
    }

    public static class Data {
        public int remain_time;

        public int getRemain_time() {
            return remain_time;
        }

        /**
         * The remaining time can be decremented in place; nothing here stops it going below zero.
         */
        public void setRemain_time(int remain_time) {
            this.remain_time = remain_time;
        }
    }
}
