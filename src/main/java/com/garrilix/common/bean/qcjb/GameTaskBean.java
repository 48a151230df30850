package com.garrilix.common.bean.qcjb;

import java.util.List;

/** The quiz's game tasks. */
public class GameTaskBean {

    public static class Result {
        public List<TaskItemBean> taskList;

        /**
         * The only constructor takes the list, so a Result can be built locally. The list passed
         * in is stored, not copied.
         */
        public Result(List<TaskItemBean> taskList) {
            this.taskList = taskList;
        }

        public static class TaskItemBean {
            /**
             * status and type are raw ints with no accessors.
             */
            public int status;
            public int type;
            public String id;
            /** What the task asks and the red packet (yuan) it pays. */
            public String title;
            public String red;
        }
    }
}
