package com.garrilix.walk.auth.activity

import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.alibaba.android.arouter.facade.annotation.Route
import com.garrilix.common.bean.walk.UserVerityEvent
import com.garrilix.common.event.CloseMessageAuthEvent
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.network.ApiClient
import com.garrilix.walk.R
import org.greenrobot.eventbus.EventBus
import unnamed.ResultCallback2

/**
 * SMS check of the user's phone, where the one-tap check failed: a code is sent to the phone
 * entered and the server checks it. Success is posted as a UserVerityEvent for the page named by
 * the "position" extra; closing the page posts a CloseMessageAuthEvent.
 */
@Route(path = "/b_walk_feed/MessageAuthActivity")
class MessageAuthActivity : AppCompatActivity() {

    private val etPhone: EditText by lazy { findViewById(R.id.et_phone) }
    private val etCode: EditText by lazy { findViewById(R.id.et_code) }
    private val tvSendCode: TextView by lazy { findViewById(R.id.tv_send_code) }
    private var position = ""
    private var countDown: CountDownTimer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_message_auth)
        position = intent.getStringExtra("position") ?: ""
        findViewById<View>(R.id.iv_close).setOnClickListener { close() }
        tvSendCode.setOnClickListener { sendCode() }
        findViewById<View>(R.id.tv_submit).setOnClickListener { submit() }
    }

    private fun phone() = etPhone.text.toString().trim()

    private fun sendCode() {
        // Only the length is checked, after trimming. Any input other than exactly 11 characters
        // stops here, with a toast and no request.
        if (phone().length != 11) {
            ToastHelper.showToast("请输入正确的手机号")
            return
        }
        // The button is disabled before the request so a second tap cannot send another code. It
        // comes back on only on failure or when the countdown finishes.
        tvSendCode.isEnabled = false
        ApiClient.getRepository(this).sendSmsCode(phone(), ResultCallback2({
            ToastHelper.showToast("验证码已发送")
            startCountDown()
        }, {
            tvSendCode.isEnabled = true
            ToastHelper.showToast(it.errMsg)
        }))
    }

    /** The send button waits 60 s before a code can be sent again. */
    private fun startCountDown() {
        // The timer runs 60_000 ms with a tick every 1_000 ms. The label shows whole seconds left,
        // e.g. 59_990 ms shows "59s".
        countDown = object : CountDownTimer(60_000, 1_000) {
            override fun onTick(millisUntilFinished: Long) {
                tvSendCode.text = "${millisUntilFinished / 1000}s"
            }

            override fun onFinish() {
                tvSendCode.text = "获取验证码"
                tvSendCode.isEnabled = true
            }
        }.start()
    }

    private fun submit() {
        val code = etCode.text.toString().trim()
        if (code.isEmpty()) {
            ToastHelper.showToast("请输入验证码")
            return
        }
        ApiClient.getRepository(this).verifySmsCode(phone(), code, ResultCallback2({
            // The reply can arrive after the page is destroyed. In that case no event is posted
            // and finish is not called.
            if (!isDestroyed) {
                ToastHelper.showToast("认证成功")
                EventBus.getDefault().post(UserVerityEvent(position, true))
                finish()
            }
        }, { ToastHelper.showToast(it.errMsg) }))
    }

    private fun close() {
        // This is posted before finishing so listeners learn the check was abandoned. The back
        // button ends here too.
        EventBus.getDefault().post(CloseMessageAuthEvent(true))
        finish()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        close()
    }

    override fun onDestroy() {
        // This stays null if no code was sent. Cancelling stops ticks from writing to the view
        // after destroy.
        countDown?.cancel()
        super.onDestroy()
    }
}
