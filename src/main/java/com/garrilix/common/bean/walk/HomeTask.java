package com.garrilix.common.bean.walk;

import java.util.List;

/** App-download tasks of the home list (type 4 entries). */
public class HomeTask {
    /**
     * getData returns the field as is, so it may be null.
     */
    public DataBean data;
    /**
     * The class comment names 4 for these entries, but nothing here enforces it.
     */
    public int type;

    public DataBean getData() {
        return data;
    }

    public int getType() {
        return type;
    }

    public static class DataBean {
        public List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * Public fields with Java defaults (0, false, null) until assigned; only a few have
         * setters.
         */
        public static class ListBean {
            public int rule_id;
            /**
             * money is a double, so sums can carry binary rounding error, e.g. 0.1 + 0.2 gives
             * 0.30000000000000004.
             */
            public double money;
            public boolean is_verify_captcha;
            public boolean is_verify_phone;
            public String captcha_id;
            public String verify_mode;
            public int bmCgStatus;
            public int lives;
            public String url;
            public int countdown;
            public int times;
            public int maxTimes;
            public String task_id;
            public int viewTime;
            /**
             * rewardGold is text, not a number; parse it before arithmetic.
             */
            public String rewardGold;
            public String title;
            public int todaySteps;
            public boolean hasGotStepRed;
            public String icon;
            public String content;
            public String content2;
            public String btnContent;
            public String rewardIcon;
            public String tagIcon;
            public boolean isHideDivider;
            public int need_num;
            /**
             * finish_num is a String while need_num is an int, so comparing them needs a parse
             * that can fail on non-numeric text.
             */
            public String finish_num;
            public boolean is_tx;
            /**
             * isFirst and isLast have setters, so callers can set them after the list is built.
             */
            public boolean isFirst;
            public boolean isLast;
            public String apkPackagename;

            public int getRule_id() {
                return rule_id;
            }

            public double getMoney() {
                return money;
            }

            /**
             * Getter names keep the field's is_ prefix, giving isIs_verify_captcha; the setters
             * keep it too.
             */
            public boolean isIs_verify_captcha() {
                return is_verify_captcha;
            }

            public void setIs_verify_captcha(boolean is_verify_captcha) {
                this.is_verify_captcha = is_verify_captcha;
            }

            public boolean isIs_verify_phone() {
                return is_verify_phone;
            }

            public void setIs_verify_phone(boolean is_verify_phone) {
                this.is_verify_phone = is_verify_phone;
            }

            public String getCaptcha_id() {
                return captcha_id;
            }

            public String getVerify_mode() {
                return verify_mode;
            }

            public int getBmCgStatus() {
                return bmCgStatus;
            }

            public int getLives() {
                return lives;
            }

            public String getUrl() {
                return url;
            }

            public int getCountdown() {
                return countdown;
            }

            /**
             * countdown is writable in place; nothing here stops it going below zero.
             */
            public void setCountdown(int countdown) {
                this.countdown = countdown;
            }

            public int getTimes() {
                return times;
            }

            public int getMaxTimes() {
                return maxTimes;
            }

            public String getTask_id() {
                return task_id;
            }

            public int getViewTime() {
                return viewTime;
            }

            public String getRewardGold() {
                return rewardGold;
            }

            public String getTitle() {
                return title;
            }

            public int getTodaySteps() {
                return todaySteps;
            }

            public boolean isHasGotStepRed() {
                return hasGotStepRed;
            }

            public void setHasGotStepRed(boolean hasGotStepRed) {
                this.hasGotStepRed = hasGotStepRed;
            }

            public String getIcon() {
                return icon;
            }

            public String getContent() {
                return content;
            }

            public String getContent2() {
                return content2;
            }

            public String getBtnContent() {
                return btnContent;
            }

            public void setBtnContent(String btnContent) {
                this.btnContent = btnContent;
            }

            public String getRewardIcon() {
                return rewardIcon;
            }

            public String getTagIcon() {
                return tagIcon;
            }

            public boolean isHideDivider() {
                return isHideDivider;
            }

            /**
             * The setter drops the is prefix: setHideDivider writes isHideDivider.
             */
            public void setHideDivider(boolean isHideDivider) {
                this.isHideDivider = isHideDivider;
            }

            public int getNeed_num() {
                return need_num;
            }

            public String getFinish_num() {
                return finish_num;
            }

            public boolean isIs_tx() {
                return is_tx;
            }

            public boolean isFirst() {
                return isFirst;
            }

            /**
             * setFirst writes isFirst, and setLast writes isLast.
             */
            public void setFirst(boolean isFirst) {
                this.isFirst = isFirst;
            }

            public boolean isLast() {
                return isLast;
            }

            public void setLast(boolean isLast) {
                this.isLast = isLast;
            }

            public String getApkPackagename() {
                return apkPackagename;
            }
        }
    }
}
