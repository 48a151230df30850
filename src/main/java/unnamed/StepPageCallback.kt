package unnamed

import com.garrilix.common.bean.RtaIsTargetBean
import com.garrilix.common.bean.walk.WithdrawResult

/**
 * Results of the home page's requests that are not list data: checks, RTA and withdrawals. As a
 * [WithdrawListener] it hears a withdrawal model's answer as onWithdrawSuccess / onWithdrawFailed.
 */
interface StepPageCallback : WithdrawListener {
    fun onLoadError(errMsg: String)
    fun onRtaTarget(bean: RtaIsTargetBean?)
    fun onWithdrawSuccess(withdrawResult: WithdrawResult?)
    fun onWithdrawFailed(errMsg: String)

    /**
     * Implementers override onWithdrawSuccess and onWithdrawFailed, not these.
     */
    override fun onSuccess(result: WithdrawResult?) = onWithdrawSuccess(result)

    /**
     * A null failure message becomes "", since onWithdrawFailed takes no null.
     */
    override fun onFailure(msg: String?) = onWithdrawFailed(msg ?: "")
}
