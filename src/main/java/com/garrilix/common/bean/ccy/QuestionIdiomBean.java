package com.garrilix.common.bean.ccy;

import java.util.List;

/** The quiz page: its questions, withdraw and level rates, lives and the running event (cgInfo). */
public class QuestionIdiomBean {
    public QuestionsBean questions;
    /**
     * withdrawal_limit is a String with a setter, so the page can replace it after a refresh.
     */
    public String withdrawal_limit;
    public int level_rate_start;
    public int level_rate_end;
    public boolean question_red_record;
    public boolean is_first_get_question_red;
    public int withdraw_rate_start;
    public int withdraw_rate_end;
    public int withdraw_rule_num;
    public String withdraw_rule_money;
    /**
     * live has a setter, and AnswerPageBean.getLive returns the same LiveBean type, so fresh lives
     * can be set straight in.
     */
    public LiveBean live;
    /**
     * remove_red_num has a setter but no getter, so it is read as a field.
     */
    public int remove_red_num;
    public int user_flow_Nums;
    public int level_video_switch;
    public CgInfo cgInfo;

    public boolean isQuestion_red_record() {
        return question_red_record;
    }

    public QuestionsBean getQuestions() {
        return questions;
    }

    public String getWithdrawal_limit() {
        return withdrawal_limit;
    }

    public void setWithdrawal_limit(String withdrawal_limit) {
        this.withdrawal_limit = withdrawal_limit;
    }

    public int getLevel_rate_start() {
        return level_rate_start;
    }

    public int getLevel_rate_end() {
        return level_rate_end;
    }

    public boolean isIs_first_get_question_red() {
        return is_first_get_question_red;
    }

    public int getWithdraw_rate_start() {
        return withdraw_rate_start;
    }

    public int getWithdraw_rate_end() {
        return withdraw_rate_end;
    }

    public int getWithdraw_rule_num() {
        return withdraw_rule_num;
    }

    public String getWithdraw_rule_money() {
        return withdraw_rule_money;
    }

    public LiveBean getLive() {
        return live;
    }

    public void setLive(LiveBean live) {
        this.live = live;
    }

    public void setRemove_red_num(int remove_red_num) {
        this.remove_red_num = remove_red_num;
    }

    public int getUser_flow_Nums() {
        return user_flow_Nums;
    }

    /**
     * Event state. Every int here reads as 0 when unset, and gkList and adReward read as null.
     */
    public static class CgInfo {
        public int remainingTime;
        public int partTime;
        public int partTimeMax;
        public int sjjsb_time;
        public AdReward adReward;
        public int cj_surplus_count;
        public int cj_cd_time;
        public int fastNum;
        public List<GkList> gkList;
        public int isSign;
        public boolean is_disable;
        public String disable_msg;
        public int distanceGk;
        public String cashMoney;
        public int cgNum;

        /**
         * isSign is an int flag, not a boolean, even though its reader is named like one. The raw
         * number is returned for callers to compare.
         */
        public int isSign() {
            return isSign;
        }

        /**
         * When is_disable is true, disable_msg holds the text that goes with it.
         */
        public boolean is_disable() {
            return is_disable;
        }

        /**
         * AdReward has no accessors, so its counts are read as fields.
         */
        public static class AdReward {
            public int cgLookSkipDayNum;
            public int cgLookSkipCd;
            public int gqNum;
        }

        public static class GkList {
            public String withdraMsg;
            public int gkStatus;
            public int gkNum;
            public int currentGk;
        }
    }
}
