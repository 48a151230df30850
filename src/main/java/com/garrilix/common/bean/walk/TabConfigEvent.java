package com.garrilix.common.bean.walk;

/** The tab config was loaded. */
public class TabConfigEvent {
}
