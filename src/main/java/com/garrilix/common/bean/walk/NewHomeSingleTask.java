package com.garrilix.common.bean.walk;

import java.util.List;

/** One tool per row (type 21). */
public class NewHomeSingleTask {
    /**
     * getData and getList return fields as is, so either may be null.
     */
    public Data data;
    public int type;

    public Data getData() {
        return data;
    }

    public static class Data {
        public List<NewHomeSingleTaskDataBean> list;

        public List<NewHomeSingleTaskDataBean> getList() {
            return list;
        }

        /**
         * countdown is the one field with a setter, so it can tick down in place; remain_num is
         * read-only here.
         */
        public static class NewHomeSingleTaskDataBean {
            public int countdown;
            public String title;
            public String url;
            public String icon;
            public String tag_icon;
            public int remain_num;

            public int getCountdown() {
                return countdown;
            }

            /**
             * Nothing here stops countdown going below zero.
             */
            public void setCountdown(int countdown) {
                this.countdown = countdown;
            }

            public String getTitle() {
                return title;
            }

            public String getUrl() {
                return url;
            }

            public String getIcon() {
                return icon;
            }

            public String getTag_icon() {
                return tag_icon;
            }

            public int getRemain_num() {
                return remain_num;
            }
        }
    }
}
