package com.garrilix.walk.dialog

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.garrilix.walk.R

/**
 * A withdrawal held for review: shows the amount and the account, and the customer-service
 * WeChat to add. "复制微信号" copies that account and goes to the contact listener; "退出" goes to the
 * exit listener. It cannot be dismissed otherwise.
 */
class AtmWithDrawAddKFDialogFragment : DialogFragment() {

    /**
     * Set by showDialog before show. onCreateView reads them, so they must be in place before the
     * view is created.
     */
    private var money = ""
    private var nickname = ""
    private var contact = ""
    private var onExit: (() -> Unit)? = null
    private var onContact: (() -> Unit)? = null

    companion object {
        @JvmStatic
        fun newInstance(): AtmWithDrawAddKFDialogFragment = AtmWithDrawAddKFDialogFragment()
    }

    /**
     * True only while the fragment is attached and its dialog is on screen. It is false between
     * show() and the transaction running.
     */
    fun isDialogShow(): Boolean = isAdded && dialog?.isShowing == true

    fun setOnExitListener(listener: () -> Unit) {
        onExit = listener
    }

    fun setOnContactListener(listener: () -> Unit) {
        onContact = listener
    }

    fun showDialog(manager: FragmentManager, tag: String?, money: String, nickname: String, contact: String) {
        this.money = money
        this.nickname = nickname
        this.contact = contact
        // Back presses and outside taps cannot close it, so only the two buttons do.
        isCancelable = false
        // On an instance already added, this updates the fields but shows nothing. It also does
        // not redraw texts already set.
        if (!isAdded) show(manager, tag)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // A clear window, so only the layout's own background shows.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val view = inflater.inflate(R.layout.dialog_atm_withdraw_add_kf, container, false)
        view.findViewById<TextView>(R.id.tv_money).text = getString(R.string.sign_kf_money, money)
        view.findViewById<TextView>(R.id.tv_nickname).text = getString(R.string.sign_kf_nickname, nickname)
        view.findViewById<TextView>(R.id.tv_contact).text = getString(R.string.sign_kf_contact, contact)
        view.findViewById<View>(R.id.tv_copy).setOnClickListener {
            val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // Copies the account as plain text labelled "contact". The dialog stays open.
            clipboard.setPrimaryClip(ClipData.newPlainText("contact", contact))
            onContact?.invoke()
        }
        view.findViewById<View>(R.id.tv_exit).setOnClickListener {
            // The dialog is dismissed before onExit runs.
            dismiss()
            onExit?.invoke()
        }
        return view
    }
}
