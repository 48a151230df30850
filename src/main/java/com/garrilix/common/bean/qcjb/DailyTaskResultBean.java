package com.garrilix.common.bean.qcjb;

/** Progress of the daily tasks (each: done, needed, and whether it can be withdrawn). */
public class DailyTaskResultBean {

    public static class Result {
        /**
         * Any of the four tasks is null when unset, and each getter returns its field as is.
         */
        public Task zqrwtx;
        public Task hbyrwtx;
        public Task xjdrwtx;
        public Task cgrwtx;

        public Task getZqrwtx() {
            return zqrwtx;
        }

        public Task getHbyrwtx() {
            return hbyrwtx;
        }

        public Task getXjdrwtx() {
            return xjdrwtx;
        }

        public Task getCgrwtx() {
            return cgrwtx;
        }

        /**
         * Progress is finish_num out of need_num; for example, 3 of 5 done. is_tx says whether the
         * task can be withdrawn.
         */
        public static class Task {
            public int finish_num;
            public int need_num;
            public boolean is_tx;

            public boolean is_tx() {
                return is_tx;
            }

            public int getFinish_num() {
                return finish_num;
            }

            public int getNeed_num() {
                return need_num;
            }
        }
    }
}
