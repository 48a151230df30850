package com.garrilix.walk.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.garrilix.walk.R

/**
 * The gold a reward paid (helper "pages" wrote the members the red-envelope rain calls; helper
 * "dlg" owns this dialog): the gold, and a button that closes it. The dismiss callback hears the
 * button (0 = closed).
 */
class ShowGoldDialogFragment : DialogFragment() {

    private var gold: String? = null
    private var position = 0
    private var closeAble = false
    private var tagName = ""
    private var did = ""
    private var onDismiss: ((Int) -> Unit)? = null

    companion object {
        @JvmStatic
        fun newInstance(): ShowGoldDialogFragment = ShowGoldDialogFragment()
    }

    fun setParams(gold: String?, position: Int, closeAble: Boolean, tag: String, did: String) {
        this.gold = gold
        this.position = position
        this.closeAble = closeAble
        this.tagName = tag
        this.did = did
    }

    fun setOnDismissCallback(callback: (Int) -> Unit) {
        onDismiss = callback
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()
        val content = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            setPadding(48, 48, 48, 48)
        }
        content.addView(TextView(context).apply { setText(R.string.pages_gold_title) })
        content.addView(TextView(context).apply { text = "+${gold ?: "0"}" })
        content.addView(TextView(context).apply {
            setText(R.string.pages_gold_button)
            setOnClickListener {
                dismissAllowingStateLoss()
                onDismiss?.invoke(0)
            }
        })
        isCancelable = closeAble
        return Dialog(context).apply { setContentView(content) }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        if (manager.isStateSaved) return
        super.show(manager, tag)
    }
}
