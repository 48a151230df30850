package com.garrilix.common.bean;

/** Gold (and red packet money) paid by a reward; type tells which home reward it came from. */
public class GoldBean {
    public int type;
    public int gold;
    public String user_gold;
    public int hongbao;
    public int user_hongbao;
    public double money;
    public double user_money;
    public String did;
    public String qpgg;
    public String msg;

    public GoldBean() {
        // set by NewHomeStepPresenter: 0 daily reward, 1 task reward, 2 ecpm/device bind, 3 ShouQi; -1 untagged
        type = -1;
    }

    /**
     * A reward is anything with positive gold or money. For example, hongbao 5 with gold 0 and
     * money 0 is not a reward.
     */
    public boolean isReward() {
        return gold > 0 || money > 0;
    }

    /**
     * True only for type 0. The default of -1 matches none of these type checks.
     */
    public boolean isLmkHongBao() {
        return type == 0;
    }

    public boolean isHomeStep() {
        return type == 1;
    }

    public boolean isRandomGold() {
        return type == 2;
    }

    public boolean isShouQi() {
        return type == 3;
    }

    public int getGold() {
        return gold;
    }

    public void setGold(int gold) {
        this.gold = gold;
    }

    public void setHongbao(int hongbao) {
        this.hongbao = hongbao;
    }

    public void setUser_hongbao(int user_hongbao) {
        this.user_hongbao = user_hongbao;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public double getUser_money() {
        return user_money;
    }

    public void setUser_money(double user_money) {
        this.user_money = user_money;
    }

    public String getDid() {
        return did;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public String getQpgg() {
        return qpgg;
    }
}
