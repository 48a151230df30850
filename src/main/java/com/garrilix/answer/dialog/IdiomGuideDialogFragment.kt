package com.garrilix.answer.dialog

import androidx.fragment.app.FragmentManager
import com.garrilix.common.dialog.SimpleButtonsDialog

/** How to answer the idiom board. */
class IdiomGuideDialogFragment : SimpleButtonsDialog() {

    companion object {
        @JvmStatic
        fun newInstance() = IdiomGuideDialogFragment()
    }

    /**
     * The standard show is routed through showOnce, like the module's other dialogs.
     */
    override fun show(manager: FragmentManager, tag: String?) = showOnce(manager, tag)

    override fun title(): CharSequence = "玩法说明"

    override fun message(): CharSequence = "点击下方的字，填入选中的空格，补全所有成语即可过关领红包"

    /**
     * The only button closes the guide; nothing else listens.
     */
    override fun buttons() = listOf<Pair<String, () -> Unit>>("开始答题" to { dismissAllowingStateLoss() })
}
