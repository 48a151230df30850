package com.garrilix.common.bean.tx;

/** The WeChat user info got with the auth code, and the app account (user_id, token) it belongs to. */
public class WechatBean {
    public String nickname;
    /**
     * openid is per app, while unionid is the same across one developer's apps.
     */
    public String openid;
    public String province;
    public String headimgurl;
    public String city;
    /**
     * sex is an int, so an absent value reads as 0.
     */
    public int sex;
    public String unionid;
    public String user_id;
    public String token;
}
