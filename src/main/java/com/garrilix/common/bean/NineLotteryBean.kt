package com.garrilix.common.bean

/**
 * The nine-grid lottery page: its prizes, the scrolling notices and the chances left.
 */
data class NineLotteryBean(
    var list: MutableList<LotteryData>? = null,
    var lunbo: List<LunboData>? = null,
    // 抽奖次数
    var cxjdj_num: Int? = 0,
    var lingqu_ad_type: Int? = 0,
    var lingqu_ad_num: Int? = 0,
    var in_lingqu_page_ad_type: Int? = 0,
    var go_type: String? = null
)
