package com.garrilix.common.bean.walk;

import java.util.List;

/** Withdraw records (WithdrawRecordModel). */
public class WithdrawBeanList {
    /**
     * Elements are plain Object, so callers cast each one; a wrong cast throws ClassCastException.
     */
    public List<Object> list;

    public List<Object> getList() {
        return list;
    }
}
