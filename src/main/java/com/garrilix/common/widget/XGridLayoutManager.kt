package com.garrilix.common.widget

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager

/** A grid of [spanCount] columns that never scrolls on its own (the page scrolls around it). */
class XGridLayoutManager(context: Context, spanCount: Int) : GridLayoutManager(context, spanCount) {
    /**
     * False makes the RecyclerView hand every vertical drag to its parent.
     */
    override fun canScrollVertically(): Boolean = false
}
