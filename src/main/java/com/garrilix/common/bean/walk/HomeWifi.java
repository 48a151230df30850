package com.garrilix.common.bean.walk;

/** The Wi-Fi row of the home list (type 12); the row carries no data. */
public class HomeWifi {
}
