package com.garrilix.common.bean.walk;

import java.util.List;

public class MainHeaderTaskBeanList {
    /**
     * Unlike MainBatteryHeaderTaskBeanList, the items sit under data; null until set.
     */
    public List<MainHeaderTaskBean> data;

    public List<MainHeaderTaskBean> getData() {
        return data;
    }
}
