package com.garrilix.common.bean.qcjb;

/** The gold paid for the quiz sign-in. */
public class SignInResultBean {

    public static class Result {
        /**
         * gold is a String here but an int in HomeMainUserDataBean.
         */
        public String gold;
    }
}
