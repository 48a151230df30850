package com.garrilix.common.bean.qcjb;

/** What the quiz shows when the user leaves it. */
public class AnswerBackBean {
    public Outres outres;


    public static class Outres {
        public int p;
        public TipObj tip_obj;
        /**
         * is_show is an int, so its reader returns the raw number rather than a boolean.
         */
        public int is_show;

        public int is_show() {
            return is_show;
        }

        public static class TipObj {
            public String title_msg;
            public String title_msg_sub;
            public String date;
        }
    }
}
