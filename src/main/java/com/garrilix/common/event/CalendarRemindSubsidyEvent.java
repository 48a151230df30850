package com.garrilix.common.event;

/** The subsidy calendar reminder was added. */
public class CalendarRemindSubsidyEvent {
}
