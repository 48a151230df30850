/*
 * Presents a WeChat sign-in screen that links the user agreement and privacy policy to a web page
 * and, when agreement is required, makes the user tick a checkbox before login starts. onCreate
 * builds the views, registers with EventBus and creates the login presenter. A BindWXEvent
 * carrying a code for the WeChat-login position is passed to the presenter's bindCode, and the
 * result arrives through onWxBindSuccess or onWxBindFail. The Back and Home keys send the user to
 * HomeActivity with the incoming extras, while the optional finish link only closes the page. Font
 * scale is pinned to 1 so the layout ignores the system text size.
 */
package com.garrilix.walk.home.activity

import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.KeyEvent
import android.view.View
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.Group
import androidx.core.os.bundleOf

import com.hjq.shape.layout.ShapeLinearLayout
import com.garrilix.ad.msdk.presenter.BottomAdPresenter
import com.garrilix.common.app.CommonApp
import com.garrilix.common.bean.tx.WechatBean
import com.garrilix.common.bean.walk.BindWXEvent
import com.garrilix.common.event.AdConstants
import com.garrilix.common.utils.ToastUtils
import com.garrilix.common.webview.WebViewActivity
import com.garrilix.walk.R

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import unnamed.Analytics
import unnamed.AppConfigHolder
import unnamed.KeyValueStore
import unnamed.StatusBarHelper
import unnamed.TranslucentLayoutHelper
import unnamed.WechatBindListener
import unnamed.WechatLoginPresenter

class WeChatSignInActivity : AppCompatActivity(), WechatBindListener, View.OnClickListener {

    private val llWechat: ShapeLinearLayout by lazy { findViewById(R.id.llWechat) }
    private val tvFinish: TextView by lazy { findViewById(R.id.tvFinish) }
    private val flTranslucent: FrameLayout by lazy { findViewById(R.id.flTranslucent) }
    private val cbAgreeProtocol: CheckBox by lazy { findViewById(R.id.cb_agree_protocol) }
    private val gpAgreeProtocol: Group by lazy { findViewById(R.id.gp_agree_protocol) }
    private val textView3: TextView by lazy { findViewById(R.id.textView3) }
    private val textView5: TextView by lazy { findViewById(R.id.textView5) }
    private val tvProtocolName: TextView by lazy { findViewById(R.id.tv_protocol_name) }

    /**
     * Null until initView creates it; onBindWXEvent drops events while it is null.
     */
    private var wechatPresenter: WechatLoginPresenter? = null
    /**
     * Mirrors the checkbox through the listener set in bindListeners, and is read only when
     * CommonApp reports that agreement is required.
     */
    private var isAgreeProtocolChecked = false
    // The button's endless pulse, cancelled when the page is destroyed.
    private var scaleAnimators: List<ObjectAnimator> = emptyList()

    /**
     * Styles the characters from start up to, but not including, end in the main colour and bold,
     * and makes them clickable to open the protocol page for type: 1 is the user agreement and any
     * other value is the privacy policy.
     */
    private fun setClickableSpan(protocolText: SpannableString, type: Int, start: Int, end: Int) {
        // 设置协议文本颜色
        protocolText.setSpan(
            ForegroundColorSpan(getColor(R.color.marketMainColor)),
            start,
            end,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // 设置协议文本字体粗细
        protocolText.setSpan(
            StyleSpan(Typeface.BOLD),
            start,
            end,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        protocolText.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                openProtocolWebView(type)
            }

            // Replaces ClickableSpan's default drawing, which would use the link colour with an
            // underline, so the link matches the colour span under it.
            override fun updateDrawState(ds: TextPaint) {
                ds.color = getColor(R.color.marketMainColor)
                ds.isUnderlineText = false
            }
        }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_wechat_sign_in)
        initView()
        bindListeners()
    }

    /**
     * Pulses the WeChat button from 1.0 to 1.2 and back every 1.5 s, X and Y in step, repeating
     * until the page is destroyed.
     */
    private fun startScalePulse() {
        //初始化一个放大的ObjectAnimator
        val animatorX = ObjectAnimator.ofFloat(llWechat, "scaleX", 1.0f, 1.2f, 1.0f)
        animatorX.duration = 1500L
        animatorX.repeatCount = ObjectAnimator.INFINITE
        animatorX.start()
        val animatorY = ObjectAnimator.ofFloat(llWechat, "scaleY", 1.0f, 1.2f, 1.0f)
        animatorY.duration = 1500L
        animatorY.repeatCount = ObjectAnimator.INFINITE
        animatorY.start()
        scaleAnimators = listOf(animatorX, animatorY)
    }

    private fun initView() {
        StatusBarHelper.setTransparent(this)
        TranslucentLayoutHelper.setHeight(flTranslucent, StatusBarHelper.getStatusBarHeight(this))
        // The finish link only appears when the remote config enables skipping WeChat login.
        tvFinish.visibility = if (AppConfigHolder.appConfig.isJump_wx_login) View.VISIBLE else View.GONE
        // EventBus rejects registering the same subscriber twice, so registration is checked
        // first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // A null or empty money value falls back to "0.00" because TextUtils.isEmpty treats null
        // as empty; the value is parsed as HTML, so any markup in it is rendered.
        textView5.text = Html.fromHtml(
            AppConfigHolder.appConfig?.userData?.money.let {
                if (!TextUtils.isEmpty(it)) it else "0.00"
            },
            Html.FROM_HTML_MODE_LEGACY
        )
        // The checkbox group and textView3 take turns: exactly one is visible, depending on
        // whether agreement is required.
        gpAgreeProtocol.visibility = if (CommonApp.isAgreementRequired() == true) View.VISIBLE else View.GONE
        textView3.visibility = if (CommonApp.isAgreementRequired() == true) View.GONE else View.VISIBLE

        initProtocolText()
        llWechat.setOnClickListener(this)
        tvFinish.setOnClickListener(this)
        wechatPresenter = WechatLoginPresenter(this, this)

        // Started once the layout is inflated; the animators are kept so onDestroy can cancel
        // them.
        startScalePulse()
        BottomAdPresenter.getInstance(this).show(this, findViewById(R.id.fl_ad_container))
    }

    private fun initProtocolText() {
        val protocolText = SpannableString(getString(R.string.login_agree_protocol))
        val len = protocolText.length
        // The spans are positional: the first link covers characters 7 to 12 and the second covers
        // the last six, e.g. 24 to 29 for a 30-character string. Rewording
        // R.string.login_agree_protocol therefore needs these offsets changed.
        setClickableSpan(protocolText, 1, 7, 13)
        setClickableSpan(protocolText, 2, len - 6, len)
        // Without LinkMovementMethod the TextView does not pass taps on to the ClickableSpans.
        tvProtocolName.movementMethod = LinkMovementMethod.getInstance()
        tvProtocolName.text = protocolText
    }

    private fun openProtocolWebView(type: Int) {
        // A span tap can land after the page is destroyed, and nothing is started then.
        if (isDestroyed) return
        val config = AppConfigHolder.appConfig
        // Each branch falls back to a fixed address when its config URL is empty.
        val url = when (type) {
            1 -> {
                if (TextUtils.isEmpty(config.protocol_url)) {
                    "https://agreement.example/user.html"
                } else {
                    config.protocol_url
                }
            }
            else -> {
                if (TextUtils.isEmpty(config.conceal_url)) {
                    "https://agreement.example/privacy.html"
                } else {
                    config.conceal_url
                }
            }
        }
        val intent = Intent(this, WebViewActivity::class.java).putExtras(
            bundleOf(
                "Url" to url, "Title" to if (type == 1) "用户协议" else "隐私政策",
                "Task" to "Login", "isShowClose" to false
            )
        )
        startActivity(intent)
    }

    private fun bindListeners() {
        cbAgreeProtocol.setOnCheckedChangeListener { _, isChecked ->
            isAgreeProtocolChecked = isChecked
        }
    }

    private fun jumpToHome() {
        val intent = Intent(this, HomeActivity::class.java)
        // Forwards any extras this page was launched with, so HomeActivity receives the same data.
        if (this.intent != null && this.intent.extras != null) {
            this.intent.extras?.let {
                intent.putExtras(it)
            }
        }
        overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out)
        startActivity(intent)
        // Finishing removes the sign-in page, so going back from home does not return here.
        finish()
    }


    // 固定字体缩放比例，不跟随系统字体大小
    override fun attachBaseContext(newBase: Context) {
        // On API 25 and above, the base context's own configuration is set to fontScale 1 and a
        // new context is built from it; older versions are handled in getResources.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
            val configuration: Configuration? = newBase.resources.configuration
            if (configuration != null && configuration.fontScale != 1f) {
                configuration.fontScale = 1f
            }
            super.attachBaseContext(newBase.createConfigurationContext(configuration!!))
        } else {
            super.attachBaseContext(newBase)
        }
    }

    override fun getResources(): Resources {
        val resources: Resources = super.getResources()
        // On API 25 and below, the Resources are updated in place each time they are fetched, so
        // API 25 passes through both this path and attachBaseContext.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1) {
            val configuration: Configuration = resources.getConfiguration()
            if (configuration != null && configuration.fontScale != 1f) {
                configuration.fontScale = 1f
                resources.updateConfiguration(configuration, resources.displayMetrics)
            }
        }
        return resources
    }

    override fun onBackPressed() {
        jumpToHome()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBindWXEvent(bindWXEvent: BindWXEvent?) {
        // Events can arrive before the presenter exists or after the page is destroyed, and both
        // cases are ignored.
        if (isDestroyed || wechatPresenter == null) return
        if (bindWXEvent != null && !TextUtils.isEmpty(bindWXEvent.getCode())) {
            // The position is compared as a string, matching the "" +
            // AdConstants.POSITION_WECHAT_LOGIN passed to login in onClick, so codes from WeChat
            // requests made elsewhere are skipped.
            if (TextUtils.equals(bindWXEvent.getPosition(), "" + AdConstants.POSITION_WECHAT_LOGIN)) {
                wechatPresenter?.bindCode(bindWXEvent.getCode())
            }
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.llWechat -> {
                // When agreement is not required, the checkbox state is ignored and login starts
                // at once.
                if (CommonApp.isAgreementRequired() && !isAgreeProtocolChecked) {
                    ToastUtils.showToast("请先勾选同意协议")
                    return
                }
                wechatPresenter?.login("" + AdConstants.POSITION_WECHAT_LOGIN)
                // Logged only after login has been started, so blocked taps are not counted.
                Analytics.getInstance().commonEvent(this, "registerpage_weixin_click")
            }
            R.id.tvFinish -> finish()
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // Infinite animators keep running, and keep holding the button, until they are cancelled.
        scaleAnimators.forEach { it.cancel() }
        // Unregistering stops EventBus from delivering BindWXEvents to this destroyed page.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        when (keyCode) {
            // Both keys are consumed and lead to HomeActivity instead of just closing the page.
            KeyEvent.KEYCODE_HOME, KeyEvent.KEYCODE_BACK -> {
                jumpToHome()
                return true
            }
            else -> return super.onKeyDown(keyCode, event)
        }
    }


    override fun onWxBindSuccess(wxBean: WechatBean?) {
        if (isDestroyed) return
        ToastUtils.showToast("登录成功！")
        // Records the sign-in under the IS_SPLASH_WECHAT_SIGN_IN key and marks the cached user as
        // bound; the page then closes without going to HomeActivity.
        KeyValueStore.putBoolean("IS_SPLASH_WECHAT_SIGN_IN", true)
        AppConfigHolder.appConfig?.userData?.isBind_wx = true
        finish()
    }

    override fun onWxBindFail(msg: String?) {
        if (isDestroyed) return
        // The page stays open so the user can tap the button again.
        ToastUtils.showToast("绑定失败，请稍后再试！")
    }
}
