package com.garrilix.common.bean.walk;

import java.util.List;

/** The home list's user header (list entry of type 1), with the header tasks attached after parsing. */
public class NewHomeMainUserInfo {
    /**
     * getData returns the field as is, so it may be null.
     */
    public NewHomeMainUserInfoDataBean data;
    /**
     * stepSum is set through setStepSum and is not part of data.
     */
    public int stepSum;
    /**
     * Null until setTaskBeanList is called.
     */
    public List<MainHeaderTaskBean> taskBeanList;
    /**
     * A flag callers set through setCache; false by default.
     */
    public boolean isCache;
    public int type;

    public NewHomeMainUserInfoDataBean getData() {
        return data;
    }

    public int getStepSum() {
        return stepSum;
    }

    public void setStepSum(int stepSum) {
        this.stepSum = stepSum;
    }

    public List<MainHeaderTaskBean> getTaskBeanList() {
        return taskBeanList;
    }

    public void setTaskBeanList(List<MainHeaderTaskBean> taskBeanList) {
        this.taskBeanList = taskBeanList;
    }

    public boolean isCache() {
        return isCache;
    }

    public void setCache(boolean isCache) {
        this.isCache = isCache;
    }

    public int getType() {
        return type;
    }

    /**
     * Fields keep Java defaults (0, false, null) when unassigned; only some have setters.
     */
    public static class NewHomeMainUserInfoDataBean {
        /**
         * residuetime has no setter, unlike sqhb_residuetime, so only the latter is meant to
         * change in place.
         */
        public int residuetime;
        public boolean isOldUser;
        public int gold;
        public String nickname;
        public boolean bind_ali;
        public boolean bind_wx;
        public int cdljb_cqp_num;
        public boolean sjtx_switch;
        public boolean first_tx_switch;
        public boolean baiyuan_is_join;
        public boolean baiyuan_is_finish;
        public boolean baiyuan_guide;
        public boolean sign_pop_switch;
        public boolean sign_tips;
        public boolean isShowGuideLmk;
        public String pfhb_icon;
        public String cgpfrk_icon;
        /**
         * yundong_red_time is writable, so it can be counted down in place; nothing here stops it
         * going below zero.
         */
        public int yundong_red_time;
        public String kf_url;
        public String rhzq_url;
        /**
         * May be null; check before iterating.
         */
        public List<JumpAppDataBean> jump_app_data;
        /**
         * app_lunbo_time is an Integer and null when unset; unboxing null throws
         * NullPointerException.
         */
        public Integer app_lunbo_time;
        public String sign_hot;
        public int sqhb_residuetime;
        public String sign_day_text;
        public String sign_reward_text;
        public String task_reward_text;
        public String sign_max_reward;

        public int getResiduetime() {
            return residuetime;
        }

        /**
         * The getter takes the field's own name: isOldUser() returns isOldUser.
         */
        public boolean isOldUser() {
            return isOldUser;
        }

        public int getGold() {
            return gold;
        }

        /**
         * gold, both bind flags, sign_tips, isShowGuideLmk and the two countdown times are the
         * only writable fields.
         */
        public void setGold(int gold) {
            this.gold = gold;
        }

        public String getNickname() {
            return nickname;
        }

        public boolean isBind_ali() {
            return bind_ali;
        }

        public void setBind_ali(boolean bind_ali) {
            this.bind_ali = bind_ali;
        }

        public boolean isBind_wx() {
            return bind_wx;
        }

        public void setBind_wx(boolean bind_wx) {
            this.bind_wx = bind_wx;
        }

        public int getCdljb_cqp_num() {
            return cdljb_cqp_num;
        }

        public boolean isSjtx_switch() {
            return sjtx_switch;
        }

        public boolean isFirst_tx_switch() {
            return first_tx_switch;
        }

        public boolean isBaiyuan_is_join() {
            return baiyuan_is_join;
        }

        public boolean isBaiyuan_is_finish() {
            return baiyuan_is_finish;
        }

        public boolean isBaiyuan_guide() {
            return baiyuan_guide;
        }

        public boolean isSign_pop_switch() {
            return sign_pop_switch;
        }

        public boolean isSign_tips() {
            return sign_tips;
        }

        public void setSign_tips(boolean sign_tips) {
            this.sign_tips = sign_tips;
        }

        public boolean isShowGuideLmk() {
            return isShowGuideLmk;
        }

        /**
         * setShowGuideLmk writes isShowGuideLmk; the setter drops the is prefix.
         */
        public void setShowGuideLmk(boolean isShowGuideLmk) {
            this.isShowGuideLmk = isShowGuideLmk;
        }

        public String getPfhb_icon() {
            return pfhb_icon;
        }

        public String getCgpfrk_icon() {
            return cgpfrk_icon;
        }

        public int getYundong_red_time() {
            return yundong_red_time;
        }

        public void setYundong_red_time(int yundong_red_time) {
            this.yundong_red_time = yundong_red_time;
        }

        public String getKf_url() {
            return kf_url;
        }

        public String getRhzq_url() {
            return rhzq_url;
        }

        public List<JumpAppDataBean> getJump_app_data() {
            return jump_app_data;
        }

        public Integer getApp_lunbo_time() {
            return app_lunbo_time;
        }

        public String getSign_hot() {
            return sign_hot;
        }

        public int getSqhb_residuetime() {
            return sqhb_residuetime;
        }

        public void setSqhb_residuetime(int sqhb_residuetime) {
            this.sqhb_residuetime = sqhb_residuetime;
        }

        public String getSign_day_text() {
            return sign_day_text;
        }

        public String getSign_reward_text() {
            return sign_reward_text;
        }

        public String getTask_reward_text() {
            return task_reward_text;
        }

        public String getSign_max_reward() {
            return sign_max_reward;
        }
    }
}
