package com.garrilix.common.bean.walk;

import java.util.List;

/** Withdraw records (WithdrawRecordModel2). */
public class CzjlInfoBeanList {
    /**
     * The elements are untyped Objects, so each must be cast before use.
     */
    public List<Object> list;

    public List<Object> getList() {
        return list;
    }
}
