package com.garrilix.common.bean.walk;

/** Banner row of the me page. */
public class HomeBannerInfo {
}
