package com.garrilix.common.bean.ccy;

/** One answer key of the idiom quiz. */
public class AnswerKeyBean {
    public String answer_str;
    public boolean isHide;
    public boolean isKeyEnable;
    public boolean isShowGuide;
    /**
     * -1 means the key sits in no cell. Any other value comes only through setId.
     */
    public int id;
    /**
     * isComplete has no setter, so it changes only through the public field.
     */
    public boolean isComplete;
    /**
     * autoClick has a setter but no getter, so readers use the field directly.
     */
    public boolean autoClick;

    public AnswerKeyBean(String answer_str) {
        this.answer_str = answer_str;
        // A new key is free (placed in no cell: -1) and may be used.
        this.id = -1;
        this.isKeyEnable = true;
    }

    public String getAnswer_str() {
        return answer_str;
    }

    public boolean isHide() {
        return isHide;
    }

    public void setHide(boolean isHide) {
        this.isHide = isHide;
    }

    public boolean isKeyEnable() {
        return isKeyEnable;
    }

    public void setKeyEnable(boolean isKeyEnable) {
        this.isKeyEnable = isKeyEnable;
    }

    public boolean isShowGuide() {
        return isShowGuide;
    }

    public void setShowGuide(boolean isShowGuide) {
        this.isShowGuide = isShowGuide;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean isComplete() {
        return isComplete;
    }

    public void setAutoClick(boolean autoClick) {
        this.autoClick = autoClick;
    }
}
