package com.garrilix.common.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/**
 * Base of the answer page's small dialogs: a title, a text and a row of worded buttons, built in
 * code (the dialogs have no art). Subclasses name the texts and what each button does.
 */
abstract class SimpleButtonsDialog : DialogFragment() {

    protected abstract fun title(): CharSequence

    protected open fun message(): CharSequence = ""

    /** The buttons, by their words. */
    protected abstract fun buttons(): List<Pair<String, () -> Unit>>

    fun isDialogShowing(): Boolean = dialog?.isShowing == true && isAdded

    protected fun showOnce(manager: FragmentManager, tag: String?) {
        if (isAdded || manager.isStateSaved) return
        super.show(manager, tag)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // What a dialog shows and whom it tells live in fields that its caller sets, and a dialog
        // the system restores has lost them: it closes instead of showing empty.
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()
        val content = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            setPadding(48, 48, 48, 48)
        }
        content.addView(TextView(context).apply { text = title() })
        if (message().isNotEmpty()) content.addView(TextView(context).apply { text = message() })
        for ((word, action) in buttons()) {
            content.addView(TextView(context).apply {
                text = word
                setPadding(0, 24, 0, 24)
                setOnClickListener { action() }
            })
        }
        return Dialog(context).apply { setContentView(content) }
    }
}
