package com.garrilix.common.utils

/**
 * Keeps each kind of home popup or action from repeating within a second of the last one (a double
 * event or double tap would otherwise open it twice); true when it may go ahead.
 */
object ShowLimitUtils {
    /**
     * Keys go into ClickUtils' shared table; the limit_ prefix keeps them apart from its own keys.
     */
    private const val INTERVAL = 1000L

    /**
     * Each action has its own key, so a gold dialog does not hold back a red one.
     */
    @JvmStatic fun canRefreshPage() = ClickUtils.canClick("limit_refresh_page", INTERVAL)
    @JvmStatic fun canShowGoldDialog() = ClickUtils.canClick("limit_gold_dialog", INTERVAL)
    @JvmStatic fun canShowRedDialog() = ClickUtils.canClick("limit_red_dialog", INTERVAL)
    @JvmStatic fun canShowVideo() = ClickUtils.canClick("limit_video", INTERVAL)
    @JvmStatic fun canClickTask() = ClickUtils.canClick("limit_task_click", INTERVAL)
    @JvmStatic fun canShowPopup() = ClickUtils.canClick("limit_popup", INTERVAL)
    @JvmStatic fun canShowGuideDialog() = ClickUtils.canClick("limit_guide_dialog", INTERVAL)
    @JvmStatic fun canShowAnswerDialog() = ClickUtils.canClick("limit_answer_dialog", INTERVAL)
    @JvmStatic fun canShowSignDialog() = ClickUtils.canClick("limit_sign_dialog", INTERVAL)
}
