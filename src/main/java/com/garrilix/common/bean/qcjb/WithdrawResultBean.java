package com.garrilix.common.bean.qcjb;

/** The quiz withdraw's result and its tips. */
public class WithdrawResultBean {

    public static class Result {
        /**
         * money and the tips are Strings shown as sent. None of them has a getter.
         */
        public String money;
        public String withdraw_tips_title;
        public String withdraw_tips;
    }
}
