package com.garrilix.walk.consdef

/**
 * Keys used to tell apart which model request produced a result; these are enum constants, so
 * renaming or reordering them changes name() and ordinal().
 */
enum class ModelRequestType {
    NEW_HEADER_TASK_MODEL_DATA,  //数据
    NEW_HOME_STEP_MODEL_DATA,  //数据
    NEW_HOME_STEP_MODEL_TIME,  //时间
    NEW_NET_FLOW_MODEL_CAN_EXCHANGE_FLOW,  //可以兑换的流量
    NEW_NET_FLOW_MODEL_EXCHANGE_GOLD,  //使用的金币
    NEW_NET_FLOW_MODEL_SIGN,  //签名
    NEW_NET_FLOW_MODEL_FLOW_REWARD,  //流量兑换励
    NEW_RANDOM_TX_MODEL,  //随机提现
    NEW_WITHDRAW_MONEY_MODEL,  //提现
    NEW_YI_DUN_VERIFY_MODEL,  //易盾
    NEW_YI_DUN_VERIFY_ERROR_MODEL,  //易盾
    NEW_USER_AUTH_MODEL,  //权限认证
    NEW_TI_XIAN_MODEL,   //提现
    NEW_MONEY_TI_XIAN_MODEL,   //金币提现
    SIGN_REMIND_SUBSIDY_MODEL,   //补签卡提现
    BAI_YUAN_HUO_DONG_MODEL,//百元活动
    SPORT_DATA_MODEL;//步数同步

}
