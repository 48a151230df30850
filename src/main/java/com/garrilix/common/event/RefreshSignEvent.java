package com.garrilix.common.event;

/** The sign-in state changed. */
public class RefreshSignEvent {
}
