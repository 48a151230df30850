package unnamed

import com.garrilix.common.bean.walk.MainHeaderTaskBean

/** The popups the walk home page opens for its dialogs and list (red-packet answer, help, sign gold...). */
interface HomeDialogListener {
    fun showRedPackAnswer()
    fun showHelpDialog()
    fun showRandomTxRewardDialog()
    fun showRtaDialog(bean: MainHeaderTaskBean?)
    /**
     * gold comes as text, so it has to be parsed before any arithmetic.
     */
    fun onSignGoldResult(type: Int, gold: String)
}
