package com.garrilix.common.event;

/** The RTA state changed. */
public class RtaEvent {
}
