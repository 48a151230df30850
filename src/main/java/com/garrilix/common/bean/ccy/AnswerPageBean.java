package com.garrilix.common.bean.ccy;

/** The quiz page's counters. */
public class AnswerPageBean {
    public int remove_red_num;
    /**
     * withdrawalLimit stays a String, so it is shown as sent rather than computed on.
     */
    public String withdrawalLimit;
    /**
     * live is null when unset, so check it before reading lives from it.
     */
    public LiveBean live;

    public int getRemove_red_num() {
        return remove_red_num;
    }

    public String getWithdrawalLimit() {
        return withdrawalLimit;
    }

    public LiveBean getLive() {
        return live;
    }
}
