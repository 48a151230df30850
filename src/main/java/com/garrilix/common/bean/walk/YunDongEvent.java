package com.garrilix.common.bean.walk;

public class YunDongEvent {
    public static final int POSITION_RED = 1;
    public static final int POSITION_STEP = 2;
    public static final int POSITION_MONEY_RED = 3;
    public static final int POSITION_SHOU_QI = 4;
    public String taskId;
    public boolean showVideo;
    /**
     * Meant to be one of the POSITION_* values 1 to 4; the constructors accept any int.
     */
    public int position;
    public String ecpm;
    /**
     * Neither constructor sets bean; it stays null until setBean is called.
     */
    public MainHeaderTaskBean bean;

    /**
     * ecpm stays null with this constructor.
     */
    public YunDongEvent(String taskId, boolean showVideo, int position) {
        this.taskId = taskId;
        this.showVideo = showVideo;
        this.position = position;
    }

    public YunDongEvent(String taskId, boolean showVideo, int position, String ecpm) {
        this.taskId = taskId;
        this.showVideo = showVideo;
        this.position = position;
        this.ecpm = ecpm;
    }

    public String getTaskId() {
        return taskId;
    }

    public boolean isShowVideo() {
        return showVideo;
    }

    public int getPosition() {
        return position;
    }

    public String getEcpm() {
        return ecpm;
    }

    public MainHeaderTaskBean getBean() {
        return bean;
    }

    public void setBean(MainHeaderTaskBean bean) {
        this.bean = bean;
    }
}
