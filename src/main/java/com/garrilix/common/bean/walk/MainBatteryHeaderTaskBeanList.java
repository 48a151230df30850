package com.garrilix.common.bean.walk;

import java.util.List;

public class MainBatteryHeaderTaskBeanList {
    /**
     * Same element type as MainHeaderTaskBeanList, but the items sit under list, not data.
     */
    public List<MainHeaderTaskBean> list;

    public List<MainHeaderTaskBean> getList() {
        return list;
    }
}
