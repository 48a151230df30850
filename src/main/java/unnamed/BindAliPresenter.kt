package unnamed

import androidx.fragment.app.FragmentActivity

/** A page's Alipay binding through [AlipayHelper]; the result goes to [listener]. */
class BindAliPresenter(activity: FragmentActivity, private val listener: BindAliListener) {

    /**
     * Each result is forwarded to listener unchanged, a null error included.
     */
    private val helper = AlipayHelper(activity, object : WithdrawViewContract {
        override fun onZfbBindSuccess() = listener.onBindAliSuccess()

        override fun onZfbBindFail(error: String?) = listener.onBindAliFail(error)
    })

    fun startBind() {
        helper.bind()
    }
}
