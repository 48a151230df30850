package com.garrilix.common.bean.tx;

import java.util.List;

/** One withdraw list of the wallet page. */
public class UserWalletItemBean {
    public String title;
    public String desc;
    /**
     * rule_list is null when unset, and the getter returns it without a default.
     */
    public List<UserWalletRuleListBean> rule_list;

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public List<UserWalletRuleListBean> getRule_list() {
        return rule_list;
    }
}
