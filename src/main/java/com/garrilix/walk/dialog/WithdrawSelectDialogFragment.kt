package com.garrilix.walk.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.garrilix.common.bean.walk.HomeWithdrawMoneyInfo
import com.garrilix.walk.R

/**
 * Asks how to take the home's cash: WeChat (1) or Alipay (2). The choice closes it and goes to the
 * select listener.
 */
class WithdrawSelectDialogFragment : DialogFragment() {

    private var moneyInfo: HomeWithdrawMoneyInfo? = null
    private var onSelect: ((Int) -> Unit)? = null

    companion object {
        @JvmStatic
        fun newInstance(): WithdrawSelectDialogFragment = WithdrawSelectDialogFragment()
    }

    /**
     * False once detached, even if the dialog object still exists.
     */
    fun isShowing(): Boolean = isAdded && dialog?.isShowing == true

    fun setOnSelectListener(listener: (Int) -> Unit) {
        onSelect = listener
    }

    /** Shows the choice for the cash of [info]. */
    fun showDialog(manager: FragmentManager, info: HomeWithdrawMoneyInfo?) {
        moneyInfo = info
        // Guards a second show of the same instance. If already added, only moneyInfo changes, and
        // the shown text keeps its old value.
        if (!isAdded) show(manager, "WithdrawSelectDialogFragment")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Transparent window so only the layout's own shape shows.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val view = inflater.inflate(R.layout.dialog_withdraw_select, container, false)
        // Money 0.3 shows "≈0.3元"; with no info the layout's default text stays.
        moneyInfo?.let { view.findViewById<TextView>(R.id.tv_money).text = "≈${it.money}元" }
        view.findViewById<View>(R.id.iv_close).setOnClickListener { dismiss() }
        view.findViewById<View>(R.id.tv_wx).setOnClickListener { select(1) }
        view.findViewById<View>(R.id.tv_ali).setOnClickListener { select(2) }
        return view
    }

    private fun select(txType: Int) {
        // Dismissed before the listener runs, so a page it opens is not under this popup.
        dismiss()
        onSelect?.invoke(txType)
    }
}
