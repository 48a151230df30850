package com.garrilix.common.bean.walk;

import java.util.List;

/** The server's tab config (TabConfigModel): the main page's bottom tabs, in order. */
public class TabConfigList {
    /**
     * list may be null; setList replaces it whole.
     */
    public List<Tab> list;

    public List<Tab> getList() {
        return list;
    }

    public void setList(List<Tab> list) {
        this.list = list;
    }

    /** One bottom tab: what page it opens (type) and its title. */
    public static class Tab {
        /**
         * type is a String and title may be null.
         */
        public String type;
        public String title;
    }
}
