/*
 * Immutable event class carrying one read-only Boolean result, without data-class equality.
 */
package com.garrilix.common.bean

class SignCalendarRemindEvent(val result: Boolean)
