package com.garrilix.common.event;

public class QuizSignEvent {
    public String taskId;
    public int position;

    /**
     * taskId may be null; position is tied to no constant here.
     */
    public QuizSignEvent(String taskId, int position) {
        this.taskId = taskId;
        this.position = position;
    }

    public String getTaskId() {
        return taskId;
    }

    public int getPosition() {
        return position;
    }
}
