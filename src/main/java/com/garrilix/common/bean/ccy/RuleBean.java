package com.garrilix.common.bean.ccy;

/** A rule shown in a dialog: its title and text. */
public class RuleBean {
    /**
     * Both fields have setters, so a rule can be built locally and not only parsed.
     */
    public String title;
    public String content;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
