package com.garrilix.common.bean;

/** What a reward video is shown for: task, did, ad position and type. */
public class RewardVideoParam {
    /**
     * taskId and did start as null, and position and type start as 0.
     */
    public String taskId;
    public String did;
    public int position;
    public int type;
    public String showType = ""; // a log label, read as a non-null String

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getDid() {
        return did;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getShowType() {
        return showType;
    }

    public void setShowType(String showType) {
        this.showType = showType;
    }
}
