package com.garrilix.common.bean.walk;

/** The Alipay auth string the server signs for the app (ApiService). */
public class ZfbAuthBean {
}
