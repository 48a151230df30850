package com.garrilix.common.bean.qcjb;

/** Where a bottom ad goes: in a popup or not, its module (placement name) and the reward it sits by. */
public class BottomADParam {
    public boolean isDialog;
    public String module_type;
    public String did;

    public BottomADParam(boolean isDialog, String module_type, String did) {
        this.isDialog = isDialog;
        this.module_type = module_type;
        this.did = did;
    }

    public boolean isDialog() {
        return isDialog;
    }

    public String getModule_type() {
        return module_type;
    }

    public String getDid() {
        return did;
    }
}
