package com.garrilix.common.bean.walk;

/**
 * getData and getText return fields as set, with no default, so either may be null.
 */
public class HomeTaskCategoryTitle {
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        public String text;

        public String getText() {
            return text;
        }
    }
}
