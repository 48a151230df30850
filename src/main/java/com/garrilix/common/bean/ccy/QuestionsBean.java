package com.garrilix.common.bean.ccy;

import java.util.List;

/** One question: its answer keys and its idioms. */
public class QuestionsBean {
    /**
     * A list of key strings. Each AnswerKeyBean holds one such string in its own answer_str.
     */
    public List<String> answer_str;
    public List<IdiomCharsBean> idiom;
    public int question_num;
    public int id;

    public List<String> getAnswer_str() {
        return answer_str;
    }

    public List<IdiomCharsBean> getIdiom() {
        return idiom;
    }

    public int getQuestion_num() {
        return question_num;
    }
}
