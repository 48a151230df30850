package com.garrilix.common.bean;

/** The server's app config: ad switches, RTA and login options, links and the user's data. */
public class AppConfigBean {
    /**
     * The fields mirror the server's config keys, odd spellings included, so a field is renamed
     * only along with its key.
     */
    public AdCddnList ad_cddn_list;
    public UserDataBean userData;
    /**
     * This is boxed, so it stays null until set, while the primitive fields start at false or 0.
     */
    public Float rta_money;
    public boolean rta_is_tx;
    public boolean is_show_zfb_sign_in;
    public boolean jump_zfb_login;
    public boolean jump_wx_login;
    public String protocol_url;
    public String conceal_url;
    public boolean is_rta_target;
    public boolean zfb_rta_switch;
    /**
     * An int switch starts at 0 when the server sends nothing for it.
     */
    public int redSwitch;
    public boolean cd_reward_ad;
    public int nuser_double_red_packet;
    public boolean newConfig;
    public String ctivity_rules_link;
    public int app_cp_cd_time;
    public int videoTextTipsSwitch;
    public int rewardGoldAdSwitch;
    public boolean isUseRewardSdkCache;
    public int xxlWrongClickSwitch;
    public int red_need_news_num;
    public String is_guide;
    /** The on/off switches by name (1 on), which ConfigManager reads once they are stored. */
    public java.util.Map<String, Integer> ad_switch;

    public UserDataBean getUserData() {
        return userData;
    }

    public void setUserData(UserDataBean userData) {
        this.userData = userData;
    }

    public boolean isRta_is_tx() {
        return rta_is_tx;
    }

    public void setRta_is_tx(boolean rta_is_tx) {
        this.rta_is_tx = rta_is_tx;
    }

    public boolean isIs_show_zfb_sign_in() {
        return is_show_zfb_sign_in;
    }

    public void setIs_show_zfb_sign_in(boolean is_show_zfb_sign_in) {
        this.is_show_zfb_sign_in = is_show_zfb_sign_in;
    }

    public boolean isJump_zfb_login() {
        return jump_zfb_login;
    }

    public boolean isJump_wx_login() {
        return jump_wx_login;
    }

    public boolean isIs_rta_target() {
        return is_rta_target;
    }

    public boolean isZfb_rta_switch() {
        return zfb_rta_switch;
    }

    public int getRedSwitch() {
        return redSwitch;
    }

    public boolean isCd_reward_ad() {
        return cd_reward_ad;
    }

    public void setNewConfig(boolean newConfig) {
        this.newConfig = newConfig;
    }

    public int getApp_cp_cd_time() {
        return app_cp_cd_time;
    }

    public int getVideoTextTipsSwitch() {
        return videoTextTipsSwitch;
    }

    public int getRewardGoldAdSwitch() {
        return rewardGoldAdSwitch;
    }

    public int getXxlWrongClickSwitch() {
        return xxlWrongClickSwitch;
    }

    public int getRed_need_news_num() {
        return red_need_news_num;
    }

    public void setRed_need_news_num(int red_need_news_num) {
        this.red_need_news_num = red_need_news_num;
    }

    public String getIs_guide() {
        return is_guide;
    }

    /** How often each ad place shows (0 off). */
    public static class AdCddnList {
        /**
         * Integer values can be null for an absent place, so readers must handle null as well as
         * 0.
         */
        public Integer cddn_ad_cdymcqpgg;
        public Integer cddn_ad_cxshbyymfhsy;
        public Integer cddn_ad_ccxjdjymfhcdy;
        public Integer cddn_ad_ctchbqfhcdy;
        public Integer cddn_ad_cttchbymfhsy;
        public Integer cddn_ad_gbcdymljbtc;
        public Integer cddn_ad_qdlxjtc;
        public Integer cddn_ad_gbqdtc;
    }

    /**
     * The primitive flags here read false or 0 until set, so an absent bind_wx means not bound.
     */
    public static class UserDataBean {
        public String money;
        public boolean video_close;
        public int nuser_red_time;
        public int nuserRedSwitch;
        public int isNew;
        public int bmCgStatus;
        public boolean bind_wx;
        public String new_money_text;

        public boolean isVideo_close() {
            return video_close;
        }

        public int getIsNew() {
            return isNew;
        }

        public void setIsNew(int isNew) {
            this.isNew = isNew;
        }

        public int getBmCgStatus() {
            return bmCgStatus;
        }

        public void setBmCgStatus(int bmCgStatus) {
            this.bmCgStatus = bmCgStatus;
        }

        public boolean isBind_wx() {
            return bind_wx;
        }

        public void setBind_wx(boolean bind_wx) {
            this.bind_wx = bind_wx;
        }
    }
}
