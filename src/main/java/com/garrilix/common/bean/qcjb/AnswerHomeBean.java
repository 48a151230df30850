package com.garrilix.common.bean.qcjb;

/** The idiom quiz home page. */
public class AnswerHomeBean {

    public static class Result {
        public String ctivity_rules_link;
        /**
         * bmCgStatus and bind_phone are boxed types, so they are null when unset. Unboxing them
         * then throws NullPointerException.
         */
        public Integer bmCgStatus;
        public int bm_count;
        public CgingInfo cgingInfo;
        public Live live;
        public String withdrawalLimit;
        public int cgadopt;
        public DrawRule drawRule;
        public Boolean bind_phone;
        /**
         * The primitive flags below read as false when unset, so a missing binding is
         * indistinguishable from not bound.
         */
        public boolean is_task_tip;
        public boolean bind_wx;
        public boolean bind_ali;

        public static class CgingInfo {
            public int remainingTime;
            public int sjjsb_time;
            public int cgNum;
        }

        public static class Live {
            public int lives;
            public int next_live_time;
            public int video_day_num;
            public int free_power_num;
            public String free_power_num_admin;
        }

        public static class DrawRule {
            public String money;
            public int num;
            public String routine_money;
        }
    }
}
