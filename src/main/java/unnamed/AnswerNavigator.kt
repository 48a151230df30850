package unnamed

import com.garrilix.common.bean.ccy.LiveBean
import com.garrilix.common.bean.ccy.RedPackageBean

/**
 * What the idiom answer page (AnswerCallback and AnswerIdiomView) asks of its host page: the
 * dialogs, ads and guides around the board.
 */
interface AnswerNavigator {
    /** No lives left: offer more. */
    fun showAddLifeDialog(liveBean: LiveBean?)

    /**
     * [rule] is nullable, so the host has to cope with no rules text.
     */
    fun showRulesDialog(rule: String?)

    /** The red packet of a completed level ([num]), without a video when [withoutVideo]. */
    fun showRandomRedPack(num: Int, withoutVideo: Boolean)

    fun showTxTaskDialog()

    fun setStatusBar()

    fun showInterAd()

    /** The answer [optionId] is held until a video is watched. */
    fun setPendingAnswer(optionId: String)

    /**
     * [redPackageBean] is nullable, so the host has to cope with a missing bean.
     */
    fun showRedPack(redPackageBean: RedPackageBean?)

    /** How to answer. */
    fun showGuideDialog()
}
