package com.garrilix.common.bean.walk;

/** The server's tab config (TabConfigModel). */
public class TabConfigList {
}
