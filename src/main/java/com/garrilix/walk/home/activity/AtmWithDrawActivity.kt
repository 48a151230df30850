package com.garrilix.walk.home.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.facade.annotation.Route
import com.common.withdraw.tixian.WithdrawInfoBean
import com.common.withdraw.tixian.WithdrawViewModel
import com.garrilix.common.bean.walk.HomeWithdrawMoneyInfo
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.network.NetworkClient
import com.garrilix.common.utils.ToastUtils
import com.garrilix.walk.R

/**
 * The cash withdraw page: the balance, the amounts to choose from, and the withdraw flow of
 * [WithdrawViewModel] (binding the pay account, the checks, the payout). Opened from the home's
 * withdraw guide (extra "from_guide": the page answers result code 3) and from the wallet.
 */
@Route(path = "/b_walk_feed/AtmWithDrawActivity")
class AtmWithDrawActivity : AppCompatActivity() {

    companion object {
        /** The amounts offered, in yuan. */
        val AMOUNTS = floatArrayOf(0.3f, 1f, 5f, 10f)
        /** Result code of a page opened from the withdraw guide. */
        const val RESULT_GUIDE = 3
    }

    private lateinit var viewModel: WithdrawViewModel
    private lateinit var balanceTv: TextView
    private var moneyInfo: HomeWithdrawMoneyInfo? = null
    private var selected = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_atm_withdraw)
        if (intent.getBooleanExtra("from_guide", false)) setResult(RESULT_GUIDE)
        balanceTv = findViewById(R.id.pages_balance_tv)
        findViewById<TextView>(R.id.pages_back_tv).setOnClickListener { finish() }
        findViewById<TextView>(R.id.pages_records_tv).setOnClickListener {
            startActivity(Intent(this, NewWithDrawDataActivity::class.java))
        }
        val amountLayout = findViewById<LinearLayout>(R.id.pages_amount_layout)
        AMOUNTS.forEachIndexed { index, amount ->
            amountLayout.addView(TextView(this).apply {
                text = "${amount}元"
                setPadding(24, 24, 24, 24)
                setOnClickListener { select(amountLayout, index) }
            })
        }
        select(amountLayout, 0)
        findViewById<Button>(R.id.pages_withdraw_btn).setOnClickListener { withdraw() }

        viewModel = ViewModelProvider(this)[WithdrawViewModel::class.java]
        viewModel.init(this)
        // The chosen pay account is not bound yet: 2 binds Alipay, 1 WeChat.
        viewModel.txTypeLiveData.observe(this) { if (it == 2) viewModel.startZfbBind() else viewModel.startWxBind() }
        viewModel.verifyPhoneLiveData.observe(this) { if (it) viewModel.yiDunVerifyPhone() }
        viewModel.insufficientBalanceLiveData.observe(this) { if (it) ToastUtils.showShort("余额不足") }
        viewModel.withdrawInfoLiveData.observe(this) {
            ToastHelper.show(it.answerTips.ifEmpty { it.tips })
            loadInfo()
        }
        viewModel.callback = { code, _ -> if (code == 5 || code == 6) loadInfo() }
        loadInfo()
    }

    private fun select(amountLayout: LinearLayout, index: Int) {
        selected = index
        for (i in 0 until amountLayout.childCount) {
            amountLayout.getChildAt(i).setBackgroundColor(if (i == index) Color.parseColor("#FFD7D4") else Color.TRANSPARENT)
        }
    }

    private fun loadInfo() {
        NetworkClient().requestWithdrawInfo(object : NetworkClient.RequestCallback<HomeWithdrawMoneyInfo> {
            override fun onSuccess(data: HomeWithdrawMoneyInfo?, status: Int, msg: String?) {
                if (isFinishing || data == null) return
                moneyInfo = data
                balanceTv.text = getString(R.string.pages_withdraw_balance, data.money.toString())
            }

            override fun onFailed(serverError: Boolean, code: Int, msg: String?) {
                ToastHelper.show(msg)
            }
        })
    }

    private fun withdraw() {
        val info = moneyInfo ?: return
        val bean = WithdrawInfoBean(
            withdraw_id = selected.toString(),
            captcha_id = info.captcha_id ?: "",
            is_verify_captcha = info.is_verify_captcha,
            is_verify_phone = info.is_verify_phone,
            bind_zfb = info.bind_ali,
            bind_wx = info.bind_wx,
            money = AMOUNTS[selected],
            user_money = info.money.toFloat(),
            verify_mode = info.verify_mode ?: "",
        )
        viewModel.verifyAndWithdraw(bean)
    }

    override fun onDestroy() {
        super.onDestroy()
        viewModel.clear()
    }
}
