package com.garrilix.answer.dialog

import androidx.fragment.app.FragmentManager
import com.garrilix.common.dialog.SimpleButtonsDialog

/** A level's red packet: open (with a video when [showWithTitle] says so) or close. */
class RandomRedPackDialogFragment : SimpleButtonsDialog() {

    interface RedPackListener {
        fun onClose()

        fun onOpen()
    }

    private var listener: RedPackListener? = null
    private var title = ""
    private var needVideo = false

    companion object {
        @JvmStatic
        fun newInstance() = RandomRedPackDialogFragment()
    }

    fun setListener(listener: RedPackListener?) {
        this.listener = listener
    }

    /**
     * Title and video flag are stored before showing, because title() and buttons() read them.
     */
    fun showWithTitle(manager: FragmentManager, tag: String, title: String, needVideo: Boolean) {
        this.title = title
        this.needVideo = needVideo
        showOnce(manager, tag)
    }

    override fun title(): CharSequence = title

    /**
     * needVideo changes only the open button's label; the listener hears onOpen either way.
     */
    override fun buttons() = listOf<Pair<String, () -> Unit>>(
        (if (needVideo) "看视频开红包" else "开红包") to { listener?.onOpen() },
        "关闭" to {
            // Closing dismisses first and then tells the listener.
            dismissAllowingStateLoss()
            listener?.onClose()
        })
}
