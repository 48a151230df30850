/*
 * Plain mutable data for a daily task payload: an outer bean holds a list of nested item records
 * and two flags, with only the members Kotlin generates for data classes.
 */
package com.garrilix.common.bean.cddn

/**
 * Every property is nullable but has a default, so the no-argument constructor gives an empty list
 * and false flags; null can still be assigned later.
 */
data class DailyTaskBean(
    var list: List<ItemBean>? = emptyList(),
    var bind_wx: Boolean? = false,
    var bind_ali: Boolean? = false
) {

    /**
     * need_num, finish_num, bmCgStatus and countdown default to -1, while the other numbers
     * default to 0, so an unset one of these reads -1.
     */
    data class ItemBean(
        var icon: String? = "",
        var task_id: Int? = 0,
        var title: String? = "",
        var content: String? = "",
        var need_num: Int? = -1,
        var finish_num: Int? = -1,
        var btnContent: String? = "",
        var bmCgStatus: Int? = -1,
        var rule_id: Int? = 0,
        var is_tx: Boolean? = false,
        var money: Double? = 0.0,
        var countdown: Int? = -1,
        var lives: Int? = 0,
        var video_day_num: Int? = 0,
        var free_power_num_admin: String? = "",
        var free_power_num: Int? = 0,
        var is_verify_phone: Boolean? = false,
        var is_verify_captcha: Boolean? = false,
        var verify_mode: String? = "",
        var captcha_id: String? = "",
        var url: String? = "",
        var rewardIcon: String? = "",
        var rewardGold: Int? = 0,
        var rewardContent: String? = "",
        var times: Int? = 0,
        var maxTimes: Int? = 0,
        var viewTime: Int? = 0,
        var hasGot: Boolean? = false,
        var style: Int? = 0,
        var jlsp_num: Int? = 0
    )
}
