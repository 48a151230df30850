package com.garrilix.answer.mvvm.ui.adapter

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.answer.R
import com.garrilix.common.bean.ccy.IdiomCharsBean
import unnamed.AnswerSoundPlayer

/**
 * The challenge's 81-cell board. A cell shows only where it sits at the index of its own id (the
 * others collapse); a filled blank shows its character, red with the error mark when it is not the
 * right one; the selected blank shows the selection mark.
 */
class AnswerIdiomAdapter : BaseQuickAdapter<IdiomCharsBean.GridsBean, BaseViewHolder>(R.layout.model_item_answer_idiom) {

    /**
     * Holders are reused, so every branch below sets size, visibility, color, background and marks
     * afresh.
     */
    override fun convert(holder: BaseViewHolder, item: IdiomCharsBean.GridsBean) {
        val cell = holder.itemView
        val params = cell.layoutParams as RecyclerView.LayoutParams
        // A cell whose id differs from its position collapses to 0×0 and GONE. The size is
        // restored below when a reused holder shows again.
        if (item.id != holder.layoutPosition) {
            params.width = 0
            params.height = 0
            cell.layoutParams = params
            cell.visibility = View.GONE
            return
        }
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        cell.layoutParams = params
        cell.visibility = View.VISIBLE
        val textView = holder.getView<TextView>(R.id.idiomTv)
        val selectLav = holder.getView<LottieAnimationView>(R.id.selectAnimal)
        val errorLav = holder.getView<LottieAnimationView>(R.id.errorAnimal)
        // An empty cell shows no text, whether it is a blank or not.
        textView.text = item.idiom
        // Both marks are hidden first, so a reused holder never keeps the last cell's mark.
        selectLav.visibility = View.GONE
        errorLav.visibility = View.GONE
        // Dark text is the default. The wrong-answer branch alone turns it red.
        textView.setTextColor(context.getColor(R.color.color_482e0c))
        when {
            // A filled blank whose character is not rightKey shows red on the confirmed
            // background. The error animation and sound come only while it is selected.
            item.isSpace && !TextUtils.isEmpty(item.idiom) && item.idiom != item.rightKey -> {
                textView.setTextColor(context.getColor(R.color.color_ff2b2b))
                textView.setBackgroundResource(R.mipmap.icon_answer_idiom_confirmed)
                if (item.isSelect) {
                    errorLav.visibility = View.VISIBLE
                    AnswerSoundPlayer.playErrorSound()
                }
            }
            // This branch must follow the wrong-answer one, since it matches any filled blank.
            // Reached here, the character equals rightKey.
            item.isSpace && !TextUtils.isEmpty(item.idiom) -> textView.setBackgroundResource(R.mipmap.icon_answer_idiom_right)
            // An empty blank that is selected shows no background, only the selection mark.
            item.isSpace && item.isSelect -> {
                textView.setBackgroundResource(0)
                selectLav.visibility = View.VISIBLE
            }
            else -> textView.setBackgroundResource(R.mipmap.icon_answer_idiom_default)
        }
    }
}
