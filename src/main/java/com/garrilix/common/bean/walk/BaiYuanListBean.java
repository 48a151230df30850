package com.garrilix.common.bean.walk;

import java.util.List;

public class BaiYuanListBean {
    /**
     * list is null when unset, and getList returns it without a default.
     */
    public List<RollData> list;

    public List<RollData> getList() {
        return list;
    }

    public static class RollData {
        public String touxiang;
        public String text;

        public String getTouxiang() {
            return touxiang;
        }

        public String getText() {
            return text;
        }
    }
}
