package com.garrilix.answer.mvvm.ui.adapter

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.garrilix.common.bean.qcjb.AnswerSignInBean

/**
 * The sign-in popup's days (a GridView's cells): each shows its day and its money; a signed day is
 * grey, today is orange, the days to come are white.
 */
class DailyGoldAdapter(
    private val context: Context,
    private val list: List<AnswerSignInBean.Result.Daily_gold>?
) : BaseAdapter() {

    /**
     * A null list gives an empty grid, not a crash.
     */
    override fun getCount(): Int = list?.size ?: 0

    override fun getItem(position: Int): AnswerSignInBean.Result.Daily_gold? = list?.get(position)

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // A recycled cell is reused only when it is a TextView. The padding is in pixels, not dp.
        val view = convertView as? TextView ?: TextView(context).apply {
            gravity = Gravity.CENTER
            textSize = 12f
            setPadding(4, 12, 4, 12)
        }
        val item = getItem(position)
        // Null fields print as "null", e.g. a missing day shows "第null天".
        view.text = "第${item?.day}天\n¥${item?.money}"
        view.setBackgroundColor(
            when {
                // Signed is checked before today, so a signed today shows as signed.
                item?.is_signed == 1 -> Color.parseColor("#E0E0E0")
                item?.is_today == true -> Color.parseColor("#FFB74D")
                else -> Color.WHITE
            }
        )
        return view
    }
}
