package com.garrilix.walk.home.model;

import unnamed.PresenterCallback;
import unnamed.UserManager;

/** {@link TaskListModel} under the form the withdraw presenter uses: the current user's task list. */
public class TaskListModel2 {

    private final TaskListModel model;

    public TaskListModel2(PresenterCallback<Object> listener) {
        model = new TaskListModel(listener);
    }

    public void requestTaskList() {
        // The user id is read on each request, not when this is built.
        model.requestTaskList(UserManager.getInstance().getUserId());
    }
}
