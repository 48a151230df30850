package com.garrilix.common.bean.qcjb;

import java.util.List;

/** The quiz wallet: balance, withdraw levels and bindings. */
public class AnswerWithdrawBean {

    public static class Result {
        public String money;
        public LevelWithdraw level_withdraw;
        /**
         * bmCgStatus is a primitive int here, unlike AnswerHomeBean's Integer, so an absent value
         * reads as 0 and never as null.
         */
        public int bmCgStatus;
        public int lives;
        public int video_day_num;
        public boolean bind_wx;
        public boolean bind_zfb;
        public String ctivity_rules_link;

        public static class LevelWithdraw {
            public String title;
            public String desc;
            public List<Rule_list> rule_list;
        }

        /**
         * The captcha flag is a boolean while the phone flag is an int. Both have setters, so the
         * client can change them after a verification step.
         */
        public static class Rule_list {
            public int jlsp_num;
            public String captcha_id;
            public String verify_mode;
            public String money;
            public String withdraw_id;
            public int withdraw_status;
            public boolean is_verify_captcha;
            public int is_verify_phone;

            public boolean is_verify_captcha() {
                return is_verify_captcha;
            }

            public void set_verify_captcha(boolean verify) {
                is_verify_captcha = verify;
            }

            public int is_verify_phone() {
                return is_verify_phone;
            }

            public void set_verify_phone(int verify) {
                is_verify_phone = verify;
            }
        }
    }
}
