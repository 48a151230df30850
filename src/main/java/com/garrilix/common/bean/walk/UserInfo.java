package com.garrilix.common.bean.walk;

/** User row of the me page. */
public class UserInfo {
}
