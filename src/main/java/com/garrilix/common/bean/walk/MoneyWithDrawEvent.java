package com.garrilix.common.bean.walk;

/** Asks the home page to open the money withdraw. */
public class MoneyWithDrawEvent {
}
