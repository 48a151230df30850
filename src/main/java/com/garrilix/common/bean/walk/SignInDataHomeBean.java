package com.garrilix.common.bean.walk;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.util.List;

/** The sign-in days of the home page and whether today's sign-in is done. */
public class SignInDataHomeBean {
    public boolean signed_finish;
    public List<DailyGold> daily_gold;
    public boolean bind_ali;

    /** One sign-in day; itemType picks its row layout. */
    public static class DailyGold implements MultiItemEntity {
        public boolean is_today;
        public int day;
        public int today;
        public int jlsp_num;
        /**
         * is_signed is an int, not a boolean like signed_finish, so it is compared against values.
         */
        public int is_signed;
        public String status;
        public String max_money;
        public String jiaobiao;
        /**
         * money is a Float and null when unset; unboxing null throws NullPointerException.
         */
        public Float money;
        public String captcha_id;
        public String verify_mode;
        public boolean is_verify_phone;
        public boolean is_verify_captcha;
        public String type;
        public String withdraw_id;
        public int itemType;

        public boolean is_today() {
            return is_today;
        }

        /**
         * setToday writes the int today, not the boolean is_today.
         */
        public void setToday(int today) {
            this.today = today;
        }

        public int getJlsp_num() {
            return jlsp_num;
        }

        /**
         * MultiItemEntity requires this; the adapter picks the row layout from it, so it must be
         * set before the list is shown, and it defaults to 0.
         */
        public int getItemType() {
            return itemType;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }
    }
}
