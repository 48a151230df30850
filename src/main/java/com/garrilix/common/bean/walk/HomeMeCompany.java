package com.garrilix.common.bean.walk;

/** Company row of the me page. */
public class HomeMeCompany {
}
