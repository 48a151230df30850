package com.garrilix.mvvm.ext

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import net.lucode.hackware.magicindicator.abs.IPagerNavigator

/**
 * The tab strip [bindViewPager2] gives a MagicIndicator: one text tab per title, the selected one
 * marked. Rebuilt from [titles] on [notifyDataSetChanged].
 */
@SuppressLint("ViewConstructor")
internal class TitleTabNavigator(
    context: Context,
    private val titles: List<String>,
    private val adjustMode: Boolean,
    private val onTabClick: (Int) -> Unit
) : HorizontalScrollView(context), IPagerNavigator {

    private val tabs = LinearLayout(context)
    private var selected = 0

    init {
        // Fill viewport stretches the tab row to the full width so the weights can share it;
        // scroll mode keeps each tab's own width.
        isFillViewport = adjustMode
        isHorizontalScrollBarEnabled = false
        addView(tabs, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        notifyDataSetChanged()
    }

    override fun notifyDataSetChanged() {
        // Rebuilt from scratch; the old tabs and their click handlers are dropped.
        tabs.removeAllViews()
        titles.forEachIndexed { index, title ->
            val tab = TextView(context).apply {
                text = title
                gravity = Gravity.CENTER
                val padding = (12 * resources.displayMetrics.density).toInt()
                setPadding(padding, 0, padding, 0)
                // Each tab reports its index in titles as of this rebuild.
                setOnClickListener { onTabClick(index) }
            }
            val params = if (adjustMode) {
                LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f)
            } else {
                LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
            }
            tabs.addView(tab, params)
        }
        // Keeps the selection inside the new list. Example: selected 4 with 3 titles gives 2; no
        // titles gives 0, which marks nothing.
        onPageSelected(selected.coerceAtMost((titles.size - 1).coerceAtLeast(0)))
    }

    override fun onPageSelected(position: Int) {
        selected = position
        for (i in 0 until tabs.childCount) {
            val tab = tabs.getChildAt(i) as TextView
            tab.isSelected = i == position
            tab.setTextColor(if (i == position) Color.BLACK else Color.GRAY)
        }
        // getChildAt gives null for a position with no tab; then nothing scrolls.
        tabs.getChildAt(position)?.let { smoothScrollTo(it.left, 0) }
    }
}
