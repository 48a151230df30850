package com.garrilix.common.utils;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * ClickUtils is a process-wide object, while Robolectric starts each test's clock again: a test
 * clears the taps an earlier test left before it taps.
 */
public final class Taps {

    private Taps() {
    }

    public static void forgetEarlierTaps() {
        try {
            Field last = ClickUtils.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            // A time far in the past makes any now − last exceed the guard. Half of MIN_VALUE
            // keeps that difference from overflowing: for example, 1000 − (−4.6e18) still fits in
            // a long.
            last.setLong(null, Long.MIN_VALUE / 2);
            Field times = ClickUtils.class.getDeclaredField("lastClickTimes");
            times.setAccessible(true);
            ((Map<?, ?>) times.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
