/*
 * Builds the overlay for a guide that highlights one row: it inflates a layout, places a text view
 * and an image view at vertical margins chosen by position, and fills the image with a snapshot of
 * the target row. Tapping that image runs callback. The style value picks the horizontal offset
 * and fit position handed back to the guide library, while the anchor and vertical offset are
 * fixed.
 */
package com.garrilix.walk.home.view.component

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.view.drawToBitmap
import com.binioter.guideview.Component
import com.garrilix.walk.R
import unnamed.DimenUtils

/**
 * 引导组件
 */
class ComponentTxGuide(
    txItemView: View,
    private val style: Int,
    private val position: Int
) : Component {

    /**
     * Runs when the snapshot image is tapped; it does nothing until a caller assigns it, so set it
     * before the guide is shown.
     */
    var callback: () -> Unit = {}
    private val txView = txItemView
    override fun getView(inflater: LayoutInflater): View {
        val layout: FrameLayout =
            inflater.inflate(R.layout.layer_tx_guide, null) as FrameLayout
        val clickTv: View = layout.findViewById(R.id.clickGetGoldShouZhiTv)
        val clickTvLayoutParamsFl = clickTv.layoutParams as FrameLayout.LayoutParams

        val clickIv: ImageView = layout.findViewById(R.id.atmTxIv)

        val clickIvLayoutParamsFl = clickIv.layoutParams as FrameLayout.LayoutParams

        // Position 1 gives 125 dp, 2 gives 190 dp and any other value 255 dp; the image margins
        // below are always 10 dp lower (135, 200, 265), so the image sits just under the text.
        clickTvLayoutParamsFl.topMargin = when (position){
            1 -> {
                DimenUtils.dp(125)
            }
            2 -> {
                DimenUtils.dp(190)
            }
            else ->{
                DimenUtils.dp(255)
            }

        }

        clickIvLayoutParamsFl.topMargin = when (position){
            1 -> {
                DimenUtils.dp(135)
            }
            2 -> {
                DimenUtils.dp(200)
            }
            else ->{
                DimenUtils.dp(265)
            }

        }

        // 等待目标视图完成布局后再截图
        txView.post {
            // The row is captured once, so later changes to it do not show in the guide image.
            setBitmapToView(clickIv)
        }

        clickIv.setOnClickListener {
            onButtonClick(it)
        }
        return layout
    }

    private fun setBitmapToView(clickIv1: ImageView?) {
        // A null image view means no snapshot is drawn.
        clickIv1?.setImageBitmap(txView.drawToBitmap())
    }

    private fun onButtonClick(clickIv: View) {
        callback()
    }

    override fun getXOffset(): Int {
        // Style 0 shifts by -12, style 1 not at all, and any other style by +12; getFitPosition
        // follows the same three cases with 16, 32 and 48.
        return when (style) {
            0 -> {
                -12
            }
            1 -> {
                0
            }
            else -> {
                12
            }
        }
    }

    override fun getFitPosition(): Int {
        return when (style) {
            0 -> {
                16
            }
            1 -> {
                32
            }
            else -> {
                48
            }
        }
    }

    override fun getAnchor(): Int {
        return 4
    }

    override fun getYOffset(): Int {
        return 0
    }
}
