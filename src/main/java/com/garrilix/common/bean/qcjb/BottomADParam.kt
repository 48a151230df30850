package com.garrilix.common.bean.qcjb

/** A bottom ad's request: shown in a dialog or not, the module it is shown for, and the reward id. */
data class BottomADParam(
    val isDialog: Boolean,
    val module_type: String,
    val did: String
)
