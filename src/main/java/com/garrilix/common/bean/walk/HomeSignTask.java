package com.garrilix.common.bean.walk;

/** Sign-in row of the home list. */
public class HomeSignTask {
}
