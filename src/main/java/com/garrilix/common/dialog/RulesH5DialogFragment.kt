package com.garrilix.common.dialog

import androidx.fragment.app.FragmentManager

/** The rules of a page, as the text (or page address) the server gave. */
class RulesH5DialogFragment : SimpleButtonsDialog() {

    private var rule = ""

    companion object {
        @JvmStatic
        fun newInstance() = RulesH5DialogFragment()
    }

    fun show(manager: FragmentManager, rule: String, tag: String) {
        // The rule must be stored before showing, since message() is read when the dialog is
        // built. A recreated fragment starts with an empty rule, so its text line is left out.
        this.rule = rule
        showOnce(manager, tag)
    }

    override fun title(): CharSequence = "规则说明"

    override fun message(): CharSequence = rule

    /**
     * The single button only dismisses, allowing state loss.
     */
    override fun buttons() = listOf<Pair<String, () -> Unit>>("我知道了" to { dismissAllowingStateLoss() })
}
