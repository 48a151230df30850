package com.garrilix.common.bean.walk;

import java.util.List;

public class HomeMainUserInfo {
    public HomeMainUserDataBean data;
    public List<MainHeaderTaskBean> taskBeanList;

    public HomeMainUserDataBean getData() {
        return data;
    }

    public List<MainHeaderTaskBean> getTaskBeanList() {
        return taskBeanList;
    }

    /**
     * taskBeanList can be replaced as a whole list, while data has no setter.
     */
    public void setTaskBeanList(List<MainHeaderTaskBean> taskBeanList) {
        this.taskBeanList = taskBeanList;
    }
}
