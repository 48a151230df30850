package com.garrilix.common.bean.ccy;

/** The red packet list of the quiz (RedListCallback). */
public class RedListBean {
}
