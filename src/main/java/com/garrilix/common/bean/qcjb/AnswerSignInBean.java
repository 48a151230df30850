package com.garrilix.common.bean.qcjb;

import java.util.List;

/** The quiz's daily sign-in list. */
public class AnswerSignInBean {

    public static class Result {
        /**
         * Boxed Boolean, so it is null when unset, and unboxing a null throws
         * NullPointerException.
         */
        public Boolean signed_finish;
        public List<Daily_gold> daily_gold;

        public static class Daily_gold {
            public Boolean is_today;
            /**
             * is_signed is a boxed Integer, so the same null check applies.
             */
            public Integer is_signed;
            public int day;
            public String money;
            public String video_money;
        }
    }
}
