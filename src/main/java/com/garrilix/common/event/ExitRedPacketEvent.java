package com.garrilix.common.event;

/** The red packet page is left. */
public class ExitRedPacketEvent {
}
