package com.garrilix.common.bean.walk;

/** Switches the home pager to a page. */
public class HomeViewPageEvent {
    public static final int HOME_CCY_PAGE = 0;
    public static final int HOME_VIDEO_PAGE = 1;
    public static final int HOME_DT_PAGE = 2;
    public static final int HOME_HBQ_PAGE = 3;
    /**
     * Meant to hold one of the HOME_*_PAGE values 0 to 3; the constructor accepts any int.
     */
    public int page;

    public HomeViewPageEvent(int page) {
        this.page = page;
    }

    public int getPage() {
        return page;
    }
}
