package com.garrilix.common.bean.walk;

/** Image ad row of the home list. */
public class HomeImageAdTask {
}
