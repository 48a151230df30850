package com.garrilix.common.bean.walk;

/** The user's gold changed. */
public class GoldUpdateEvent {
}
