package com.garrilix.common.bean.walk;

/** Asks the home page to redraw its floating view. */
public class HomeUpdateFloatViewEvent {
}
