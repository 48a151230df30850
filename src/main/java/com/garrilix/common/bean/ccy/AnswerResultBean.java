package com.garrilix.common.bean.ccy;

/** The result of an answered question. */
public class AnswerResultBean {
    /**
     * Each start and end pair bounds a progress range, one for withdraw and one for level. The
     * getters return the raw ints.
     */
    public int withdraw_rate_start;
    public int withdraw_rate_end;
    public int level_rate_start;
    public int level_rate_end;
    public boolean is_first_get_question_red;
    /**
     * isFinishCg, question_red_record's neighbour level_video_switch and isFinishCg itself have no
     * getters, so they are read as fields.
     */
    public boolean isFinishCg;
    public boolean question_red_record;
    public int level_video_switch;

    public boolean isQuestion_red_record() {
        return question_red_record;
    }

    public int getWithdraw_rate_start() {
        return withdraw_rate_start;
    }

    public int getWithdraw_rate_end() {
        return withdraw_rate_end;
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
}
