/*
 * Shows how many red packets a rain round caught, in a centred popup stretched to fill the screen.
 * The public constructor keeps the callback and wraps the count in a package bean. onCreate dims
 * the window, binds the layout named by getImplLayoutId, writes the count into it and wires the
 * two buttons. Each button cancels the timer, dismisses the popup and then reports a code through
 * the callback.
 */
package com.garrilix.walk.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.os.CountDownTimer
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopup
import androidx.fragment.app.FragmentActivity
import com.garrilix.common.bean.RedFallInfoBean
import com.garrilix.common.bean.RedFallPackageBean
import com.garrilix.common.utils.ScreenUtils
import com.garrilix.walk.R
import com.garrilix.walk.databinding.DialogRedFallResultBinding

/**
 * Desc   : 领取红包后结果弹窗
 */
@SuppressLint("ViewConstructor")
class RedFallResultDialog : BaseCenterPopup {

    /**
     * Stays null until onCreate binds the content view.
     */
    var binding: DialogRedFallResultBinding? = null
    private lateinit var onResult: (Int) -> Unit
    private var packageBean: RedFallPackageBean? = null
    /**
     * Public so a caller can attach a countdown; both buttons cancel it first so it cannot fire
     * after the popup is gone.
     */
    var timer: CountDownTimer? = null

    protected constructor(context: Activity) : super(context)

    /**
     * The rain's result: the [red] packets caught; [onResult] hears 0 for close, 1 for watching the
     * video that pays the round.
     */
    constructor(activity: FragmentActivity, info: RedFallInfoBean, red: Int, onResult: (Int) -> Unit) : super(activity) {
        this.onResult = onResult
        // onCreate reads this bean's red value to fill moneyTv.
        packageBean = RedFallPackageBean(red = red)
    }

    override fun getMaxWidth(): Int {
        // Returning the full screen width lets the popup span edge to edge.
        return ScreenUtils.getScreenWidth(context)
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_red_fall_result
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()
        if (dialog != null) {
            // The attributes object is changed and then assigned back, because the window only
            // applies new layout params when they are set again; FLAG_DIM_BEHIND turns the 0.7 dim
            // on.
            dialog?.window?.attributes!!.apply {
                dimAmount = 0.7f
                dialog?.window?.attributes = this
                dialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            }
        }


        setBackgroundColor(context.resources.getColor(R.color.color2190A0))
        // Binds the view that is already inflated instead of inflating a new one.
        binding = DataBindingUtil.bind(contentView)
        binding?.apply {
            moneyTv.text = packageBean?.red.toString()
            closeIv.setOnClickListener {
                timer?.cancel()
                dismiss()
                // The callback runs only after the popup is dismissed, so whatever it opens is not
                // covered by this dialog.
                onResult(0)
            }
            backTv.setOnClickListener {
                timer?.cancel()
                dismiss()
                onResult(1)
            }
        }
    }

    override fun initPopupContent() {
        super.initPopupContent()
        val layoutParams = popupContentView.layoutParams
        // Makes the content 100 px taller than the screen; for example, a 2340 px screen gives
        // 2440 px.
        layoutParams.height = ScreenUtils.getScreenHeight(context) + 100
        popupContentView.layoutParams = layoutParams
    }
}
