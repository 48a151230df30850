package unnamed

import com.garrilix.common.bean.walk.HomeWithdrawMoneyInfo
import com.garrilix.common.bean.walk.MainHeaderTaskBean

/**
 * What the walk home list (NewHomeStepView, through NewHomeStepPresenter) asks of the page that hosts
 * it; the page is NewHomeStepFragment, which also named this HomeStepListener.
 */
interface HomeStepCallback {
    fun startOneKeyLogin(openId: String, accessToken: String)
    fun startMessageAuth(openId: String, accessToken: String)
    fun showMoneyWithdraw(moneyInfo: HomeWithdrawMoneyInfo?)
    fun openChengYuPage()
    /**
     * Unlike the two-argument onRewardGold, which falls back to showSignGold, this one has no
     * default and must be implemented.
     */
    fun onRewardGold(gold: String)
    fun openInnerSplash()
    fun setupImmersionBar()
    fun showSignGold(gold: String, isSign: Boolean)

    /** Sign-in or flow reward gold from the list: shown as the sign-in gold popup. */
    fun onRewardGold(gold: String, isSign: Boolean) = showSignGold(gold, isSign)

    /** Withdraw info loaded by the list: offered as the money-withdraw popup. */
    fun onWithdrawInfo(info: HomeWithdrawMoneyInfo) = showMoneyWithdraw(info)

    /**
     * These default to doing nothing, so a host overrides only the list events it reacts to.
     */
    fun onThousandsIconClick() {}
    fun onToolClick() {}
    fun onThousandsClick() {}
    fun onGuideRefresh() {}
    fun onHeaderTaskClick(bean: MainHeaderTaskBean?) {}
    fun onRequestLoading() {}
    fun onGoldText(gold: String) {}
}
