package com.garrilix.common.bean.yd;

/** The first cash red packet (CashRedFirstCallback). */
public class CashRedFirstBean {
}
