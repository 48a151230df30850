package com.garrilix.common.bean.walk;

/** User row of the me page; the withdraw page reads its balance and bound accounts. */
public class UserInfo {
    public String nickname;
    /**
     * gold is an int while money is text, so the two are read differently.
     */
    public int gold;
    /** Cash balance in yuan. */
    public String money;
    public boolean bind_wx;
    public boolean bind_ali;
    /** The withdraw captcha's id. */
    public String captcha_id;
    /** Whether a withdrawal needs the captcha first. */
    public boolean is_verify_captcha;
}
