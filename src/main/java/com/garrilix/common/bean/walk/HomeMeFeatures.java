package com.garrilix.common.bean.walk;

import java.io.Serializable;
import java.util.List;

/**
 * Neither data nor list is set here, so both stay null until assigned.
 */
public class HomeMeFeatures {
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        public List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean implements Serializable {
            public String text;
            public boolean first;

            public String getText() {
                return text;
            }

            /**
             * first is the only field with a setter, so an entry can be marked after it is built.
             */
            public void setFirst(boolean first) {
                this.first = first;
            }
        }
    }
}
