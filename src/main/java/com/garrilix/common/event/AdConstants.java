package com.garrilix.common.event;

/** Ad positions and sources: which place a reward video or a WeChat bind was started from. */
public final class AdConstants {
    /**
     * The values run from 1 to 32 and are all different, so the int alone tells the place apart.
     */
    public static final int SOURCE_HOME = 1;
    public static final int AD_TYPE = 2;
    public static final int TASK_TYPE = 3;
    public static final int PERSONAL_PAGE_TYPE = 4;
    public static final int AD_TASK_ID = 5;
    public static final int AD_PLACEMENT_HOME = 6;
    public static final int AD_POSITION = 7;
    public static final int REWARD_AD_SLOT = 8;
    public static final int NEW_USER_RED_PACKET = 9;
    public static final int TYPE_RED_HOME_CHANCE = 10;
    public static final int RED_FALL_REWARD = 11;
    public static final int TYPE_RED_RAIN_REWARD = 12;
    public static final int POSITION_WECHAT_LOGIN = 13;
    public static final int WECHAT_BIND_POSITION = 14;
    public static final int ADD_LIFE_AD = 15;
    public static final int ADD_LIVE = 16;
    public static final int AD_DXZ_CO = 17;
    public static final int AD_PASS = 18;
    public static final int AD_POSITION_WITHDRAW = 19;
    public static final int AUTH = 20;
    public static final int BIND_WX_POSITION = 21;
    public static final int NEW_USER_GIFT = 22;
    public static final int NEXT_QUESTION_AD = 23;
    public static final int PENDING_ANSWER_AD = 24;
    public static final int RANDOM_RED_PACK_AD = 25;
    public static final int RED_PACK = 26;
    public static final int REWARD_VIDEO = 27;
    public static final int SIGN_IN_POSITION = 28;
    public static final int SIGN_IN_WITHDRAW = 29;
    public static final int TX_POSITION = 30;
    public static final int WITHDRAW = 31;
    public static final int WX_BIND_POSITION = 32;
    /** Suffixes of the WeChat auth state ("wechat_sdk_bind_" + suffix): the positions their pages wait for. */
    public static final String bindSource = "" + BIND_WX_POSITION;
    public static final String wechatBindSuffix = "" + AUTH;

    private AdConstants() {
    }
}
