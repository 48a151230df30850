package com.garrilix.common.bean.walk;

/** A withdraw succeeded. */
public class withDrawSuccessEvent {
}
