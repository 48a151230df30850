/*
 * Runs a login screen that offers two third-party bind flows and a skip button, and always ends by
 * opening HomeActivity and finishing itself. Click handlers start a bind through
 * WechatLoginPresenter or AlipayHelper, which report back through the WechatBindListener
 * callbacks; the WeChat authorization code itself comes back as a BindWXEvent over EventBus. In
 * RTA mode, a successful Alipay bind also requests a withdrawal, whose LiveData result drives the
 * final jump. The flags loginSuccess and pendingWithdrawJump, together with resumed, make sure the
 * jump only happens while the activity is in the foreground; otherwise it waits for onResume.
 */
package com.garrilix.walk.home.activity

import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.AbsoluteSizeSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.KeyEvent
import android.view.View
import android.view.animation.AnimationUtils
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import com.alibaba.android.arouter.facade.annotation.Route
import com.garrilix.common.app.CommonApp
import com.garrilix.common.bean.tx.WechatBean
import com.garrilix.common.bean.walk.BindWXEvent
import com.garrilix.common.event.AdConstants
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.webview.WebViewActivity
import com.garrilix.mvvm.base.BaseDbActivity
import com.garrilix.walk.R
import com.garrilix.walk.databinding.ActivityLoginBinding
import com.garrilix.walk.home.model.LoginViewModel
import unnamed.WechatLoginPresenter
import me.hgj.jetpackmvvm.ext.view.visible
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.KeyValueStore
import unnamed.dp
import unnamed.setClickListener
import unnamed.StatusBarHelper
import unnamed.AlipayHelper
import unnamed.WithdrawViewContract
import unnamed.Analytics
import unnamed.AppConfigHolder
import unnamed.TranslucentLayoutHelper
import unnamed.WechatBindListener

/**
 * Registered under this ARouter path; callers navigate here by the string, so renaming the path
 * breaks them.
 */
@Route(path = "/b_walk_feed/LoginActivity")
class LoginActivity : BaseDbActivity<LoginViewModel, ActivityLoginBinding>(),
    WechatBindListener, WithdrawViewContract {

    /**
     * Created in initView with this activity as both context and callback target; null before
     * that, hence the safe calls.
     */
    private var wechatPresenter: WechatLoginPresenter? = null
    private var alipayPresenter: AlipayHelper? = null
    private var withdrawing = false
    /**
     * Read once at construction, yet several methods re-read AppConfigHolder.appConfig directly to
     * see updated flags.
     */
    private val appConfig = AppConfigHolder.appConfig
    private var agreeChecked = false
    /**
     * Set when a withdraw result arrives while the activity is not resumed; consumed by onResume.
     */
    private var pendingWithdrawJump = false
    /**
     * Set by a bind success that arrives while paused; onResume consumes it and jumps.
     */
    private var loginSuccess = false
    /**
     * True only between onResume and onPause/onStop; decides whether callbacks may jump
     * immediately.
     */
    private var resumed = false

    /**
     * Clears the jump flags so a re-created activity does not carry stale state.
     */
    override fun initView(savedInstanceState: Bundle?) {
        // 重置状态
        pendingWithdrawJump = false
        loginSuccess = false

        // 注册 EventBus 监听微信回调
        if (!EventBus.getDefault().isRegistered(this)) {
            // Registration must precede any WeChat login, because the auth code arrives only as a
            // BindWXEvent.
            EventBus.getDefault().register(this)
        }
        setupStatusBar()
        initClickListeners()
        setupBalanceViews()
        wechatPresenter = WechatLoginPresenter(this, this)
        alipayPresenter = AlipayHelper(this, this)
    }

    override fun layoutId(): Int = R.layout.activity_login

    private fun setupBalanceViews() {
        // Missing text falls back to "0.00", and a bare "0" is padded the same way; any other
        // value is shown exactly as the config gives it.
        var price = appConfig.userData?.new_money_text ?: "0.00"
        if (TextUtils.equals(price, "0")) {
            price = "0.00"
        }

        val text = SpannableString("${price}元")
        // Only the trailing unit character gets a 20dp size; for "5.00元" (length 5), the span
        // covers index 4 to 5.
        text.setSpan(
            AbsoluteSizeSpan(20, true),
            text.length - 1,
            text.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        mDatabind.tvNewMoney.text = text
        // The skip button is hidden unless the config enables it.
        mDatabind.tvBtnJump.visibility = if (appConfig.isJump_zfb_login) View.VISIBLE else View.GONE


        val animation = AnimationUtils.loadAnimation(
            this,
            if (isRtaMode()) R.anim.anim_login_badge_one_yuan else R.anim.anim_login_badge
        )
        val badgeWidth = (if (isRtaMode()) {
            mDatabind.tvRtaHint.paint.measureText("登录即得${AppConfigHolder.appConfig.rta_money}元现金打款")
        } else {
            0f
        })
        (mDatabind.tvRtaHint.layoutParams as ConstraintLayout.LayoutParams).apply {
            // Example: a 200px-wide RTA hint gives marginEnd = 100px + 30dp; non-RTA gives 0 +
            // 50dp.
            marginEnd = (badgeWidth / 2 + if (isRtaMode()) 30.dp else 50.dp).toInt()
            mDatabind.tvRtaHint.layoutParams = this
        }
        mDatabind.tvRtaHint.text = if (isRtaMode()) "登录即得${AppConfigHolder.appConfig.rta_money}元现金打款" else getString(R.string.login_to_withdraw_immediately)
        mDatabind.tvRtaHint.animation = animation
        // 协议区域可见性
        mDatabind.llAgreement.visibility =
            if (!CommonApp.isAgreementRequired()) View.GONE else View.VISIBLE
        setupAgreementText()
    }

    private fun setupStatusBar() {
        val statusBarHeight = StatusBarHelper.getStatusBarHeight(this)
        TranslucentLayoutHelper.setHeight(mDatabind.flStatusBar, statusBarHeight)
    }

    /**
     * Each login button sets the logging-in flag and logs its analytics event before the agreement
     * check, so even rejected taps are counted.
     */
    private fun initClickListeners() {
        mDatabind.dctvAlipayLogin.setClickListener {
            loginSuccess = false
            CommonApp.setLoggingIn(true)
            if (!isRtaMode()) {
                Analytics.getInstance().commonEvent(CommonApp.instance, "4_zfbdl_button")
            } else {
                Analytics.getInstance().commonEvent(CommonApp.instance, "10_cdyb_mdsj")
            }
            // The agreement is only enforced when the app requires it; in that case the checkbox
            // state is tracked in agreeChecked.
            if (CommonApp.isAgreementRequired() && !agreeChecked) {
                ToastHelper.showToast("请先勾选同意协议")
                return@setClickListener
            }
            alipayPresenter?.bind()
        }
        mDatabind.sclWechatLogin.setClickListener {
            loginSuccess = false
            CommonApp.setLoggingIn(true)
            if (!isRtaMode()) {
                Analytics.getInstance().commonEvent(CommonApp.instance, "3_wxdl_button")
            } else {
                Analytics.getInstance().commonEvent(CommonApp.instance, "9_cdyb_mdsj")
            }
            // 拒绝未勾选协议
            if (CommonApp.isAgreementRequired() && !agreeChecked) {
                ToastHelper.showToast("请先勾选同意协议")
                return@setClickListener
            }
            // The position string sent here must match the one compared in onBindWXEvent, or the
            // returned code is ignored.
            wechatPresenter?.login(AdConstants.WECHAT_BIND_POSITION.toString())
        }
        mDatabind.tvBtnJump.setClickListener {
            if (!isRtaMode()) {
                Analytics.getInstance().commonEvent(CommonApp.instance, "2_djtg_button")
            } else {
                Analytics.getInstance().commonEvent(CommonApp.instance, "8_cdyb_mdsj")
            }
            jumpToHome()
        }
        // Keeps agreeChecked in sync with the checkbox.
        mDatabind.cbAgree.setOnCheckedChangeListener { _, checked -> agreeChecked = checked }
    }

    override fun createObserver() {
        // A null result skips the success toast but still leads to the home screen.
        mViewModel.withdrawResult.observe(this) { result ->
            if (isDestroyed) return@observe
            if (result != null) {
                setWithdrawing(false)
                Analytics.getInstance().commonEvent(CommonApp.instance, "loginpage-withdraw-success")
                // 标记rta提现成功
                AppConfigHolder.appConfig.isRta_is_tx = true
                ToastHelper.showToast("支付宝成功打款${result.money ?: "0.00"}元", false)
            }
            // 标记等待跳转，由 onResume 触发
            pendingWithdrawJump = true
            // 已在前台则直接跳转，否则等 onResume 再处理
            if (resumed) {
                jumpToHome()
                pendingWithdrawJump = false
            }
        }
    }

    /**
     * Back and Home never close the screen on their own; both route to HomeActivity.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        return when (keyCode) {
            KeyEvent.KEYCODE_HOME, KeyEvent.KEYCODE_BACK -> {
                jumpToHome(false)
                return true
            }
            else -> super.onKeyDown(keyCode, event)
        }
    }

    override fun onResume() {
        super.onResume()
        resumed = true

        // 确保跳转逻辑仅执行一次
        when {
            loginSuccess -> {
                loginSuccess = false
                jumpToHome()
            }
            pendingWithdrawJump -> {
                pendingWithdrawJump = false
                jumpToHome()
            }
        }
        // Records in persistent storage that the login page has been shown.
        KeyValueStore.putBoolean("KEY_IS_JUMP_LOGIN_PAGE", true)
        CommonApp.setLoggingIn(true)
        if (!isRtaMode()) {
            Analytics.getInstance().commonEvent(CommonApp.instance, "1_xrhbdl_page")
        } else {
            Analytics.getInstance().commonEvent(CommonApp.instance, "7_cdyb_mdsj")
        }
        // The WeChat button appears 3000 ms after a resume while it is still hidden; each such
        // resume posts another delayed call.
        if (mDatabind.gpWechatLogin.visibility == View.GONE) {
            mDatabind.root.postDelayed({ showWechatLoginButton() }, 3000)
        }
    }

    override fun onPause() {
        super.onPause()
        // Cleared on both pause and stop so callbacks defer their jump to the next onResume.
        resumed = false
    }

    override fun onStop() {
        super.onStop()
        resumed = false
    }

    private fun showWechatLoginButton() {
        mDatabind.gpWechatLogin.visible()
    }

    /**
     * Starts HomeActivity with transition animations disabled, then finishes, so the login screen
     * leaves the back stack.
     */
    private fun jumpToHome(show: Boolean? = true) {
        val intent = Intent(this, HomeActivity::class.java)
        startActivity(intent)
        overridePendingTransition(0, 0)
        finish()
    }

    override fun onDestroy() {
        // Clears the logging-in flag that was set on resume and on clicks, and drops the EventBus
        // subscription.
        CommonApp.setLoggingIn(false)
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroy()
    }

    override fun onWxBindSuccess(wechat: WechatBean?) {
        if (isDestroyed) return
        ToastHelper.showToast("登录成功")
        if (!isRtaMode()) {
            Analytics.getInstance().commonEvent(CommonApp.instance, "5_wxdlcg_button")
        } else {
            Analytics.getInstance().commonEvent(CommonApp.instance, "11_cdyb_mdsj")
        }
        // If the activity is paused, the flag stays set and onResume performs the jump.
        loginSuccess = true
        if (resumed) {
            jumpToHome()
            loginSuccess = false
        }
    }

    /**
     * A failure still leaves the login screen, after clearing the logging-in flag.
     */
    override fun onWxBindFail(message: String?) {
        if (isDestroyed) return
        loginSuccess = false
        CommonApp.setLoggingIn(false)
        ToastHelper.showToast("登录失败")
        jumpToHome()
    }

    override fun onZfbBindSuccess() {
        if (isDestroyed) return
        // Clears the config flag for showing the Alipay sign-in once binding succeeds.
        AppConfigHolder.appConfig.isIs_show_zfb_sign_in = false
        ToastHelper.showToast("登录成功")
        // rta直接登录即提现
        if (isRtaMode()) {
            // 仅由提现成功接口处理跳转
            pendingWithdrawJump = false
            mViewModel.requestRtaWithdraw()
        } else {
            loginSuccess = true
            if (resumed) {
                jumpToHome()
                loginSuccess = false
            }
        }
        // isRtaMode() is evaluated again here, after the withdraw request has been made.
        if (!isRtaMode()) {
            Analytics.getInstance().commonEvent(CommonApp.instance, "6_zfbdlcg_button")
        } else {
            Analytics.getInstance().commonEvent(CommonApp.instance, "12_cdyb_mdsj")
        }
    }

    override fun onZfbBindFail(message: String?) {
        if (isDestroyed) return
        loginSuccess = false
        CommonApp.setLoggingIn(false)
        ToastHelper.showToast("登录失败")
        jumpToHome()
    }


    // EventBus 订阅微信回调事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBindWXEvent(event: BindWXEvent?) {
        if (isDestroyed) return
        // Ignores events that arrive before the presenter exists, and events that have no code.
        if (wechatPresenter == null || event == null || event.code.isNullOrEmpty()) return
        // 仅处理当前页面发起的授权回调
        if (TextUtils.equals(event.position, "" + AdConstants.WECHAT_BIND_POSITION)) {
            // The code is known to be non-empty from the check above.
            wechatPresenter?.bindCode(event.code!!)
        }
    }

    private fun setWithdrawing(withdrawing: Boolean) {
        // Assigns only when the value actually changes.
        if (withdrawing == this.withdrawing) return
        this.withdrawing = withdrawing
    }


    // 设置协议文案及点击事件
    private fun setupAgreementText() {
        // Builds the agreement text with two tappable ranges that open the user agreement (type 1)
        // or the privacy policy (type 2).
        val fullText = getString(R.string.login_agree_protocol)
        val spannable = SpannableString(fullText)

        // type: 1 为用户协议，2 为隐私政策
        fun applySpan(type: Int, start: Int, end: Int) {
            // Applies three spans over the same range: color, bold and click. updateDrawState
            // reapplies the color and removes the default link underline.
            val linkColor = getColor(R.color.colorSecondaryAccent)
            // 设置前景色
            spannable.setSpan(
                ForegroundColorSpan(linkColor),
                start,
                end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // 加粗
            spannable.setSpan(StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannable.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    openAgreementFromSpan(type)
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.color = getColor(R.color.colorSecondaryAccent)
                    ds.isUnderlineText = false
                }
        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    // 《用户协议》范围：起始固定在索引 7，长度取自文案
    val idx1 = 7
    // The user-agreement link spans indices 7 to 13, since the bracketed title is 6 characters
    // long; the string resource must keep the title at that offset.
    val end1 = idx1 + "《用户协议》".length
    // 隐私政策起始为倒数第 6 位（"《隐私政策》" 长度=6）
    val idx2 = fullText.length - "《隐私政策》".length
    // The privacy link covers the last 6 characters; for a 20-character text, that is 14 to 20.
    val end2 = fullText.length

    applySpan(1, idx1, end1)
    applySpan(2, idx2, end2)

    // Without LinkMovementMethod, the ClickableSpans would not receive taps.
    mDatabind.tvAgreement.movementMethod = LinkMovementMethod.getInstance()
    mDatabind.tvAgreement.text = spannable

    // 去除点击高亮背景，使文字颜色保持一致
    mDatabind.tvAgreement.highlightColor = Color.TRANSPARENT
    }

    // 供 ClickableSpan 调用
    private fun openAgreementFromSpan(type: Int) {
        // Invoked from span clicks; does nothing once the activity is destroyed.
        if (isDestroyed) return
        val config = AppConfigHolder.appConfig
        val userUrlRemote = config.protocol_url
        val privacyUrlRemote = config.conceal_url
        // 若为空使用默认 URL
        val url = if (type == 1) {
            // TextUtils.isEmpty treats both null and "" as empty, so either one falls back to the
            // built-in address.
            if (TextUtils.isEmpty(userUrlRemote)) "https://app.example/terms/index.html?id=185" else userUrlRemote
        } else {
            if (TextUtils.isEmpty(privacyUrlRemote)) "https://app.example/privacy/index.html?id=185" else privacyUrlRemote
        }
        val title = if (type == 1) "用户协议" else "隐私政策"
        // The Url, Title, Task and isShowClose extras are read by WebViewActivity under these
        // exact keys.
        val intent = Intent(this, WebViewActivity::class.java).putExtras(
            bundleOf(
                "Url" to url,
                "Title" to title,
                "Task" to "Login",
                "isShowClose" to false
            )
        )
        startActivity(intent)
    }

    // 判断当前是否为 RTA 模式
    private fun isRtaMode(): Boolean {
        // All three config flags must hold; once a withdrawal succeeds (isRta_is_tx), the screen
        // leaves RTA mode.
        return AppConfigHolder.appConfig.isIs_rta_target
                && !AppConfigHolder.appConfig.isRta_is_tx
                && AppConfigHolder.appConfig.isZfb_rta_switch
    }
}
