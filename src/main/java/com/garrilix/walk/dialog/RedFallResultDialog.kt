package com.garrilix.walk.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.os.CountDownTimer
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopup
import com.garrilix.common.app.AppConfig
import com.garrilix.common.bean.RedFallPackageBean
import com.garrilix.common.utils.ScreenUtils
import com.garrilix.walk.R
import com.garrilix.walk.databinding.DialogRedFallResultBinding

/**
 * Desc   : 领取红包后结果弹窗
 */
@SuppressLint("ViewConstructor")
class RedFallResultDialog : BaseCenterPopup {

    var binding: DialogRedFallResultBinding? = null
    /**
     * Only the close button calls this, with 0; it must be assigned before that click or reading
     * it throws.
     */
    private lateinit var onResult: (Int) -> Unit
    private var packageBean: RedFallPackageBean? = null
    var timer: CountDownTimer? = null

    protected constructor(context: Context) : super(context)

    override fun getMaxWidth(): Int {
        return ScreenUtils.getMaxWidthPx(AppConfig.appId)
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_red_fall_result
    }

    @SuppressLint("SetTextI18n")
    override fun ল() {
        super.ল()
        if (dialog != null) {
            // The window attributes are changed in place and then set back so the window applies
            // the 0.7 dim.
            dialog?.window?.attributes!!.apply {
                dimAmount = 0.7f
                dialog?.window?.attributes = this
                dialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            }
        }


        setBackgroundColor(context.resources.getColor(R.color.color2190A0))
        binding = DataBindingUtil.bind(contentView)
        binding?.apply {
            // With no package bean this shows the text "null".
            tvRed.text = packageBean?.red.toString()
            btnClose.setOnClickListener {
                // The timer is cancelled before dismissing so it cannot fire on a closed dialog.
                timer?.cancel()
                dismiss()
                onResult(0)
            }
        }
    }

    override fun ഡ() {
        super.ഡ()
        val layoutParams = popupContentView.layoutParams
        // The height is the content height plus 100 px, so it can exceed the visible content area.
        layoutParams.height = ScreenUtils.getContentHeightPx(AppConfig.appId) + 100
        popupContentView.layoutParams = layoutParams
    }
}
